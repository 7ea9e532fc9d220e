/*
 * Holds the style and colour of each of the four edges of a cell border, as a leaf node of the
 * Excel template metadata under a Display. Styles are ExcelCellBorderType codes starting at
 * Border_None, and colours are strings starting empty; the setters store whatever they are given
 * without checks. clone copies all eight values into a fresh instance. The node reports no
 * children and returns null for any child tag.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelBorder extends AbstractMetaObject {
	public static final String TAG_NAME = "Border";
	
	/**
	 * Style setters accept any int, including -1 from a failed ExcelCellBorderType.parse, and
	 * store it as it is.
	 */
	private int leftStyle = ExcelCellBorderType.Border_None;
	/**
	 * Colours are free-form strings with an empty default; no format is enforced here.
	 */
	private String leftColor = "";
	private int topStyle = ExcelCellBorderType.Border_None;
	private String topColor = "";
	private int rightStyle = ExcelCellBorderType.Border_None;
	private String rightColor = "";
	private int bottomStyle = ExcelCellBorderType.Border_None;
	private String bottomColor = "";

	public void setLeftStyle(int leftStyle) {
		this.leftStyle = leftStyle;
	}

	public int getLeftStyle() {
		return leftStyle;
	}

	public void setLeftColor(String leftColor) {
		this.leftColor = leftColor;
	}

	public String getLeftColor() {
		return leftColor;
	}

	public void setTopStyle(int topStyle) {
		this.topStyle = topStyle;
	}

	public int getTopStyle() {
		return topStyle;
	}

	public void setTopColor(String topColor) {
		this.topColor = topColor;
	}

	public String getTopColor() {
		return topColor;
	}

	public void setRightStyle(int rightStyle) {
		this.rightStyle = rightStyle;
	}

	public int getRightStyle() {
		return rightStyle;
	}

	public void setRightColor(String rightColor) {
		this.rightColor = rightColor;
	}

	public String getRightColor() {
		return rightColor;
	}

	public void setBottomStyle(int bottomStyle) {
		this.bottomStyle = bottomStyle;
	}

	public int getBottomStyle() {
		return bottomStyle;
	}

	public void setBottomColor(String bottomColor) {
		this.bottomColor = bottomColor;
	}

	public String getBottomColor() {
		return bottomColor;
	}

	@Override
	public AbstractMetaObject clone() {
		// newInstance returns a MetaExcelBorder, so this cast holds. The colour strings are shared
		// with the copy, which keeps the copy independent because Java strings are immutable.
		MetaExcelBorder m = (MetaExcelBorder) this.newInstance();
		m.setLeftStyle(leftStyle);
		m.setLeftColor(leftColor);
		m.setTopStyle(topStyle);
		m.setTopColor(topColor);
		m.setRightStyle(rightStyle);
		m.setRightColor(rightColor);
		m.setBottomStyle(bottomStyle);
		m.setBottomColor(bottomColor);
		return m;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelBorder();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Border builds no child nodes, so every tag name yields null.
		return null;
	}
}
