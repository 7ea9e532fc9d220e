package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The "App" node. It holds its RefProject children in document order, with no lookup by key.
 */
public class MetaApp extends GenericNoKeyCollection<MetaRefProject> {

	private String key = "";
	private String caption = "";
	private String description = "";
	
	
	public static final String TAG_NAME = "App";
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaRefProject v = null;
		// Only a RefProject tag makes a child, which is added before it is returned. Any other tag
		// yields null and adds nothing.
		if(MetaRefProject.TAG_NAME.equals(tagName)) {
			v = new MetaRefProject();
			this.add(v);
		}		
		return v;
	}

	@Override
	public AbstractMetaObject clone() {
		// super.clone() builds the copy through newInstance, so an override of newInstance decides
		// the class of the clone, and it holds a clone of each RefProject child.
		MetaApp r = (MetaApp)super.clone();
		r.setKey(this.key);
		r.setCaption(this.caption);
		r.setDescription(this.description);
		return r;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	public AbstractMetaObject newInstance() {
		return new MetaApp();
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	


}
