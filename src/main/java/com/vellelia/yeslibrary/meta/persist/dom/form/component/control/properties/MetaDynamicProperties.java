/*
 * Holds a type formula and a comma-separated type dependency string, and keeps the field names
 * split from that string in a list. setTypeDependency is the only writer of the list. clone
 * rebuilds the list by passing the string to the new instance's setter instead of copying it. The
 * object has no tag name and creates no child meta objects.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaDynamicProperties extends AbstractMetaObject {	
	private String typeFormula = "";	
	private String typeDependency = "";
	private List<String> dependencyFields = null;
	
	public MetaDynamicProperties(){		
		dependencyFields = new ArrayList<String>();
	}
	
	@Override
	public MetaDynamicProperties clone(){
		MetaDynamicProperties _this = this.newInstance();
		_this.setTypeFormula(typeFormula);		
		_this.setTypeDependency(typeDependency);
		return _this;
	}

	@Override
	public MetaDynamicProperties newInstance() {
		return new MetaDynamicProperties();
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object domDocument, Object parentNode, String key, Object tagName, int index) throws MetaException {
		return null;
	}

	public String getTypeFormula() {
		return typeFormula;
	}

	public void setTypeFormula(String typeFormula) {
		this.typeFormula = typeFormula;
	}

	public String getTypeDependency() {
		return typeDependency;
	}

	public List<String> getDependencyFields() {
		return dependencyFields;
	}
	
	/**
	 * The argument must be non-null, since isEmpty is called on it. Each call appends to
	 * dependencyFields without clearing it: "a,b" adds "a" and "b". No trimming is done, so "a, b"
	 * adds " b".
	 */
	public void setTypeDependency(String typeDependency){
		this.typeDependency = typeDependency;
		if(!typeDependency.isEmpty()){
			String[] fs = typeDependency.split(",");
			for(int i=0;i<fs.length;i++){
				dependencyFields.add(fs[i]);
			}
		}
	}
}
