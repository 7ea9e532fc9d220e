/*
 * Keeps migration profiles in a keyed collection and also groups them by source data object key
 * into trees, so all profiles that read from one source can be fetched together through getTree.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMigrationList extends GenericKeyCollection<MetaDataMigrationProfile> {
    public static final String TAG_NAME = "DataMigrationList";

    private MetaDataMigrationSourceTreeMap map = null;

	public MetaDataMigrationList() {
		map = new MetaDataMigrationSourceTreeMap();
	}

	/**
	 * The profile goes into the base collection first, then into the tree for its source key; the
	 * first profile with a given key creates that tree and registers it in the map, so two
	 * profiles with source key A end up in one tree.
	 */
	@Override
	public MetaDataMigrationProfile add(MetaDataMigrationProfile obj) {
		super.add(obj);
		String sourceKey = obj.getSrcDataObjectKey();
		MetaDataMigrationSourceTree tree = map.get(sourceKey);
		if (tree == null) {
			tree = new MetaDataMigrationSourceTree(sourceKey);
			map.add(new WrapperMetaDataMigrationSourceTree(tree));
		}
		tree.add(obj);
		return obj;
	}

    /**
     * Returns null when no profile with that source key has been added.
     */
    public MetaDataMigrationSourceTree getTree(String objectKey) {
        return map.get(objectKey);
    }

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject newInstance() {
	    return null;
    }

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}
}
