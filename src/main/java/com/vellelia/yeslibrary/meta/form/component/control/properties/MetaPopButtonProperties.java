/*
 * Button settings extended with a pop-up location and a root component built from the pop-up's
 * child element. Parsing first offers each child tag to the button settings. Any tag they don't
 * handle is built by MetaComponentFactory as the root component and then pre-processed. Traversal
 * reports the button's children before the root, and clone adds the location and root to the
 * copied button settings.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.PopButtonLocationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaPopButtonProperties extends MetaButtonProperties {
	
	private com.vellelia.yeslibrary.meta.form.component.MetaComponent root;
	/**
	 * Defaults to PopButtonLocationType.LEFT.
	 */
	private int location = PopButtonLocationType.LEFT;
	
	public int getLocation() {
		return this.location;
	}
	
	public void setLocation(int location) {
		this.location = location;
	}

	public com.vellelia.yeslibrary.meta.form.component.MetaComponent getRoot() {
		return this.root;
	}
	
	public void setRoot(com.vellelia.yeslibrary.meta.form.component.MetaComponent root) {
		this.root = root;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		// The inherited children go first, so the root always comes last in the list.
		super.getChildMetaObjects(children);
		// The root is reported only once one has been built or set.
		if (this.root != null) {
			children.add(root);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// The button settings get the first chance at every tag, so a tag they recognise never
		// becomes the root.
		AbstractMetaObject ret = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		// any tag not handled by the button properties is the popup's root component
		if(ret==null){
			// tagName is taken as a component tag name. Each unhandled tag builds a new root, so
			// only the last such tag is kept.
			this.root = MetaComponentFactory.getInstance().newComponent(tagName);
			// Pre-processing runs on the new root before it is returned to the caller.
			this.root.preProcessMetaObject(env, doc, node, flag, runType);
			ret = this.root;
		}
		return ret;
	}
	
	@Override
	public MetaPopButtonProperties clone(){
		MetaPopButtonProperties newObj = (MetaPopButtonProperties) super.clone();
		newObj.setLocation(this.location);
		newObj.setRoot(this.root);
		
		return newObj;
	}
	
	@Override
	public MetaPopButtonProperties newInstance() {
		return new MetaPopButtonProperties();
	}
}
