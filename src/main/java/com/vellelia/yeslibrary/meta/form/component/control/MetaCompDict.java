package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;

/**
 * A compound dictionary: a dictionary control with the dictionary settings, under its own tag.
 */
public class MetaCompDict extends MetaDict {
    public static final String TAG_NAME = "CompDict";

    @Override
    public MetaCompDict clone() {
        return (MetaCompDict) super.clone();
    }

    @Override
    public MetaCompDict newInstance() {
        return new MetaCompDict();
    }

    @Override
    public int getControlType() {
        return ControlType.COMPDICT;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
