/*
 * Describes one chart series: the data column it plots (dataKey), its title and a splitDataKey,
 * all empty strings until they are set. MetaChartDataSource makes one of these for each Series
 * element and keeps them in order. It has no child elements, and clone builds a fresh object
 * through newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaSeries extends AbstractMetaObject {
    public static final String TAG_NAME = "Series";

    private String dataKey = "";
    private String title = "";
    private String splitDataKey = "";

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSplitDataKey() {
        return this.splitDataKey;
    }

    public void setSplitDataKey(String splitDataKey) {
        this.splitDataKey = splitDataKey;
    }

    @Override
    public MetaSeries clone() {
        // Only the three fields below are set on the copy; this method copies nothing else from
        // this object.
        MetaSeries copy = newInstance();
        copy.setDataKey(this.dataKey);
        copy.setTitle(this.title);
        copy.setSplitDataKey(this.splitDataKey);
        return copy;
    }


    @Override
    public MetaSeries newInstance() {
        return new MetaSeries();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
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
