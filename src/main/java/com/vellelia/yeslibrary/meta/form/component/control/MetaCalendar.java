/*
 * Defines a calendar control with a latest date and an earliest date, both stored as longs, and a
 * flag for selecting several dates. It has no properties object, so its settings are its own
 * fields. clone copies all three fields after super.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaCalendar extends MetaComponent {
    public static final String TAG_NAME = "Calendar";

    /**
     * Defaults for the two bounds, used until setMaxDate or setMinDate is called.
     */
    private long maxDate = 2713824000000L;
    private long minDate = 31536000000L;
    private boolean allowMultiSelection = false;


    public long getMaxDate() {
        return this.maxDate;
    }

    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public long getMinDate() {
        return this.minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public boolean isAllowMultiSelection() {
        return this.allowMultiSelection;
    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.allowMultiSelection = allowMultiSelection;
    }


    @Override
    public MetaCalendar clone() {
        MetaCalendar copy = (MetaCalendar) super.clone();
        // The fields are copied one by one, so any field added to this class must be copied here
        // too, or the clone keeps its default value.
        copy.setMaxDate(this.maxDate);
        copy.setMinDate(this.minDate);
        copy.setAllowMultiSelection(this.allowMultiSelection);
        return copy;
    }


    @Override
    public MetaCalendar newInstance() {
        return new MetaCalendar();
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
        return ControlType.CALENDAR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
