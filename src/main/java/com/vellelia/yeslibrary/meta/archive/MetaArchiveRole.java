/*
 * Describes an ArchiveRole element with a key, caption, prefix and role type, plus two optional
 * child collections: an ObjectCollection and a field collection. createChildMetaObject matches the
 * tag names without regard to case, stores the new collection in its field and pre-processes it.
 * The getters return null for a collection whose tag never appeared.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchiveRole extends KeyPairMetaObject {
	public static final String TAG_NAME = "ArchiveRole";

	private MetaArchiveObjectCollection objectCollection = null;
	private MetaFieldCollection fieldCollection = null;

	private String key = "";
	private String caption = "";
	private String prefix = "";
	/**
	 * roleType starts at 0 and prefix and caption start at "", so these are the values seen when
	 * the element never sets them.
	 */
	private int roleType = 0;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// A repeated collection tag replaces the stored collection. The field is set before
		// pre-processing, so a failing preProcessMetaObject still leaves the partial collection
		// reachable through its getter.
		if (tagName.equalsIgnoreCase(MetaArchiveObjectCollection.TAG_NAME)) {
			metaObject = new MetaArchiveObjectCollection();
			this.objectCollection = (MetaArchiveObjectCollection) metaObject;
		} else if (tagName.equalsIgnoreCase(MetaFieldCollection.TAG_NAME)) {
			metaObject = new MetaFieldCollection();
			this.fieldCollection = (MetaFieldCollection) metaObject;
		} else {
			// Unrecognised tags return null without any pre-processing.
			return null;
		}
		// The field is set first, then the collection is processed with the same arguments.
		metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveRole();
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public MetaArchiveObjectCollection getObjectCollection() {
		return objectCollection;
	}

	public MetaFieldCollection getFieldCollection() {
		return fieldCollection;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		return;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
