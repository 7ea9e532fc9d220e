/*
 * Layout item used by both the flow and the flex flow layouts; it adds an optional height to the
 * inherited key and format.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

/**
 * LayoutFlowIndex集合中的元素类
 */
public class MetaLayoutFlowIndex extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutFlowIndex";

    /**
     * Stays null until setHeight is called.
     */
    private DefSize height = null;

    public void setHeight(DefSize height) {
        this.height = height;
    }

    public DefSize getHeight() {
        return height;
    }

    @Override
    public MetaLayoutFlowIndex clone() {
        // The inherited clone creates the object and copies the key. The height is then set to the
        // same DefSize reference, so the original and the copy share it.
        MetaLayoutFlowIndex flowIndex = (MetaLayoutFlowIndex) super.clone();
        flowIndex.setHeight(this.height);
        return flowIndex;
    }

    @Override
    public MetaLayoutFlowIndex newInstance() {
        return new MetaLayoutFlowIndex();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }


}
