/*
 * Maps a gallery to and from its XML element on top of the shared recycler-view handling. Repeat,
 * cell gap, indicator, pagination and indicator location are read and written with matching
 * defaults. The display ratio travels as a float formatted as text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGalleryAction extends MetaRecyclerViewAction<MetaGallery> {

	@Override
	public void load(Document document, Element ele, MetaGallery component, int formVersion) {
		super.load(document, ele, component, formVersion);

		// A gallery defaults Repeat to false, while the rotator defaults it to true.
		component.setRepeat(DomHelper.readAttr(ele, "Repeat", false));
		component.setCellGap(DomHelper.readAttr(ele, "CellGap", 0));
		component.setIndicator(DomHelper.readAttr(ele, "Indicator", true));
		component.setPagination(DomHelper.readAttr(ele, "Pagination", false));
		// An absent IndicatorLocation reaches HAlignment.parse as an empty string.
		component.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele, "IndicatorLocation", "")));

		// Float.valueOf throws NumberFormatException for text that is not a number, so a malformed
		// DisplayRatio stops the load.
		component.setDisplayRatio(Float.valueOf(DomHelper.readAttr(ele, "DisplayRatio", "1")));

	}

	@Override
	public void save(Document document, Element ele, MetaGallery component, int formVersion) {
		super.save(document, ele, component, formVersion);
		DomHelper.writeAttr(ele, "Repeat", component.isRepeat(), false);
		DomHelper.writeAttr(ele, "CellGap", component.getCellGap(), 0);
		DomHelper.writeAttr(ele, "Indicator", component.isIndicator(), true);
		DomHelper.writeAttr(ele, "Pagination", component.isPagination(), false);
		DomHelper.writeAttr(ele, "IndicatorLocation", HAlignment.toString(component.getIndicatorLocation()), "");
		// String.valueOf of a ratio of 1 gives "1.0", which is not the same text as the default
		// "1" passed here.
		DomHelper.writeAttr(ele, "DisplayRatio", String.valueOf(component.getDisplayRatio()), "1");

	}
}
