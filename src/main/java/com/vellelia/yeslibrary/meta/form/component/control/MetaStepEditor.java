/*
 * Describes a step editor control whose step, minimum and maximum are BigDecimal values and whose
 * edit type is an int. All four are held in a MetaStepEditorProperties object that the getters
 * read through and that clone copies.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStepEditorProperties;
import java.math.BigDecimal;

public class MetaStepEditor extends MetaComponent {
    public static final String TAG_NAME = "StepEditor";

    /**
     * A new step editor starts with an empty properties object; the getters require this field to
     * be non-null.
     */
    private MetaStepEditorProperties properties = new MetaStepEditorProperties();


    /**
     * Returned as the properties object stores it; no check here ties the step to the minimum or
     * maximum.
     */
    public BigDecimal getStep() {
        return this.properties.getStep();
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public BigDecimal getMinValue() {
        return this.properties.getMinValue();
    }

    public BigDecimal getMaxValue() {
        return this.properties.getMaxValue();
    }


    @Override
    public MetaStepEditor clone() {
        MetaStepEditor copy = (MetaStepEditor) super.clone();
        // The copy gets its own clone of the properties, and null stays null instead of being
        // cloned.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaStepEditor newInstance() {
        return new MetaStepEditor();
    }


    @Override
    public MetaStepEditorProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaStepEditorProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.STEPEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
