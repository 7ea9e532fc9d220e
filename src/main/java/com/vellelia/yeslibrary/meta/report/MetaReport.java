/*
 * Metadata for one report: its identity strings, page and paper size, margins and orientation, and
 * up to four child parts (data source, grid, embed, waterprint). During loading,
 * createChildMetaObject creates each child from its tag name and stores it in the matching field.
 * getChildMetaObjects passes those four children to the inherited helper. clone builds an
 * independent copy by copying the plain fields and calling clone on each child that is present.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportEmbed;

import java.util.Arrays;
import java.util.LinkedList;

public class MetaReport extends AbstractMetaObject {
	public static final String TAG_NAME = "Report";
	private String key = "";
	private String caption = "";
	private String formKey = "";
	private String group = "";
	/**
	 * A new report counts as the default unless a loader or caller sets this to false.
	 */
	private boolean isDefault = true;
	private boolean isVirtualPage = false;
	/**
	 * The page and paper ids both start as "A4", while every numeric size, margin and orientation
	 * starts at 0 until it is set explicitly.
	 */
	private String pageID = "A4";
	private int pageWidth = 0;
	private int pageHeight = 0;
	private String paperID = "A4";
	private int paperWidth = 0;
	private int paperHeight = 0;
	private int leftMargin = 0;
	private int topMargin = 0;
	private int rightMargin = 0;
	private int bottomMargin = 0;
	private int pageOrientation = 0;
	private int paperOrientation = 0;
	/**
	 * The four child parts stay null until createChildMetaObject or a setter fills them, so
	 * callers must check for null before using them.
	 */
	private MetaReportDataSource reportDataSource = null;
	private MetaReportGrid grid = null;
	private MetaReportEmbed embed = null;
	private MetaReportWaterprint waterprint = null;

	public MetaReport() {
	}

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

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getFormKey() {
		return this.formKey;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getGroup() {
		return this.group;
	}

	public void setDefault(boolean isDefaultValue) {
		this.isDefault = isDefaultValue;
	}

	public boolean isDefault() {
		return this.isDefault;
	}

	public void setVirtualPage(boolean isVirtualPage) {
		this.isVirtualPage = isVirtualPage;
	}

	public boolean isVirtualPage() {
		return this.isVirtualPage;
	}

	public void setPageID(String pageID) {
		this.pageID = pageID;
	}

	public String getPageID() {
		return this.pageID;
	}

	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
	}

	public int getPageWidth() {
		return this.pageWidth;
	}

	public void setPageHeight(int pageHeight) {
		this.pageHeight = pageHeight;
	}

	public int getPageHeight() {
		return this.pageHeight;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public String getPaperID() {
		return this.paperID;
	}

	public void setPaperWidth(int paperWidth) {
		this.paperWidth = paperWidth;
	}

	public int getPaperWidth() {
		return this.paperWidth;
	}

	public void setPaperHeight(int paperHeight) {
		this.paperHeight = paperHeight;
	}

	public int getPaperHeight() {
		return this.paperHeight;
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getLeftMargin() {
		return this.leftMargin;
	}

	public void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public int getTopMargin() {
		return this.topMargin;
	}

	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}

	public int getRightMargin() {
		return this.rightMargin;
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public int getBottomMargin() {
		return this.bottomMargin;
	}

	public void setPageOrientation(int pageOrientation) {
		this.pageOrientation = pageOrientation;
	}

	public int getPageOrientation() {
		return this.pageOrientation;
	}

	public void setPaperOrientation(int paperOrientation) {
		this.paperOrientation = paperOrientation;
	}

	public int getPaperOrientation() {
		return this.paperOrientation;
	}

	public void setDataSource(MetaReportDataSource reportDataSource) {
		this.reportDataSource = reportDataSource;
	}

	public MetaReportDataSource getDataSource() {
		return this.reportDataSource;
	}

	public void setGrid(MetaReportGrid grid) {
		this.grid = grid;
	}

	public MetaReportGrid getGrid() {
		return this.grid;
	}

	public void setEmbed(MetaReportEmbed embed) {
		this.embed = embed;
	}

	public MetaReportEmbed getEmbed() {
		return this.embed;
	}

	public void setWaterprint(MetaReportWaterprint waterprint) {
		this.waterprint = waterprint;
	}

	public MetaReportWaterprint getWaterprint() {
		return this.waterprint;
	}

	/**
	 * Returns a blank report with the field defaults and no children, which is unlike clone, where
	 * the current values are carried over.
	 */
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReport();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if ("DataSource".equals(tagName)) {
			result = this.reportDataSource = new MetaReportDataSource();
		} else if ("Grid".equals(tagName)) {
			result = this.grid = new MetaReportGrid();
		} else if ("Embed".equals(tagName)) {
			result = this.embed = new MetaReportEmbed();
		} else if ("Waterprint".equals(tagName)) {
			result = this.waterprint = new MetaReportWaterprint();
		} else {
			// Any other tag name, including null, is rejected with UNSUPPORTED_TAG_NAME, and the
			// offending name is passed as the message argument.
			throw new MetaException(MetaException.UNSUPPORTED_TAG_NAME, new ErrorInfo(R.string.UnsupportedTagName, Arrays.asList(new
					String[] { tagName })));
		}

		return result;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Passes all four child references in a fixed order, and any of them may still be null at
		// this point.
		addAll2(list, this.reportDataSource, this.grid, this.embed, this.waterprint);
	}

	@Override
	public AbstractMetaObject clone() {
		// Strings and ints are copied directly. Each child is copied through its own clone, so the
		// copy never shares a child object with this report, and a null child stays null.
		MetaReport report = new MetaReport();
		report.setKey(this.key);
		report.setCaption(this.caption);
		report.setFormKey(this.formKey);
		report.setGroup(this.group);
		report.setDefault(this.isDefault);
		report.setVirtualPage(this.isVirtualPage);
		report.setPageID(this.pageID);
		report.setPaperID(this.paperID);
		report.setPageWidth(this.pageWidth);
		report.setPageHeight(this.pageHeight);
		report.setPaperWidth(this.paperWidth);
		report.setPaperHeight(this.paperHeight);
		report.setLeftMargin(this.leftMargin);
		report.setTopMargin(this.topMargin);
		report.setRightMargin(this.rightMargin);
		report.setBottomMargin(this.bottomMargin);
		report.setPageOrientation(this.pageOrientation);
		report.setPaperOrientation(this.paperOrientation);
		report.setDataSource(this.reportDataSource == null ? null : (MetaReportDataSource) this.reportDataSource.clone());
		report.setGrid(this.grid == null ? null : (MetaReportGrid) this.grid.clone());
		report.setEmbed(this.embed == null ? null : (MetaReportEmbed) this.embed.clone());
		report.setWaterprint(this.waterprint == null ? null : (MetaReportWaterprint) this.waterprint.clone());
		return report;
	}
}
