/*
 * Holds a grid filter's join operator and dependency string as a leaf meta object. It builds no
 * children and reports none, so its whole state is the two fields that clone copies onto the fresh
 * instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The filter of a grid: how its conditions join (AND/OR) and the fields it depends on.
 */
public class MetaGridFilter extends AbstractMetaObject {
    public static final String TAG_NAME = "GridFilter";

    /**
     * Starts as the code FilterOptSign gives for "AND"; setOptSign stores any int as given,
     * without checking it.
     */
    private int optSign = FilterOptSign.parse("AND");
    private String filterDependency = "";

    public int getOptSign() {
        return this.optSign;
    }

    public void setOptSign(int optSign) {
        this.optSign = optSign;
    }

    public String getFilterDependency() {
        return this.filterDependency;
    }

    public void setFilterDependency(String filterDependency) {
        this.filterDependency = filterDependency;
    }

    @Override
    public MetaGridFilter clone() {
        MetaGridFilter copy = newInstance();
        copy.setOptSign(this.optSign);
        copy.setFilterDependency(this.filterDependency);
        return copy;
    }


    @Override
    public MetaGridFilter newInstance() {
        return new MetaGridFilter();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Returning null for every tag means the filter builds no child object from any nested
        // element.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
