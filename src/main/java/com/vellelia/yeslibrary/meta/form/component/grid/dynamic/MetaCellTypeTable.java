package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * All dynamic cell types of a solution, in groups keyed by form. The solution scan merges the table
 * of every cell type file into one.
 */
public class MetaCellTypeTable extends GenericKeyCollection<MetaCellTypeGroup> {
    public static final String TAG_NAME = "CellTypeTable";

    /**
     * Adds the groups of another table; a group of a form already present gets its definitions added
     * to it, a definition with the same key replacing the old one.
     */
    public void merge(MetaCellTypeTable table) {
        for (MetaCellTypeGroup group : table) {
            MetaCellTypeGroup own = get(group.getKey());
            if (own == null) {
                add(group);
            } else {
                for (MetaCellTypeDef def : group) {
                    own.add(def);
                }
            }
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if (MetaCellTypeGroup.TAG_NAME.equals(tagName)) {
            MetaCellTypeGroup group = new MetaCellTypeGroup();
            add(group);
            return group;
        }
        return null;
    }

    /**
     * Keys the groups and their definitions once the whole file is read: they are added while their
     * keys are still empty.
     */
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        ArrayList<MetaCellTypeGroup> groups = new ArrayList<MetaCellTypeGroup>(this.elementArray);
        clear();
        for (MetaCellTypeGroup group : groups) {
            group.doPostProcess(flag, callback);
            add(group);
        }
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaCellTypeTable clone() {
        return (MetaCellTypeTable) super.clone();
    }

    @Override
    public MetaCellTypeTable newInstance() {
        return new MetaCellTypeTable();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
