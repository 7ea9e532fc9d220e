/*
 * Describes a text box embedded in a report. Besides position and size from the base embed object,
 * it holds a key, a caption, source settings (source type, table key, field key, formula, impl),
 * two colours and an optional display object. The only child element it builds is Display, which
 * is created empty, stored in the field and returned for the caller to fill. clone copies every
 * field one by one and passes the display through its own clone.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.report.MetaReportDisplay;

import java.util.LinkedList;

public class MetaReportText extends MetaReportEmbedObject {
	public static final String TAG_NAME = "Text";

	private String key = "";
	private String caption = "";
	/**
	 * The source type starts at -1 and keeps that value until setSourceType assigns a code.
	 */
	private int sourceType = -1;
	private String tableKey = "";
	private String fieldKey = "";
	private String formula = "";
	private String impl = "";
	/**
	 * The back colour defaults to empty while the fore colour defaults to "#000000", so an
	 * unconfigured text carries only a fore colour.
	 */
	private String backColor = "";
	private String foreColor = "#000000";
	/**
	 * Stays null unless a Display child is parsed or setDisplay is called, so callers of
	 * getDisplay must allow for null.
	 */
	private MetaReportDisplay display = null;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return this.fieldKey;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormula() {
		return this.formula;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return this.impl;
	}

	public void setBackColor(String backColor) {
		this.backColor = backColor;
	}

	public String getBackColor() {
		return this.backColor;
	}

	public void setForeColor(String foreColor) {
		this.foreColor = foreColor;
	}

	public String getForeColor() {
		return this.foreColor;
	}

	public void setDisplay(MetaReportDisplay display) {
		this.display = display;
	}

	public MetaReportDisplay getDisplay() {
		return this.display;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getCompositeType() {
		return ReportEmbedType.Text;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportText();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A second Display tag replaces the first, because the single field is overwritten rather
		// than added to.
		if ("Display".equals(tagName)) {
			display = new MetaReportDisplay();
			return display;
		}
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaReportText text = new MetaReportText();

		text.setX(super.getX());
		text.setY(super.getY());
		text.setWidth(super.getWidth());
		text.setHeight(super.getHeight());

		text.setKey(this.key);
		text.setCaption(this.caption);
		text.setSourceType(this.sourceType);
		text.setTableKey(this.tableKey);
		text.setFieldKey(this.fieldKey);
		text.setFormula(this.formula);
		text.setImpl(this.impl);

		// Both colours are copied as stored, including an empty back colour.
		text.setBackColor(this.backColor);
		text.setForeColor(this.foreColor);

		// The display goes through its own clone when present, and a null display stays null
		// instead of being dereferenced.
		text.setDisplay(display == null ? null : (MetaReportDisplay) this.display.clone());

		return text;
	}

}
