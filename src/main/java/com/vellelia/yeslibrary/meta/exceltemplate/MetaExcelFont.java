/*
 * Holds a cell font's name, size, and bold and italic flags as a leaf node of the template
 * metadata. It has no children, and clone copies the four values into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelFont extends AbstractMetaObject {
	public static final String TAG_NAME = "Font";

	/**
	 * These defaults are what a font created by MetaExcelDisplay.ensureFont or
	 * createChildMetaObject starts with.
	 */
	private String name = "宋体";
	/**
	 * size is a short, so callers passing an int need a cast, e.g. setSize((short) 14).
	 */
	private short size = 12;
	private boolean bold = false;
	private boolean italic = false;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setSize(short size) {
		this.size = size;
	}

	public short getSize() {
		return size;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isBold() {
		return bold;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isItalic() {
		return italic;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelFont newObj = (MetaExcelFont) this.newInstance();
		newObj.setName(this.name);
		newObj.setSize(this.size);
		newObj.setBold(this.bold);
		newObj.setItalic(this.italic);
		return newObj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelFont();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
}
