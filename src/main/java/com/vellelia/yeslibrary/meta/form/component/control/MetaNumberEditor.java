/*
 * Describes a number-editor control in form metadata. Its settings are all read from an owned
 * MetaNumberEditorProperties object: prompt text, integer flag, rounding mode, precision and
 * scale, formatting options such as grouping separators, trailing zeros and the zero string, and
 * its focus script. setPromptText is the only setter that writes through, and post-processing and
 * cloning are handed to the same object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;

public class MetaNumberEditor extends MetaComponent {
    public static final String TAG_NAME = "NumberEditor";

    /**
     * Every pass-through accessor dereferences this object without checking for null.
     */
    private MetaNumberEditorProperties properties = new MetaNumberEditorProperties();


    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    public boolean isIntegerValue() {
        return this.properties.isIntegerValue();
    }

    public boolean isSelectOnFocus() {
        return this.properties.isSelectOnFocus();
    }

    public int getRoundingMode() {
        return this.properties.getRoundingMode();
    }

    public String getNegtiveForeColor() {
        return this.properties.getNegtiveForeColor();
    }

    public int getImeOptions() {
        return this.properties.getImeOptions();
    }

    public int getPrecision() {
        return this.properties.getPrecision();
    }

    public int getScale() {
        return this.properties.getScale();
    }

    public int getFormatStyle() {
        return this.properties.getFormatStyle();
    }

    public MetaBaseScript getOnFocus() {
        return this.properties.getOnFocus();
    }

    /**
     * Declared with a get prefix although it returns a boolean, matching the properties method it
     * forwards to.
     */
    public boolean getStripTrailingZeros() {
        return this.properties.getStripTrailingZeros();
    }

    public String getZeroString() {
        return this.properties.getZeroString();
    }

    public boolean isShowZero() {
        return this.properties.isShowZero();
    }

    public boolean isUseGroupingSeparator() {
        return this.properties.isUseGroupingSeparator();
    }


    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // The properties object receives the flag and callback unchanged; the base-class
        // doPostProcess is not called from this override.
        this.properties.doPostProcess(flag, callback);
    }


    @Override
    public MetaNumberEditor clone() {
        MetaNumberEditor copy = (MetaNumberEditor) super.clone();
        // Gives the copy a clone of the properties, or null when this instance has none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaNumberEditor newInstance() {
        return new MetaNumberEditor();
    }


    @Override
    public MetaNumberEditorProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaNumberEditorProperties properties) {
        // A null argument is stored as is, after which the delegating accessors throw
        // NullPointerException.
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.NUMBEREDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
