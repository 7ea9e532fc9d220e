/*
 * Holds the display format of a grid cell read from a CellFormat element: horizontal and vertical
 * alignment plus four independent border flags. It accepts no child elements, so reading goes no
 * deeper than this object. clone copies all six values into a new instance from newInstance.
 * MetaGridCell holds at most one of these at a time, created by its tag handler or by
 * ensureCellFormat.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridCellFormat extends AbstractMetaObject{
	public final static String TAG_NAME = "CellFormat";
	
	// horizontal start / vertical center gravity
	private int hAlign = HAlignment.LEFT;
	private int vAlign = VAlignment.CENTER;
	/**
	 * All four borders start off, so a format with no border settings reports none.
	 */
	private boolean leftBorder = false;
	private boolean topBorder = false;
	private boolean rightBorder = false;
	private boolean bottomBorder = false;

	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getHAlign() {
		return this.hAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public int getVAlign() {
		return this.vAlign;
	}

	public void setLeftBorder(boolean leftBorder) {
		this.leftBorder = leftBorder;
	}

	public boolean isLeftBorder() {
		return this.leftBorder;
	}

	public void setTopBorder(boolean topBorder) {
		this.topBorder = topBorder;
	}

	public boolean isTopBorder() {
		return this.topBorder;
	}

	public void setRightBorder(boolean rightBorder) {
		this.rightBorder = rightBorder;
	}

	public boolean isRightBorder() {
		return this.rightBorder;
	}

	public void setBottomBorder(boolean bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public boolean isBottomBorder() {
		return this.bottomBorder;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaGridCellFormat cellFormat = (MetaGridCellFormat) this.newInstance();
		cellFormat.setHAlign(this.hAlign);
		cellFormat.setVAlign(this.vAlign);
		cellFormat.setLeftBorder(this.leftBorder);
		cellFormat.setTopBorder(this.topBorder);
		cellFormat.setRightBorder(this.rightBorder);
		cellFormat.setBottomBorder(this.bottomBorder);
		return cellFormat;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaGridCellFormat();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> defaultChilds) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
