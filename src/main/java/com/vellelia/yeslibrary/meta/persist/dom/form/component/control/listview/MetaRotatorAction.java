/*
 * Maps a rotator on top of the shared recycler-view attributes. Interval and animation times are
 * stored as optional decimal text, where an empty attribute stands for 0. The Repeat, indicator,
 * pagination and indicator location flags use matching defaults on load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRotatorAction extends MetaRecyclerViewAction<MetaRotator> {

	@Override
	public void load(Document document, Element ele, MetaRotator component, int formVersion) {
		super.load(document, ele, component, formVersion);
		String intervalTime = DomHelper.readAttr(ele, "IntervalTime", "");
		// Empty or absent text gives 0; otherwise Double.parseDouble reads it, so "2.5" gives 2.5
		// and non-numeric text throws NumberFormatException.
		component.setIntervalTime((intervalTime == null || intervalTime.isEmpty()) ? 0 : Double.parseDouble(intervalTime));
		// A rotator defaults Repeat to true, unlike the gallery.
		component.setRepeat(DomHelper.readAttr(ele, "Repeat", true));
		component.setIndicator(DomHelper.readAttr(ele, "Indicator", true));
		component.setPagination(DomHelper.readAttr(ele, "Pagination", false));
		component.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele, "IndicatorLocation", "")));
		String animTime = DomHelper.readAttr(ele, "AnimTime", "");
		// Same rule as the interval: empty gives 0, anything else is parsed as a double.
		component.setAnimTime((TextUtils.isEmpty(animTime)) ? 0 : Double.parseDouble(animTime));

	}

	@Override
	public void save(Document document, Element ele, MetaRotator component, int formVersion) {
		super.save(document, ele, component, formVersion);
		Double intervalTimeValue = component.getIntervalTime();
		// An interval of 0 is written as empty text, which load reads back as 0; 3.0 is written as
		// "3.0".
		String intervalTime = (intervalTimeValue == 0) ? "" : intervalTimeValue.toString();
		DomHelper.writeAttr(ele, "IntervalTime", intervalTime, "");

		DomHelper.writeAttr(ele, "Repeat", component.isRepeat(), true);
		DomHelper.writeAttr(ele, "Indicator", component.isIndicator(), true);
		DomHelper.writeAttr(ele, "Pagination", component.isPagination(), false);

		DomHelper.writeAttr(ele, "IndicatorLocation", HAlignment.toString(component.getIndicatorLocation()), "");

		double animTime = component.getAnimTime();

		// Any time at or below 0 is written as empty, so -1 saves as "" and loads back as 0.
		DomHelper.writeAttr(ele, "AnimTime", (animTime <= 0) ? "" : String.valueOf(animTime), "");

	}
}
