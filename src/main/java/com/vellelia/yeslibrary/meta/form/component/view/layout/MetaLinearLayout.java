/*
 * Layout that arranges its children along one orientation, horizontal by default. While the
 * metadata is read, each LinearItem child tag becomes a MetaLinearItem. The item is pre-processed
 * from its node and then added to the layout's item list, and any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaLinearLayout extends MetaComponentLayout<MetaLinearItem> {
    public static final String TAG_NAME = "LinearLayout";
    /**
     * Holds an OrientationType constant.
     */
    private int orientation = OrientationType.Horizontal;
    
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    
    public int getOrientation() {
        return this.orientation;
    }
    
    public AbstractMetaObject newInstance() {
        return new MetaLinearLayout();
    }
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env,
            Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {
        AbstractMetaObject ret = null;
        if(MetaLinearItem.TAG_NAME.equals(tagName)) {
            MetaLinearItem tmp = new MetaLinearItem();
            // The item is pre-processed with the same env, document, node, flag and run type
            // before it joins the list.
            tmp.preProcessMetaObject(env, doc, node, flag, runType);
            super.add(tmp);
            ret = tmp;
        }
        return ret;
    }
    
    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_LINEAR;
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
