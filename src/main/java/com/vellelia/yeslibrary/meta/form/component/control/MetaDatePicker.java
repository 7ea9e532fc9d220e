/*
 * Describes a date picker control whose format, date-only flag, edit type and prompt text all live
 * in one MetaDatePickerProperties object. Every accessor here reads or writes that object, so
 * replacing it through setProperties changes what all of them return. clone copies the parent's
 * state and then gives the copy its own properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;

public class MetaDatePicker extends MetaComponent {
    public static final String TAG_NAME = "DatePicker";
    /**
     * Created with the instance; setProperties may later swap it for another object or for null.
     */
    private MetaDatePickerProperties properties = new MetaDatePickerProperties();

    public void setDateFormat(String date) {
        this.properties.setDateFormat(date);
    }

    public String getDateFormat() {
        return this.properties.getDateFormat();
    }

    public void setOnlyDate(boolean onlyDate) {
        this.properties.setOnlyDate(onlyDate);
    }

    public boolean isOnlyDate() {
        return this.properties.isOnlyDate();
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public void setEditType(int editType) {
        this.properties.setEditType(editType);
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    /**
     * The cast needs super.clone() to return a MetaDatePicker. The properties are then cloned so
     * the copy and this picker do not share one settings object, and a null properties field stays
     * null on the copy.
     */
    @Override
    public MetaDatePicker clone() {
        MetaDatePicker metaDatePicker = (MetaDatePicker) super.clone();
        MetaDatePickerProperties propertiesCopy = null;
        MetaDatePickerProperties currentProperties = this.properties;
        if (currentProperties != null) {
            propertiesCopy = currentProperties.clone();
        }
        metaDatePicker.setProperties(propertiesCopy);
        return metaDatePicker;
    }

    @Override
    public MetaDatePicker newInstance() {
        return new MetaDatePicker();
    }

    @Override
    public MetaDatePickerProperties getProperties() {
        return this.properties;
    }

    /**
     * The accessors other than getProperties dereference this object, so after passing null they
     * throw NullPointerException.
     */
    public void setProperties(MetaDatePickerProperties metaDatePickerProperties) {
        this.properties = metaDatePickerProperties;
    }

    @Override
    public int getControlType() {
        return ControlType.DATEPICKER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
