/*
 * Describes a component that carries a formKey, a rootKey, an includeDataTable flag that defaults
 * to true, and a vars collection. vars is listed as a child object and receives every child tag
 * that the parent MetaComponent does not create. clone passes vars through its own clone.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEmbed extends MetaComponent{

	public static final String TAG_NAME = "Embed";
	
	private String formKey = "";	
	private String rootKey = "";
	private boolean includeDataTable = true;
	private MetaEmbedVarCollection vars = new MetaEmbedVarCollection();

	@Override
	public MetaEmbed newInstance() {
		return new MetaEmbed();
	}
	
	public void setFormKey(String formKey){
		this.formKey = formKey;
	}
	
	public String getFormKey(){
		return this.formKey;
	}
	
	public void setRootKey(String rootKey){
		this.rootKey = rootKey;
	}
	
	public String getRootKey(){
		return this.rootKey;
	}
	
	public void setIncludeDataTable(boolean includeDataTable){
		this.includeDataTable = includeDataTable;
	}
	
	public boolean isIncludeDataTable(){
		return this.includeDataTable;
	}

	/**
	 * Stores the reference as given, without copying it, so null is accepted; clone passes null
	 * when the source vars is null.
	 */
	public void setVars(MetaEmbedVarCollection _vars){
		this.vars = _vars;
	}
	
	public MetaEmbedVarCollection getVars(){
		return this.vars;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		// A null list skips only the vars step; the super call above has already received it.
		if(metaObjects != null){
			metaObjects.add(this.vars);
		}
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {
		// The parent gets the first chance at each tag. Only when it returns null is the tag
		// offered to vars, which builds a MetaVar for "Var" and returns null otherwise, so an
		// unknown tag also comes back null.
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if(metaObject == null){
			return this.vars.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}else{
			return metaObject;
		}
	}
	
    @Override
    public MetaEmbed clone(){
    	MetaEmbed obj = (MetaEmbed)super.clone();
    	obj.setFormKey(this.formKey);
    	obj.setRootKey(this.rootKey);
    	obj.setIncludeDataTable(this.includeDataTable);
    	// vars goes through its own clone() instead of being shared by reference, and a null vars
    	// stays null.
    	obj.setVars(this.vars == null ? null : this.vars.clone());
		return obj;
    }

	@Override
	public int getControlType() {
		// Must match the EMBED case in MetaComponentFactory.
		return ControlType.EMBED;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
