/*
 * Describes the header of a refresh control as a script object tagged "RefreshHeader" that can own
 * one format child. Only a "Format" child tag is recognized: it creates a new MetaFormat,
 * replacing any earlier one, and every other tag yields null. getChildMetaObjects reports just
 * that format, and clone copies it through MetaFormat.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.refresh;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;

import java.util.LinkedList;

public class MetaRefreshHeader extends MetaBaseScript {

	public static final String TAG_NAME = "RefreshHeader";

	private MetaFormat format = null;

	public MetaRefreshHeader() {
		super(TAG_NAME);
	}

	public MetaFormat getFormat() {
		return format;
	}

	public void setFormat(MetaFormat value) {
		this.format = value;
	}

	/**
	 * 获取应用格式元数据，如果尚未创建则创建之。
	 */
	public MetaFormat ensureFormat() {
		if (this.format == null) {
			this.format = new MetaFormat();
		}
		return this.format;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metas) {
		// Reports only the format and does not call the base implementation.
		this.addAll(metas, new AbstractMetaObject[] { this.format });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject meta = null;
		// The match is case-sensitive; a second "Format" tag replaces the first.
		if ("Format".equals(tagName)) {
			meta = this.format = new MetaFormat();
		}
		return meta;
	}

	@Override
	public MetaRefreshHeader clone() {
		MetaRefreshHeader o = (MetaRefreshHeader) super.clone();

		// A null format stays null in the copy.
		o.setFormat(this.format == null ? null : this.format.clone());

		return o;
	}

	@Override
	public MetaRefreshHeader newInstance() {
		return new MetaRefreshHeader();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
