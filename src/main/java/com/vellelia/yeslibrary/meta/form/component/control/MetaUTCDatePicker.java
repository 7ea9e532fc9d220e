/*
 * Describes a date picker control as form metadata. Its settings, a date format and a flag for
 * date-only entry, live in a MetaUTCDatePickerProperties holder. The typed accessors forward to
 * that holder, and cloning gives the copy its own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUTCDatePickerProperties;

public class MetaUTCDatePicker extends MetaComponent {

    public static final String TAG_NAME = "UTCDatePicker";

    /**
     * Created at construction. If setProperties(null) replaces it, the forwarding accessors would
     * dereference null.
     */
    private MetaUTCDatePickerProperties properties = new MetaUTCDatePickerProperties();

    @Override
    public String getTagName() {
        return MetaUTCDatePicker.TAG_NAME;
    }

    /**
     * This accessor and the three after it forward directly to the holder with no validation.
     */
    public void setDateFormat(String dateFormat) {
        this.properties.setDateFormat(dateFormat);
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

    @Override
    public MetaUTCDatePicker clone() {
        MetaUTCDatePicker cloneObj = (MetaUTCDatePicker) super.clone();
        // The holder is cloned when present, and a null holder stays null.
        cloneObj.setProperties(this.properties == null ? null : this.properties.clone());
        return cloneObj;
    }

    @Override
    public MetaUTCDatePicker newInstance() {
        return new MetaUTCDatePicker();
    }

    @Override
    public MetaUTCDatePickerProperties getProperties() {
        // Declared with the concrete holder type, so callers can reach its settings without a
        // cast.
        return properties;
    }

    public void setProperties(MetaUTCDatePickerProperties properties) {
        this.properties = properties;
    }

    @Override
    public int getControlType() {
        return ControlType.UTCDATEPICKER;
    }
}
