/*
 * Finds the dictionary controls of the form whose data binding names a table and a column, scans
 * that column in every row of the form's document, and collects the dictionary ids that the item
 * cache does not yet hold, grouped by the control's item key. getDictFields and getDictField
 * gather the bindings, buildProfile walks the table rows and fills the map, and addDictOid decides
 * for each id whether it is missing. doTask runs these in that order. When at least one id was
 * collected it hands the map to a PreLoadDictJob wrapped in an AsyncJobDelayDo, and otherwise it
 * returns null.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.task.base.AsyncJobDelayDo;
import com.vellelia.yeslibrary.ui.task.job.PreLoadDictJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreLoadDictTask extends ChainTask {

    /**
     * Holds one control's item key together with the table and column it is bound to; isMulti
     * tells buildProfile to read the cell as a comma-separated list of ids rather than as a single
     * long.
     */
    private class PreLoadDictBinging {
        private String itemKey = null;
        private String tableKey = null;
        private String columnKey = null;
        private boolean isMulti = false;

        private void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        private String getItemKey() {
            return this.itemKey;
        }

        private void setTableKey(String tableKey) {
            this.tableKey = tableKey;
        }

        private String getTableKey() {
            return this.tableKey;
        }

        private void setColumnKey(String columnKey) {
            this.columnKey = columnKey;
        }

        private String getColumnKey() {
            return this.columnKey;
        }

        private boolean isMulti() {
            return this.isMulti;
        }

        private void setMulti(boolean isMulti) {
            this.isMulti = isMulti;
        }
    }


    /**
     * Carries the result of buildProfile out to doTask; the map stays null unless at least one
     * uncached id was found.
     */
    private class PreLoadDictProfile {

        private HashMap<String, List<Long>> map = null;

        public void setMap(HashMap<String, List<Long>> map) {
            this.map = map;

        }

        public HashMap<String, List<Long>> getMap() {
            return this.map;
        }
    }

    private final IForm form;

    public PreLoadDictTask(IForm form) {
        this.form = form;
    }

    /**
     * True only when both keys are non-empty, since buildProfile needs both of them to find the
     * table and the column.
     */
    private boolean isBindingValid(@Nullable String tableKey, @Nullable String columnKey) {
        return !(TextUtils.isEmpty(tableKey) || TextUtils.isEmpty(columnKey));
    }

    /**
     * Collects bindings from both the form's top-level and detail component lists, appending to
     * the caller's list; a null list is skipped.
     */
    private void getDictFields(ArrayList<PreLoadDictBinging> bindings) {
        MetaForm metaForm = this.form.getMetaForm();
        List<MetaComponent> comps = metaForm.getAllComponents();
        if (comps != null) {
            for (MetaComponent comp : comps) {
                getDictField(comp, bindings);
            }
        }
        List<MetaComponent> detailComps = metaForm.getAllDetailComponents();
        if (detailComps != null) {
            for (MetaComponent comp : detailComps) {
                getDictField(comp, bindings);
            }
        }
    }

    private void getDictField(MetaComponent comp, ArrayList<PreLoadDictBinging> bindings) {
        // dictionary control types
        switch (comp.getControlType()) {
            case ControlType.DICT:
            case ControlType.DYNAMICDICT:
            case ControlType.COMPDICT:
                MetaDict dict = (MetaDict) comp;

                MetaDataBinding binding = dict.getMetaDataBinding();
                String itemkey = dict.getItemKey();
                // A control without an item key or a binding contributes nothing; returning here
                // only ends this call, and the caller moves on to the next component.
                if (TextUtils.isEmpty(itemkey) || binding == null) {
                    return;
                }
                String tablekey = binding.getTableKey();
                String columnkey = binding.getColumnKey();
                if (this.isBindingValid(tablekey, columnkey)) {

                    PreLoadDictBinging dictBinding = new PreLoadDictBinging();
                    dictBinding.setItemKey(itemkey);
                    dictBinding.setTableKey(tablekey);
                    dictBinding.setColumnKey(columnkey);
                    dictBinding.setMulti(dict.isAllowMultiSelection());

                    bindings.add(dictBinding);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true when some id was collected; isDirty turns true only when addDictOid adds to
     * curList, so a true result means the map is non-empty.
     */
    private boolean buildProfile(PreLoadDictProfile preLoadProfile) {

        ArrayList<PreLoadDictBinging> bindings = new ArrayList<PreLoadDictBinging>();
        this.getDictFields(bindings);

        HashMap<String, List<Long>> map = new HashMap<String, List<Long>>();

        boolean isDirty = false;
        ItemCacheManager itemCacheManager = ItemCacheManager.getInstance();
        Document doc = this.form.getDocument();
        for(int i = 0, size = bindings.size(); i < size; i++) {
            PreLoadDictBinging binding = bindings.get(i);
            String tablekey = binding.getTableKey();
            String columnkey = binding.getColumnKey();
            // Bindings whose table is absent from the document, or whose column is not in that
            // table, are skipped without error.
            DataTable dataTable = doc.get(tablekey);
            if (dataTable == null) {
                continue;
            }
            int columnIndex = dataTable.getMetaData().findColumnIndexByKey(columnkey);
            if (columnIndex < 0) {
                continue;
            }
            String itemKey = binding.getItemKey();
            boolean isMulti = binding.isMulti();

            // The cache is looked up per item key, so each id is tested against the cache of its
            // own dictionary.
            DictItemCache itemCache = itemCacheManager.getCacheByKey(itemKey);
            ArrayList<Long> curList = new ArrayList<Long>();

            // Rewinds the cursor so that next() starts from the first row; every row is read, and
            // an id that appears in several rows is added once per row.
            dataTable.beforeFirst();
            while(dataTable.next()) {
                if (isMulti) {
                    String oids = dataTable.getString(columnIndex);
                    if (!TextUtils.isEmpty(oids)) {
                        // For example "12,0,7" splits into three ids; 0 fails the check in
                        // addDictOid, so only 12 and 7 can be added, and only if they are not
                        // already cached.
                        Long[] dictOids = TypeConvertor.toLongArray(oids.split(","));
                        if (dictOids != null) {
                            for (Long dictOid : dictOids) {
                                if (this.addDictOid(itemCache, curList, dictOid)) {
                                    isDirty = true;
                                }
                            }
                        }
                    }
                } else {
                    Long dictOid = dataTable.getLong(columnIndex);
                    if (this.addDictOid(itemCache, curList, dictOid)) {
                        isDirty = true;
                    }
                }
            }
            // Two controls bound to the same item key merge their lists under one map entry, so
            // the second list does not replace the first.
            if (curList.size() > 0) {
                List<Long> existing = map.get(itemKey);
                if (existing != null) {
                    existing.addAll(curList);
                } else {
                    map.put(itemKey, curList);
                }
            }
        }
        if (isDirty) {
            preLoadProfile.setMap(map);
        }
        return isDirty;
    }

    /**
     * Adds the id and returns true only for a non-null, positive id that the cache does not hold;
     * null, zero, negative and already cached ids are ignored.
     */
    private boolean addDictOid(DictItemCache itemCache, ArrayList<Long> list, @Nullable Long dictOid) {
        if (dictOid != null && dictOid > 0 && !itemCache.exists(dictOid)) {
           list.add(dictOid);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null return means no ids need loading; otherwise the job receives the form and the id map
     * built above.
     */
    @Override
    public IDelayDo doTask() throws Exception {

        PreLoadDictProfile profile = new PreLoadDictProfile();
        if (this.buildProfile(profile)) {
            PreLoadDictJob job = new PreLoadDictJob(this.form, profile.getMap());
            return new AsyncJobDelayDo(this.form, job, this);
        }
        return null;
    }
}
