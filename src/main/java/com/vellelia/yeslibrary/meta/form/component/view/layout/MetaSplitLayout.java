/*
 * Layout that divides its area into panes, one per MetaLayoutSplitItem, along an orientation that
 * defaults to horizontal. Reading creates and pre-processes an item for each LayoutSplitItem child
 * tag and appends it. Clone copies the orientation on top of the base class copy. Post-processing
 * then requires every pane to have a size and fails the whole layout otherwise.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;

public class MetaSplitLayout extends MetaComponentLayout<MetaLayoutSplitItem> {
    public static final String TAG_NAME = "SplitLayout";
    private int orientation = OrientationType.Horizontal;
    
    @Override
    public MetaSplitLayout newInstance() {
        return new MetaSplitLayout();
    }
    
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
    
    public int getOrientation() {
        return this.orientation;
    }
    
    public AbstractMetaObject createChildMetaObject(IMetaEnv env,
            Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {
        AbstractMetaObject ret = null;
        // Tags other than LayoutSplitItem return null and add nothing.
        if(MetaLayoutSplitItem.TAG_NAME.equals(tagName)) {
            MetaLayoutSplitItem tmp = new MetaLayoutSplitItem();
            tmp.preProcessMetaObject(env, doc, node, flag, runType);
            super.add(tmp);
            ret = tmp;
        }
        return ret;
    }
    
    public MetaSplitLayout clone() {
        MetaSplitLayout splitLayout = (MetaSplitLayout)super.clone();
        splitLayout.setOrientation(this.orientation);
        return splitLayout;
    }
    
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        Iterator<MetaLayoutSplitItem> iterator = this.iterator();
        while (iterator.hasNext()) {
            MetaLayoutSplitItem splitItem = iterator.next();
            if (splitItem.getSize() == null) {
                throw new MetaException(MetaException.NO_DEFINITION_OF_SIZE, new ErrorInfo(R.string.NoDefinitionOfSize, this.getKey(), splitItem.getKey()));
            }
        }
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_SPLIT;
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
