/*
 * Maps a rotator list on top of the shared recycler-view attributes, adding its grid size, gaps
 * and the indicator settings. Load and save use matching defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRotatorListAction extends MetaRecyclerViewAction<MetaRotatorList> {

	@Override
	public void load(Document document, Element ele, MetaRotatorList component, int formVersion) {
		super.load(document, ele, component, formVersion);

		// With no attributes the grid is 3 rows by 3 columns with gaps of 0.
		component.setRowGap(DomHelper.readAttr(ele, "RowGap", 0));
		component.setCellGap(DomHelper.readAttr(ele, "CellGap", 0));
		component.setRowCount(DomHelper.readAttr(ele, "RowCount", 3));
		component.setColumnCount(DomHelper.readAttr(ele, "ColumnCount", 3));
		component.setIndicator(DomHelper.readAttr(ele, "Indicator", true));
		component.setPagination(DomHelper.readAttr(ele, "Pagination", false));
		// An absent IndicatorLocation is passed to HAlignment.parse as an empty string.
		component.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele, "IndicatorLocation", "")));

	}

	@Override
	public void save(Document document, Element ele, MetaRotatorList component, int formVersion) {
		super.save(document, ele, component, formVersion);
		// Save writes the same attributes with the same defaults as load, so any default must
		// change in both places.
		DomHelper.writeAttr(ele, "RowGap", component.getRowGap(), 0);
		DomHelper.writeAttr(ele, "CellGap", component.getCellGap(), 0);
		DomHelper.writeAttr(ele, "RowCount", component.getRowCount(), 3);
		DomHelper.writeAttr(ele, "ColumnCount", component.getColumnCount(), 3);
		DomHelper.writeAttr(ele, "Indicator", component.isIndicator(), true);
		DomHelper.writeAttr(ele, "Pagination", component.isPagination(), false);
		DomHelper.writeAttr(ele, "IndicatorLocation", HAlignment.toString(component.getIndicatorLocation()), "");

	}
}
