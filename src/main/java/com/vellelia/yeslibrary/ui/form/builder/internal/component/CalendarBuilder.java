/*
 * Builds calendar components. The added behavior prepares, during progress, a handler that
 * inflates the calendar layout resource as the view. It passes that handler to the Calendar on
 * component load. On view load it sets the date range from the meta, scrolls to the current date,
 * and sets multi-selection.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.calendar.ICalendarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Calendar;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class CalendarBuilder extends BaseComponentBuilder<Calendar, MetaCalendar, ICalendarImpl> {
    @Override
    protected Calendar create(MetaCalendar meta, IForm form, IListComponent listComponent) {
        return new Calendar(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, MetaCalendar meta, ComponentMetaData<Calendar, ICalendarImpl> metaData) throws Exception {
        // The base layout behavior was already added before this hook ran, so the calendar
        // behavior comes after it.
        super.onProcessMetaData(form, parentMeta, meta, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Calendar, ICalendarImpl>() {
            // This is created in progress and read in the component load step, so progress has to
            // run first.
            private IViewHandler<ICalendarImpl, MetaCalendar> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) {
                viewHandler = new IViewHandler<ICalendarImpl, MetaCalendar>() {
                    @Override
                    public ICalendarImpl createImpl(Context context, MetaCalendar meta, ComponentMetaData metaData) {
                        // The root of the layout must implement ICalendarImpl for this cast. It is
                        // inflated without a parent, so it starts with no layout params; the base
                        // behavior's load handles that case by creating new ones.
                        return (ICalendarImpl) View.inflate(context, R.layout.component_calendar, null);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Calendar baseComponent) {
                baseComponent.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, ICalendarImpl v) {
                // The settings are read from the entry's MetaCalendar on every view load, so each
                // new calendar view gets the same range and selection mode.
                MetaCalendar meta = (MetaCalendar) metaData.getMeta();
                v.setRange(meta.getMinDate(), meta.getMaxDate());
                // The range is set first, and the view then scrolls to the current date.
                v.scrollCurrentDate();
                v.setAllowMultiSelection(meta.isAllowMultiSelection());
            }
        });
    }
}
