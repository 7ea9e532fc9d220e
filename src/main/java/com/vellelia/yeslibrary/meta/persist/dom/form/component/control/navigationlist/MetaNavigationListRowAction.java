/*
 * Reads and writes a navigation list row's colours, font size and five padding values. For each
 * padding, load takes the Android-prefixed attribute when it is non-empty and otherwise the
 * generic one, while save writes only the generic names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationListRowAction extends BaseDomAction<MetaNavigationListRow> {
	@Override
	public void load(Document document, Element node, MetaNavigationListRow meta, int readStatus) {
		meta.setBackColor(DomHelper.readAttr(node, "BackColor", ""));
		meta.setForeColor(DomHelper.readAttr(node, "ForeColor", ""));
		// A FontSize of -1 marks an absent value, and save uses the same -1 default.
		meta.setFontSize(DomHelper.readAttr(node, "FontSize", -1));
		meta.setHighlightColor(DomHelper.readAttr(node, "HighlightColor", ""));

		// Android-specific paddings take precedence over the generic ones
		String tmp = null;
		// Example: AndroidPadding="8dp" with Padding="4dp" gives a padding of 8dp; an empty
		// AndroidPadding falls back to 4dp, and with both absent the padding is the empty string.
		tmp = DomHelper.readAttr(node, "AndroidPadding", "");
		if (!TextUtils.isEmpty(tmp)) {
			meta.setPadding(tmp);
		}
		else {
			meta.setPadding(DomHelper.readAttr(node, "Padding", ""));
		}

		// Each side repeats the check on its own, so the top can come from AndroidTopPadding while
		// the left comes from LeftPadding.
		tmp = DomHelper.readAttr(node, "AndroidTopPadding", "");
		if (!TextUtils.isEmpty(tmp)) {
			meta.setTopPadding(tmp);
		}
		else {
			meta.setTopPadding(DomHelper.readAttr(node, "TopPadding", ""));
		}

		tmp = DomHelper.readAttr(node, "AndroidRightPadding", "");
		if (!TextUtils.isEmpty(tmp)) {
			meta.setRightPadding(tmp);
		}
		else {
			meta.setRightPadding(DomHelper.readAttr(node, "RightPadding", ""));
		}

		tmp = DomHelper.readAttr(node, "AndroidBottomPadding", "");
		if (!TextUtils.isEmpty(tmp)) {
			meta.setBottomPadding(tmp);
		}
		else {
			meta.setBottomPadding(DomHelper.readAttr(node, "BottomPadding", ""));
		}

		tmp = DomHelper.readAttr(node, "AndroidLeftPadding", "");
		if (!TextUtils.isEmpty(tmp)) {
			meta.setLeftPadding(tmp);
		}
		else {
			meta.setLeftPadding(DomHelper.readAttr(node, "LeftPadding", ""));
		}
	}

	@Override
	public void save(Document document, Element node, MetaNavigationListRow meta, int writeStatus) {
		DomHelper.writeAttr(node, "BackColor", meta.getBackColor(), "");
		DomHelper.writeAttr(node, "ForeColor", meta.getForeColor(), "");
		DomHelper.writeAttr(node, "FontSize", meta.getFontSize(), -1);
		DomHelper.writeAttr(node, "HighlightColor", meta.getHighlightColor(), "");
		// Only generic padding names are written, so a value loaded from AndroidPadding is saved
		// as Padding and no Android attribute is written back.
		DomHelper.writeAttr(node, "Padding", meta.getPadding(), "");
		DomHelper.writeAttr(node, "TopPadding", meta.getTopPadding(), "");
		DomHelper.writeAttr(node, "RightPadding", meta.getRightPadding(), "");
		DomHelper.writeAttr(node, "BottomPadding", meta.getBottomPadding(), "");
		DomHelper.writeAttr(node, "LeftPadding", meta.getLeftPadding(), "");
	}
}
