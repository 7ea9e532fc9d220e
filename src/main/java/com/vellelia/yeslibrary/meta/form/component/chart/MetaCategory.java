/*
 * Names the data column, dataKey, that a chart uses for its categories. MetaChartDataSource
 * creates one of these when it meets a Category element. It has no child elements, and clone
 * builds a new object through newInstance that carries only dataKey.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaCategory extends AbstractMetaObject {
    public static final String TAG_NAME = "Category";

    private String dataKey = "";

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public MetaCategory clone() {
        MetaCategory copy = newInstance();
        copy.setDataKey(this.dataKey);
        return copy;
    }


    @Override
    public MetaCategory newInstance() {
        return new MetaCategory();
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
