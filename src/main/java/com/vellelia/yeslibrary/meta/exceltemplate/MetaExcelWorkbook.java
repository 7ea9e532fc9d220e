/*
 * Root of a parsed Excel template. Its "Sheet" children are read into this ordered collection, and
 * its key, caption, form key and load-data flag are held as fields. getChildMetaObjects adds
 * nothing, so the sheets are reached only by iterating the collection. clone starts from the
 * collection's clone and then copies the four fields onto it.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * An Excel template (the root "Workbook" element): its sheets in order, the form whose document
 * fills it, and whether the data is loaded before the export.
 */
public class MetaExcelWorkbook extends GenericNoKeyCollection<MetaExcelSheet> {
	public static final String TAG_NAME = "Workbook";

	/**
	 * Fields default to empty strings and false, so a workbook lacking these attributes gives ""
	 * rather than null.
	 */
	private String key = "";
	private String caption = "";
	private boolean needLoadData = false;
	private String formKey = "";

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public boolean isNeedLoadData() {
		return needLoadData;
	}

	public void setNeedLoadData(boolean needLoadData) {
		this.needLoadData = needLoadData;
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	/**
	 * Only "Sheet" tags create children, added in file order; other tags give null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaExcelSheet sheet = null;
		if (MetaExcelSheet.TAG_NAME.equals(tagName)) {
			sheet = new MetaExcelSheet();
			sheet.preProcessMetaObject(env, doc, node, flag, runType);
			// Appended only after preProcessMetaObject returns, so sheet order in the collection
			// is file order, and a failing sheet is never added.
			this.add(sheet);
		}
		return sheet;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelWorkbook();
	}

	@Override
	public AbstractMetaObject clone() {
		// super.clone() yields the collection part, and the four fields are copied onto it
		// afterwards. A field added to this class must also be copied here, or its clones will
		// carry the default.
		MetaExcelWorkbook workbook = (MetaExcelWorkbook) super.clone();
		workbook.setKey(key);
		workbook.setCaption(caption);
		workbook.setNeedLoadData(needLoadData);
		workbook.setFormKey(formKey);
		return workbook;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
