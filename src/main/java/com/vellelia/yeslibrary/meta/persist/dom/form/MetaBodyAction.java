/*
 * Moves a form body's layout settings between its DOM element and a MetaBody. Size texts go
 * through DefSize.parse. Alignment and scroll values go through the parse and toString helpers of
 * their enum-like types. Load and save pass the same default text for each attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBodyAction extends BaseDomAction<MetaBody> {

	@Override
	public void load(Document doc, Element node, MetaBody obj, int version) {
		// Width prefers the Android-specific attribute. If AndroidWidth is absent and Width is
		// set, Width's text is parsed; if both are set, AndroidWidth wins.
		String width = DomHelper.readAttr(node, "AndroidWidth", "");
		String dWidth = DomHelper.readAttr(node, "Width", "");
		// TextUtils.isEmpty treats null and "" alike, so either form of a missing AndroidWidth
		// falls through to Width.
		if (!TextUtils.isEmpty(width)) {
			obj.setWidth(DefSize.parse(width));
		} else {
			obj.setWidth(DefSize.parse(dWidth));
		}

		// Height follows the same rule: AndroidHeight is used first, and Height only when
		// AndroidHeight is empty.
		String height = DomHelper.readAttr(node, "AndroidHeight", "");
		String dHeight = DomHelper.readAttr(node, "Height", "");
		if (!TextUtils.isEmpty(height)) {
			obj.setHeight(DefSize.parse(height));
		} else {
			obj.setHeight(DefSize.parse(dHeight));
		}

		// Pop-up sizes and margins are parsed even when the attribute is absent, so in that case
		// DefSize.parse receives empty text.
		obj.setPopWidth(DefSize.parse(DomHelper.readAttr(node, "PopWidth", "")));
		obj.setPopHeight(DefSize.parse(DomHelper.readAttr(node, "PopHeight", "")));
		// The defaults here are Left, Center and Visible, and save passes the same texts, so both
		// directions agree on the baseline values.
		obj.setHAlign(HAlignment.parse(DomHelper.readAttr(node, "HAlign", "Left")));
		obj.setVAlign(VAlignment.parse(DomHelper.readAttr(node, "VAlign", "Center")));
		obj.setOverflowX(ScrollType.parse(DomHelper.readAttr(node, "OverflowX", "Visible")));
		obj.setOverflowY(ScrollType.parse(DomHelper.readAttr(node, "OverflowY", "Visible")));
		obj.setTopMargin(DefSize.parse(DomHelper.readAttr(node, "TopMargin", "")));
		obj.setBottomMargin(DefSize.parse(DomHelper.readAttr(node, "BottomMargin", "")));
		obj.setLeftMargin(DefSize.parse(DomHelper.readAttr(node, "LeftMargin", "")));
		obj.setRightMargin(DefSize.parse(DomHelper.readAttr(node, "RightMargin", "")));
		obj.setProvider(DomHelper.readAttr(node, "Provider", ""));
		// Resizable defaults to true on both sides, unlike most other attributes of this element,
		// whose defaults are empty text.
		obj.setResizable(DomHelper.readAttr(node, "Resizable", true));
	}

	@Override
	public void save(Document doc, Element node, MetaBody obj, int version) {
		// Width, height and pop-up sizes call toString on the instance itself. Each is therefore
		// written only when non-null.
		DefSize size = obj.getWidth();
		if (size != null)
			DomHelper.writeAttr(node, "Width", size.toString(), "");

		size = obj.getHeight();
		if (size != null)
			DomHelper.writeAttr(node, "Height", size.toString(), "");

		size = obj.getPopWidth();
		if (size != null)
			DomHelper.writeAttr(node, "PopWidth", size.toString(), "");

		size = obj.getPopHeight();
		if (size != null)
			DomHelper.writeAttr(node, "PopHeight", size.toString(), "");

		DomHelper.writeAttr(node, "HAlign", HAlignment.toString(obj.getHAlign()), "Left");
		DomHelper.writeAttr(node, "VAlign", VAlignment.toString(obj.getVAlign()), "Center");
		DomHelper.writeAttr(node, "OverflowX", ScrollType.toString(obj.getOverflowX()), "Visible");
		DomHelper.writeAttr(node, "OverflowY", ScrollType.toString(obj.getOverflowY()), "Visible");
		// Margins use the static DefSize.toString, which takes the object as an argument, so these
		// lines need no null check of their own.
		DomHelper.writeAttr(node, "TopMargin", DefSize.toString(obj.getTopMargin()), "");
		DomHelper.writeAttr(node, "BottomMargin", DefSize.toString(obj.getBottomMargin()), "");
		DomHelper.writeAttr(node, "LeftMargin", DefSize.toString(obj.getLeftMargin()), "");
		DomHelper.writeAttr(node, "RightMargin", DefSize.toString(obj.getRightMargin()), "");
		DomHelper.writeAttr(node, "Provider", obj.getProvider(), "");
		DomHelper.writeAttr(node, "Resizable", obj.isResizable(), true);
	}

}
