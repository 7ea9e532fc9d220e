/*
 * Describes a separator control with no settings of its own beyond its control type and tag name;
 * clone and newInstance both produce this same class.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaSeparator extends MetaComponent {
    public static final String TAG_NAME = "Separator";


    @Override
    public MetaSeparator clone() {
        // Copying is left wholly to MetaComponent; the cast assumes that its clone yields a
        // MetaSeparator.
        return (MetaSeparator) super.clone();
    }


    @Override
    public MetaSeparator newInstance() {
        return new MetaSeparator();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        return ControlType.SEPARATOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
