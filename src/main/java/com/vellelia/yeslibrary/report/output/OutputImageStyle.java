/*
 * Holds a single image scale type, starting at 1, and clone returns a new style carrying the same
 * value.
 */
package com.vellelia.yeslibrary.report.output;

public class OutputImageStyle {

	private int imageScaleType = 1;

	public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	public OutputImageStyle clone() {
		OutputImageStyle style = new OutputImageStyle();
		style.setImageScaleType(imageScaleType);

		return style;
	}

}
