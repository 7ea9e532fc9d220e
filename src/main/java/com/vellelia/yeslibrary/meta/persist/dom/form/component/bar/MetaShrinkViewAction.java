/*
 * Adds a shrink view's tool bar height and background color to the shared component persistence.
 * Both methods call the superclass first. ToolBarHeight is parsed into a DefSize, while
 * ToolBarBackColor is kept as a plain string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaShrinkViewAction extends MetaComponentAction<MetaShrinkView> {

	public MetaShrinkViewAction() {
		
	}

	@Override
	public void load(Document doc, Element ele, MetaShrinkView obj, int formatVersion) {
		super.load(doc, ele, obj, formatVersion);
		String toolBarHeight = DomHelper.readAttr(ele, "ToolBarHeight", "");
		// TextUtils.isEmpty is true for null or empty text. In that case DefSize.parse is not
		// called, and the object keeps the height it already had.
		if (!TextUtils.isEmpty(toolBarHeight)) {
			obj.setToolBarHeight(DefSize.parse(toolBarHeight));
		}
		obj.setToolBarBackColor(DomHelper.readAttr(ele, "ToolBarBackColor", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaShrinkView obj, int formatVersion) {
		super.save(doc, ele, obj, formatVersion);
		DefSize toolBarHeight = obj.getToolBarHeight();
		// A null height writes nothing here, which mirrors load skipping empty height text.
		// Otherwise toString gives the text that load parses back.
		if (toolBarHeight != null) {
			DomHelper.writeAttr(ele, "ToolBarHeight", toolBarHeight.toString(), "");
		}
		DomHelper.writeAttr(ele, "ToolBarBackColor", obj.getToolBarBackColor(), "");
	}

}
