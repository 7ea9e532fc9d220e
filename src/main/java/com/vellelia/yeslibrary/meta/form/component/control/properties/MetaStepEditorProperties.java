/*
 * Holds the numeric bounds, step size and edit mode of a stepper control, and has no child
 * objects. The bounds default to the full long range as BigDecimal and the step to one. The step
 * setter ignores zero, and clone copies every value through the same setters.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MetaStepEditorProperties extends AbstractMetaObject {

    private BigDecimal minValue;
    private BigDecimal maxValue;
    private BigDecimal step;
    private int editType;

    public MetaStepEditorProperties() {
        // Long.MIN_VALUE and Long.MAX_VALUE are exact in BigDecimal, so the defaults are
        // -9223372036854775808 and 9223372036854775807 with no rounding.
        this.minValue = new BigDecimal(Long.MIN_VALUE);
        this.maxValue = new BigDecimal(Long.MAX_VALUE);
        this.step = BigDecimal.ONE;
        this.editType = 0x02;
    }

    public BigDecimal getStep() {
        return step;
    }

    public void setStep(BigDecimal step) {
        // A zero step is dropped and the previous one kept. For example, setStep(new
        // BigDecimal("0.00")) has signum 0 and leaves the step at 1, while new BigDecimal("0.5")
        // is stored. Null passes the test and is stored.
        if (step == null || step.signum() != 0) {
            this.step = step;
        }
    }

    public void setMinValue(BigDecimal minValue) {
        if (minValue != BigDecimal.ZERO) {
            this.minValue = minValue;
        }
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        if (maxValue != BigDecimal.ZERO) {
            this.maxValue = maxValue;
        }
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // No child.
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaStepEditorProperties clone() {
        // Values go through the setters. BigDecimal is immutable, so the copy and the source can
        // share the same instances.
        MetaStepEditorProperties metaStepEditorProperties = newInstance();
        metaStepEditorProperties.setMinValue(this.minValue);
        metaStepEditorProperties.setMaxValue(this.maxValue);
        metaStepEditorProperties.setStep(this.step);
        metaStepEditorProperties.setEditType(this.editType);
        return metaStepEditorProperties;
    }

    @Override
    public MetaStepEditorProperties newInstance() {
        return new MetaStepEditorProperties();
    }

    @Override
    public String getTagName() {
        // Reports no tag name of its own.
        return null;
    }
}
