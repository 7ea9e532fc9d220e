/*
 * Describes a button group control as form metadata. It holds a MetaButtonCollection of toggle
 * buttons and a button type string. While loading, child tags go to the base component first, and
 * only a tag it leaves unhandled that names a ButtonCollection creates the collection. Cloning
 * gives the copy its own clone of the collection and carries the button type over.
 */
package com.vellelia.yeslibrary.meta.form.component.control.buttongroup;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaButtonGroup extends MetaComponent {

    public static final String TAG_NAME = "ButtonGroup";

    /**
     * Stays null until a "ButtonCollection" child is created or a collection is set.
     */
    private MetaButtonCollection buttonCollection = null;

    /**
     * Empty by default. The setter stores any string, including null, without checking it.
     */
    private String buttonType = "";

    @Override
    public String getTagName() {
        return MetaButtonGroup.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        if (null == obj && MetaButtonCollection.TAG_NAME.equals(tagName)) {
            this.buttonCollection = new MetaButtonCollection();
            obj = this.buttonCollection;
        }
        return obj;
    }

    public void setButtonCollection(MetaButtonCollection buttons) {
        this.buttonCollection = buttons;
    }

    public MetaButtonCollection getButtonCollection() {
        return this.buttonCollection;
    }

    public String getButtonType() {
        return this.buttonType;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public MetaButtonGroup clone() {
        MetaButtonGroup obj = (MetaButtonGroup) super.clone();
        // The collection is cloned so that the two groups do not share buttons. A null collection
        // stays null.
        obj.setButtonCollection(null == this.buttonCollection ? null : this.buttonCollection.clone());
        obj.setButtonType(this.buttonType);
        return obj;
    }

    @Override
    public MetaButtonGroup newInstance() {
        return new MetaButtonGroup();
    }

    @Override
    public int getControlType() {
        return ControlType.BUTTON_GROUP;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }
}
