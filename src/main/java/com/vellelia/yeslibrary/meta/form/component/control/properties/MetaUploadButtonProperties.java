/*
 * Holds a target type number and the names of a target control and a target column for an upload
 * button, all stored as given. It has no children, so createChildMetaObject returns null for every
 * tag. clone copies the three values into a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaUploadButtonProperties extends AbstractMetaObject {
	private int targetType;
	private String targetControl;
	private String targetColumn;
	
	public MetaUploadButtonProperties() {
		super();
		// Type 0 and empty names stay until the setters are called; no setter checks its input.
		this.targetType = 0;
		this.targetControl = "";
		this.targetColumn = "";
	}
	
	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}
	
	public int getTargetType() {
		return targetType;
	}
	
	public void setTargetControl(String targetControl) {
		this.targetControl = targetControl;
	}
	
	public String getTargetControl() {
		return targetControl;
	}
	
	public void setTargetColumn(String targetColumn) {
		this.targetColumn = targetColumn;
	}
	
	public String getTargetColumn() {
		return targetColumn;
	}

	/**
	 * Left empty, because the object owns no child meta objects to report.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaUploadButtonProperties clone() {
		MetaUploadButtonProperties p = newInstance();
		// The strings are immutable, so copying their references yields an independent clone.
		p.setTargetType(this.targetType);
		p.setTargetControl(this.targetControl);
		p.setTargetColumn(this.targetColumn);
		return p;
	}

	@Override
	public MetaUploadButtonProperties newInstance() {
		return new MetaUploadButtonProperties();
	}
	
	@Override
	public String getTagName(){
		return null;
	}

}
