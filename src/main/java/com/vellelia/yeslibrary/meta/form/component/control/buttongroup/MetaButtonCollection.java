/*
 * Holds the toggle buttons of a button group as an unkeyed collection, plus one OnClick script
 * shared at group level. While loading, each "ToggleButton" child tag creates a MetaToggleButton,
 * pre-processes it and appends it. An "OnClick" tag creates the group script. Cloning copies the
 * collection through its base class and clones the group script separately.
 */
package com.vellelia.yeslibrary.meta.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;

import java.util.LinkedList;

public class MetaButtonCollection extends GenericNoKeyCollection<MetaToggleButton> {

    public static final String TAG_NAME = "ButtonCollection";
    /**
     * Stays null until an "OnClick" child is created or a script is set.
     */
    private MetaBaseScript onClick = null;

    public void setOnClick(MetaBaseScript click) {
        this.onClick = click;
    }

    public MetaBaseScript getOnClick() {
        return this.onClick;
    }

    @Override
    public String getTagName() {
        return MetaButtonCollection.TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> objects) {

    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        if (MetaToggleButton.TAG_NAME.equals(tagName)) {
            MetaToggleButton button = new MetaToggleButton();
            button.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(button);
            obj = button;
        }
        if ("OnClick".equals(tagName)) {
            this.onClick = new MetaBaseScript("OnClick");
            obj = this.onClick;
        }
        return obj;
    }

    @Override
    public MetaButtonCollection clone() {
        MetaButtonCollection obj = (MetaButtonCollection) super.clone();
        // The script is cloned so that the copy has its own instance. How buttons are copied
        // depends on the base clone.
        obj.setOnClick(null == this.onClick ? null : this.onClick.clone());
        return obj;
    }

    @Override
    public MetaButtonCollection newInstance() {
        return new MetaButtonCollection();
    }
}
