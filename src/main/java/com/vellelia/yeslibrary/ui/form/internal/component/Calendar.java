/*
 * Calendar control whose string value holds comma-separated millisecond timestamps for a selected
 * date range. setImplValue parses the string into its smallest and largest timestamp and selects
 * that range on the calendar view. User selections come back through onCalendarRangeSelect, which
 * formats the first and last days as "min,max" and posts the new value through a chain task queue
 * entry bound to the view. The range listener is attached on bind and removed on unbind.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarDay;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarImpl;
import com.vellelia.yeslibrary.ui.form.impl.calendar.ICalendarImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 日历控件
 * <p>
 * 日历控件,已选择的值为 ‘起始日期的毫秒数,结束日期的毫秒数’
 */
public class Calendar extends BaseComponent<MetaCalendar, ICalendarImpl, String> implements CalendarImpl.OnCalendarRangeSelectListener {
	public Calendar(MetaCalendar meta, IForm form, @Nullable IListComponent parentComp) {
		super(meta, form, parentComp);
	}

	@Override
	public int getComponentType() {
		return 224;
	}

	@Override
	protected void setImplValue(@NonNull ICalendarImpl impl, String newValue) {
		super.setImplValue(impl, newValue);
		// An empty or null value leaves the view's current selection as it was.
		if (!TextUtils.isEmpty(newValue)) {
			Long[] times = toDateTime(newValue);
			impl.setSelectedRange(times[0], times[1]);
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull ICalendarImpl impl) {
		super.onRefreshImpl(impl);
		impl.RefreshView();
	}

	@Override
	protected void onBindImpl(@NonNull ICalendarImpl impl) {
		super.onBindImpl(impl);
		impl.setOnCalendarRangeSelectListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ICalendarImpl impl) {
		super.onUnBindImpl(impl);
		impl.setOnCalendarRangeSelectListener(null);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	/**
	 * 将日历的值转换为数字
	 *
	 * @param strDateTime
	 * @return
	 */
	private Long[] toDateTime(String strDateTime) {
		// The set drops duplicates before min and max are found. For example, "300,100,300" gives
		// [100, 300] and "100" gives [100, 100]. Any non-numeric part makes Long.parseLong throw.
		Set<String> setTime = new HashSet<>();
		Collections.addAll(setTime, strDateTime.split(","));
		Long min = null;
		Long max = null;
		for (String t : setTime) {
			Long time = Long.parseLong(t);
			if (min == null || min >= time) {
				min = time;
			}
			if (max == null || max <= time) {
				max = time;
			}
		}
		return new Long[]{min, max};
	}

	private String toValue(Long[] times) {
		// Null entries are skipped, and a comma is added only after text already exists. For
		// example, [100, 300] gives "100,300", while [null, 300] gives "300".
		StringBuilder ver = new StringBuilder();
		for (Long time : times) {
			if (!TextUtils.isEmpty(ver.toString())) {
				ver.append(",");
			}
			if (time != null) {
				ver.append(time.toString());
			}
		}
		return ver.toString();
	}

	/**
	 * 用户选择了日历的日期范围
	 *
	 * @param selectedDays
	 */
	@Override
	public void onCalendarRangeSelect(CalendarImpl.SelectedDays selectedDays) {
		View view = (View) getImpl();
		// A selection is only turned into a value while a view is bound.
		if (view != null) {
			CalendarDay max = selectedDays.getLast();
			CalendarDay min = selectedDays.getFirst();
			Long[] times = new Long[]{
					min != null ? Long.valueOf(min.getTimeInMillis()) : null,
					max != null ? Long.valueOf(max.getTimeInMillis()) : null};
			String strTimes = toValue(times);
			// The value is set through a queue entry bound to the view, not by calling setValue
			// directly.
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
			entry.setValue(this, dataConvert(strTimes), true);
			entry.post(true);
		}
	}
}
