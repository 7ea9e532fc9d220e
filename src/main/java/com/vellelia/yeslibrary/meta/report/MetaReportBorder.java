/*
 * Border settings for a report element: an integer style and a string color for each of the left,
 * top, right and bottom sides. The object is a leaf in the metadata tree. It accepts no child tags
 * and reports no children, and clone copies all eight side values into a fresh instance obtained
 * through newInstance.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportBorder extends AbstractMetaObject {
	public static final String TAG_NAME = "Border";
	/**
	 * Each style starts at 0 and each color starts as an empty string until a value is set.
	 */
	private int leftStyle = 0;
	private String leftColor = "";
	private int topStyle = 0;
	private String topColor = "";
	private int rightStyle = 0;
	private String rightColor = "";
	private int bottomStyle = 0;
	private String bottomColor = "";

	public MetaReportBorder() {
	}

	public void setLeftStyle(int leftStyle) {
		this.leftStyle = leftStyle;
	}

	public int getLeftStyle() {
		return this.leftStyle;
	}

	public void setLeftColor(String leftColor) {
		this.leftColor = leftColor;
	}

	public String getLeftColor() {
		return this.leftColor;
	}

	public void setTopStyle(int topStyle) {
		this.topStyle = topStyle;
	}

	public int getTopStyle() {
		return this.topStyle;
	}

	public void setTopColor(String topColor) {
		this.topColor = topColor;
	}

	public String getTopColor() {
		return this.topColor;
	}

	public void setRightStyle(int rightStyle) {
		this.rightStyle = rightStyle;
	}

	public int getRightStyle() {
		return this.rightStyle;
	}

	public void setRightColor(String rightColor) {
		this.rightColor = rightColor;
	}

	public String getRightColor() {
		return this.rightColor;
	}

	public void setBottomStyle(int bottomStyle) {
		this.bottomStyle = bottomStyle;
	}

	public int getBottomStyle() {
		return this.bottomStyle;
	}

	public void setBottomColor(String bottomColor) {
		this.bottomColor = bottomColor;
	}

	public String getBottomColor() {
		return this.bottomColor;
	}

	/**
	 * Returns null for every tag instead of throwing, so unexpected child tags under a border do
	 * not raise the unsupported-tag error that MetaReport uses.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Left empty because a border has no child objects to add.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportBorder();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy comes from newInstance, so the cast succeeds only while newInstance returns a
		// MetaReportBorder. The String colors can be shared because Java strings are immutable.
		MetaReportBorder border = (MetaReportBorder) this.newInstance();
		border.setLeftStyle(this.leftStyle);
		border.setLeftColor(this.leftColor);
		border.setTopStyle(this.topStyle);
		border.setTopColor(this.topColor);
		border.setRightStyle(this.rightStyle);
		border.setRightColor(this.rightColor);
		border.setBottomStyle(this.bottomStyle);
		border.setBottomColor(this.bottomColor);
		return border;
	}
}
