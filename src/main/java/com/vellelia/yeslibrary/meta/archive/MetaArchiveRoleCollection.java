package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The keyed collection of ArchiveRole entries under the "ArchiveRoleCollection" tag.
 */
public class MetaArchiveRoleCollection extends GenericKeyCollection<MetaArchiveRole> {
	public static final String TAG_NAME = "ArchiveRoleCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Matched ignoring case. The role is processed before it is added, so it is keyed by the
		// key read from the file.
		if (tagName.equalsIgnoreCase(MetaArchiveRole.TAG_NAME)) {
			MetaArchiveRole role = new MetaArchiveRole();
			role.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(role);
			return role;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveRoleCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
