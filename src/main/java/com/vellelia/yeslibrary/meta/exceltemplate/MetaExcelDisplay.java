/*
 * Groups the look of a template cell: optional Font, Format and Border child nodes, plus
 * alignment, colours and text wrapping. Children are created either when createChildMetaObject
 * meets their tags or on demand through ensureFont and ensureBorder. getChildMetaObjects hands all
 * three child fields to addAll2. clone deep-copies each child that is present and copies the other
 * settings.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelDisplay extends AbstractMetaObject {
	public static final String TAG_NAME = "Display";

	/**
	 * Children start null, so getFont, getFormat and getBorder may return null. Only font and
	 * border have ensure methods.
	 */
	private MetaExcelFont font = null;
	private MetaExcelFormat format = null;
	private MetaExcelBorder border = null;
	/**
	 * Alignment holds HAlignment and VAlignment constants, and both start at CENTER.
	 */
	private int hAlign = HAlignment.CENTER;
	private int vAlign = VAlignment.CENTER;
	/**
	 * Colours default to empty strings and are stored as given.
	 */
	private String backColor = "";
	private String foreColor = "";
	private boolean wrapText = false;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		// All three fields are passed, even those still null.
		addAll2(childs, this.font, this.format, this.border);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setFont(MetaExcelFont font) {
		this.font = font;
	}

	public MetaExcelFont getFont() {
		return font;
	}

	/**
	 * 当font为null的时候，构造一个font并设置。
	 */
	public MetaExcelFont ensureFont() {
		if (this.font == null) {
			this.font = new MetaExcelFont();
		}
		return this.font;
	}

	public void setFormat(MetaExcelFormat format) {
		this.format = format;
	}

	public MetaExcelFormat getFormat() {
		return format;
	}

	public void setBorder(MetaExcelBorder border) {
		this.border = border;
	}

	public MetaExcelBorder getBorder() {
		return border;
	}

	public MetaExcelBorder ensureBorder() {
		// The first call creates a MetaExcelBorder with every edge at Border_None. Later calls
		// return that same instance, so edits made through it stay on this display.
		if (this.border == null) {
			this.border = new MetaExcelBorder();
		}
		return this.border;
	}

	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getHAlign() {
		return hAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public int getVAlign() {
		return vAlign;
	}

	public String getBackColor() {
		return backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public String getForeColor() {
		return foreColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public boolean isWrapText() {
		return wrapText;
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelDisplay newObj = (MetaExcelDisplay) this.newInstance();
		// Each child is cloned, so the copy owns separate font, format and border objects; a null
		// child stays null.
		newObj.setFont(this.font == null ? null : (MetaExcelFont) this.font.clone());
		newObj.setFormat(this.format == null ? null : (MetaExcelFormat) this.format.clone());
		newObj.setBorder(this.border == null ? null : (MetaExcelBorder) this.border.clone());
		newObj.setHAlign(this.hAlign);
		newObj.setVAlign(this.vAlign);
		newObj.setBackColor(this.backColor);
		newObj.setForeColor(this.foreColor);
		newObj.setWrapText(this.wrapText);
		return newObj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelDisplay();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// A repeated tag replaces the earlier child. Any other tag returns null.
		if (MetaExcelFont.TAG_NAME.equals(tagName)) {
			this.font = new MetaExcelFont();
			child = this.font;
		} else if (MetaExcelFormat.TAG_NAME.equals(tagName)) {
			this.format = new MetaExcelFormat();
			child = this.format;
		} else if (MetaExcelBorder.TAG_NAME.equals(tagName)) {
			this.border = new MetaExcelBorder();
			child = this.border;
		}
		return child;
	}
}
