package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPopButtonProperties;

public class MetaPopButton extends MetaComponent {
    public static final String TAG_NAME = "PopButton";

    private MetaPopButtonProperties properties = new MetaPopButtonProperties();


    public com.vellelia.yeslibrary.meta.form.component.MetaComponent getRoot() {
        return this.properties.getRoot();
    }

    public int getLocation() {
        return this.properties.getLocation();
    }

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }


    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        MetaComponent root = this.properties.getRoot();
        if (root != null) {
            root.doPostProcess(flag, callback);
        }
    }


    @Override
    public MetaPopButton clone() {
        MetaPopButton copy = (MetaPopButton) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaPopButton newInstance() {
        return new MetaPopButton();
    }


    @Override
    public MetaPopButtonProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaPopButtonProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.POPBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
