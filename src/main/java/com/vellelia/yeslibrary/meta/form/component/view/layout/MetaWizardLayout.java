/*
 * Layout that presents its children as the steps of a wizard, one MetaLayoutWizardItem each.
 * Reading creates an item for each LayoutWizardItem tag, pre-processes it from its node and
 * appends it, while any other tag yields null. It adds no settings of its own beyond the base
 * layout.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaWizardLayout extends MetaComponentLayout<MetaLayoutWizardItem> {

    public static final String TAG_NAME = "WizardLayout";

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaWizardLayout();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        if (MetaLayoutWizardItem.TAG_NAME.equals(tagName)) {
            MetaLayoutWizardItem item = new MetaLayoutWizardItem();
            item.preProcessMetaObject(env, doc, node, flag, runType);
            super.add(item);
            metaObj = item;
        }
        return metaObj;
    }

    @Override
    public int getLayoutType() {
        // Returns the wizard code from LayoutType.
        return LayoutType.LAYOUT_Wizard;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
