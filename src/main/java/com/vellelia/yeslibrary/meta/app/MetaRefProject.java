package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 一个表示 RefProject 的元数据对象 
 * <br>
 * 该元数据是 MetaApp 的子对象.
 * <br>
 * <br>
 * 属性.
 * <br>
 * Key Caption 不说了.
 * <br> 
 * 
 */
public class MetaRefProject  extends AbstractMetaObject{

	/**
	 * Both fields start empty, not null, unless a setter is given null.
	 */
	private String key = "";
	private String caption = "";
	
	public static final String TAG_NAME = "RefProject";
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		// A leaf node, so nested tags return null and nothing is stored.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// Copies key and caption into a fresh instance from newInstance. Immutable strings need no
		// deeper copy.
		MetaRefProject r = (MetaRefProject)this.newInstance();
		r.setKey(this.key);
		r.setCaption(this.caption);
		return r;
	}
	public AbstractMetaObject newInstance() {
		return new MetaRefProject();
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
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
	
	

}
