/*
 * Represents a component with two string properties, tag and userData, both empty by default, and
 * otherwise keeps MetaComponent's child handling unchanged. clone copies both strings onto the
 * object super.clone returns, and getProperties yields null.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表示自定义组件
 */

public class MetaCustom extends MetaComponent {
	public final static String TAG_NAME = "Custom";
	
 	/**
 	 * Tag属性标记
 	 */
	private String tag = "";

	/**
	 * 用户数据
	 */
	private String userData = "";
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

	public String getUserData() {
		return this.userData;
	}	

	/**
	 * Both child-object overrides below only forward to MetaComponent, so this component reads and
	 * lists exactly the children its parent does.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, 
			Object doc, Object node, String tagName, 
			Object flag, int runType) throws MetaException 
	{
		return super.createChildMetaObject( env, doc, node, tagName, flag, runType);
	}
	
	@Override
	public MetaCustom newInstance() {
		return new MetaCustom();
	}
	
	/**
	 * Both strings are set again on the copy. Java strings are immutable, so sharing them cannot
	 * let one object change the other's values.
	 */
	@Override
	public MetaCustom clone() {
		MetaCustom newChart = (MetaCustom) super.clone();
		newChart.setTag(this.tag);
		newChart.setUserData(this.userData);
		return newChart;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		// Must match the CUSTOM case in MetaComponentFactory.
		return ControlType.CUSTOM;
	}

	/**
	 * Returns null, so callers asking this component for a properties object get none.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}	
 
}
