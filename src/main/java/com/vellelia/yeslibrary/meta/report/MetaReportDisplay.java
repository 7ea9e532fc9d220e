/*
 * Holds how a report element is shown: optional font, format and border sub-objects, two alignment
 * codes, two colours and a show type. While a document is read, createChildMetaObject creates the
 * sub-object matching a "Font", "Format" or "Border" tag and stores it in its field. Code that
 * builds a display by hand can use the ensure methods instead, which create a missing sub-object
 * on first use. clone gives the copy each sub-object's clone instead of the same reference.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDisplay extends AbstractMetaObject {
	public static final String TAG_NAME = "Display";
	private MetaReportFont font = null;
	private MetaReportFormat format = null;
	private MetaReportBorder border = null;
	/**
	 * Default alignment codes, kept until a setter changes them; clone copies them as they are.
	 */
	private int hAlign = 1;
	private int vAlign = 16;
	private String backColor = "";
	private String foreColor = "";
	private String showType = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// Any of the three may be null if its tag never appeared and no setter or ensure method
		// filled it.
		this.addAll2(objs, this.font, this.format, this.border);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A second tag of the same kind replaces the earlier object, and an unknown tag returns
		// null and changes nothing. The new object is only stored and returned here, with no
		// further setup in this method.
		AbstractMetaObject metaObject = null;

		if ("Font".equals(tagName)) {
			metaObject = this.font = new MetaReportFont();
		} else if (MetaReportFormat.TAG_NAME.equals(tagName)) {
			metaObject = this.format = new MetaReportFormat();
		} else if ("Border".equals(tagName)) {
			metaObject = this.border = new MetaReportBorder();
		}

		return metaObject;
	}

	public void setFont(MetaReportFont font) {
		this.font = font;
	}

	public MetaReportFont getFont() {
		return this.font;
	}

	/**
	 * Returns the existing font when there is one, so repeated calls hand back the same instance;
	 * ensureFormat and ensureBorder follow the same pattern.
	 */
	public MetaReportFont ensureFont() {
		if (this.font == null) {
			this.font = new MetaReportFont();
		}
		return this.font;
	}

	public void setFormat(MetaReportFormat format) {
		this.format = format;
	}

	public MetaReportFormat getFormat() {
		return this.format;
	}

	public MetaReportFormat ensureFormat() {
		if (this.format == null) {
			this.format = new MetaReportFormat();
		}
		return this.format;
	}

	public void setBorder(MetaReportBorder border) {
		this.border = border;
	}

	public MetaReportBorder getBorder() {
		return this.border;
	}

	public MetaReportBorder ensureBorder() {
		if (this.border == null) {
			this.border = new MetaReportBorder();
		}
		return this.border;
	}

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

	public String getBackColor() {
		return this.backColor;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public String getForeColor() {
		return this.foreColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowType() {
		return this.showType;
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast requires newInstance to return a MetaReportDisplay. Each non-null sub-object is
		// replaced by its own clone, while null ones stay null in the copy.
		MetaReportDisplay display = (MetaReportDisplay) this.newInstance();
		display.setFont(this.font == null ? null : (MetaReportFont) this.font.clone());
		display.setFormat(this.format == null ? null : (MetaReportFormat) this.format.clone());
		display.setBorder(this.border == null ? null : (MetaReportBorder) this.border.clone());
		display.setHAlign(this.hAlign);
		display.setVAlign(this.vAlign);
		display.setBackColor(this.backColor);
		display.setForeColor(this.foreColor);
		display.setShowType(this.showType);
		return display;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportDisplay();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
