/*
 * Describes a report group by key, caption and description, each starting as an empty string.
 * getKey overrides the key-pair base, so the group is identified by that key. clone copies all
 * three fields into a new instance. The group owns no children: getChildMetaObjects adds nothing
 * and createChildMetaObject returns null for any tag.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A report group of the report cluster, keyed by its key.
 */
public class MetaReportGroup extends KeyPairMetaObject {
	public static final String TAG_NAME = "ReportGroup";

	/**
	 * Starts empty rather than null, so a group never given a key reports an empty string.
	 */
	private String key = "";
	private String caption = "";
	private String description = "";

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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
		return new MetaReportGroup();
	}

	@Override
	public AbstractMetaObject clone() {
		// Copies through the setters field by field; any field added to this class must also be
		// copied here or clones will lose it.
		MetaReportGroup obj = new MetaReportGroup();
		obj.setKey(key);
		obj.setCaption(caption);
		obj.setDescription(description);
		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
