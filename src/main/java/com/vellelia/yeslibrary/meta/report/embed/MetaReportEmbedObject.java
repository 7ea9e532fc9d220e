package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;

/**
 * Base of the objects embedded in a report page (text, image, chart): the position and size of
 * the object on the page. getCompositeType gives the ReportEmbedType of the subclass.
 */
public abstract class MetaReportEmbedObject extends AbstractCompositeObject {

	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
