/*
 * Describes one Excel template file without parsing it: its key, caption, owning project and
 * resource, plus a workbook slot that stays null until a caller sets it. It has no tag and creates
 * no children, so it is built in code rather than read from a file. clone copies every field by
 * reference, so the copy shares the same project and workbook objects as the source.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;

import java.util.LinkedList;

/**
 * Entry for one Excel template file found by the scan: the key and caption of its Workbook element,
 * its project and resource. The workbook is loaded on first use and kept here; it is null until
 * then.
 */
public class MetaExcelTemplateProfile extends KeyPairMetaObject {
	private String key = null;
	private String caption = null;
	private IMetaProject project = null;
	private String resource = null;
	private MetaExcelWorkbook workbook = null;

	@Override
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

	public IMetaProject getProject() {
		return project;
	}

	public void setProject(IMetaProject project) {
		this.project = project;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public MetaExcelWorkbook getWorkbook() {
		return workbook;
	}

	public void setWorkbook(MetaExcelWorkbook workbook) {
		this.workbook = workbook;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelTemplateProfile();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelTemplateProfile obj = new MetaExcelTemplateProfile();
		obj.setKey(key);
		obj.setCaption(caption);
		obj.setProject(project);
		obj.setResource(resource);
		// Only the reference is copied. A workbook later set on one copy is not seen by the other,
		// but changes made inside a workbook both already hold are seen by both.
		obj.setWorkbook(workbook);
		return obj;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
