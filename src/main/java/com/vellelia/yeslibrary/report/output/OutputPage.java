/*
 * Describes one output page: its type, margins, size, index numbers, orientation and clipping
 * flag, plus a grid of sections and optional embed and waterprint objects. The content size is
 * derived from the grid, with sections stacked top to bottom, so widths take the maximum and
 * heights add up. toJSON writes every field, using JSON null for absent child objects. fromJSON
 * reads them back and leaves a child null when its key is missing or null.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class OutputPage implements JSONSerializable {
	/**
	 * Values for pageType; a new page starts as Primary.
	 */
	public static final int Primary = 0;
	public static final int Secondary = 1;

	/**
	 * 0 Primary : 主页面 1 Secondary : 副页面
	 */
	private int pageType = 0;
	private int leftMargin = 0;
	private int topMargin = 0;
	private int rightMargin = 0;
	private int bottomMargin = 0;
	private int pageWidth = 0;
	private int pageHeight = 0;
	private OutputGrid grid = null;
	private OutputEmbed embed = null;
	private OutputWaterprint waterprint = null;
	private int pageIndex = 0;
	/**
	 * Starts at -1 while pageIndex starts at 0, but fromJSON reads a missing key as 0, not -1.
	 */
	private int secondaryPageIndex = -1;
	private int paperOrientation = 0;
	private boolean forceClip = false;

	/**
	 * The grid is created up front so that addSection and the content size methods can be called
	 * on a new page without first setting a grid.
	 */
	public OutputPage() {
		this.grid = new OutputGrid();
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public int getPageType() {
		return this.pageType;
	}

	public void setGrid(OutputGrid grid) {
		this.grid = grid;
	}

	public OutputGrid getGrid() {
		return this.grid;
	}

	public void setEmbed(OutputEmbed embed) {
		this.embed = embed;
	}

	public OutputEmbed getEmbed() {
		return this.embed;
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

	public void addSection(OutputSection section) {
		this.grid.add(section);
	}

	public int getPageWidth() {
		return this.pageWidth;
	}

	public void setPageWidth(int width) {
		this.pageWidth = width;
	}

	public int getPageHeight() {
		return this.pageHeight;
	}

	public void setPageHeight(int height) {
		this.pageHeight = height;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public void setSecondaryPageIndex(int pageIndex) {
		this.secondaryPageIndex = pageIndex;
	}

	public int getSecondaryPageIndex() {
		return this.secondaryPageIndex;
	}

	public void setWaterprint(OutputWaterprint waterprint) {
		this.waterprint = waterprint;
	}

	public OutputWaterprint getWaterprint() {
		return this.waterprint;
	}

	public void setPaperOrientation(int paperOrientation) {
		this.paperOrientation = paperOrientation;
	}

	public int getPaperOrientation() {
		return this.paperOrientation;
	}

	public void setForceClip(boolean forceClip) {
		this.forceClip = forceClip;
	}

	public boolean isForceClip() {
		return this.forceClip;
	}

	/**
	 * The widest section wins because sections sit one above another: sections of width 300 and
	 * 500 give 500. An empty grid gives 0.
	 */
	public int getContentWidth() {
		int re = 0;

		int count = this.grid.size();
		for (int i = 0; i < count; i++) {
			OutputSection section = this.grid.get(i);
			re = Math.max(re, section.getContentWidth());
		}

		return re;
	}

	/**
	 * Section heights are summed: heights 100 and 200 give 300. An empty grid gives 0.
	 */
	public int getContentHeight() {
		int re = 0;

		int count = this.grid.size();
		for (int i = 0; i < count; i++) {
			OutputSection section = this.grid.get(i);
			re += section.getContentHeight();
		}

		return re;
	}

	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();

		jso.put("pageType", this.pageType);
		jso.put("leftMargin", this.leftMargin);
		jso.put("topMargin", this.topMargin);
		jso.put("rightMargin", this.rightMargin);
		jso.put("bottomMargin", this.bottomMargin);
		jso.put("pageWidth", this.pageWidth);
		jso.put("pageHeight", this.pageHeight);
		// A null child is written as JSONObject.NULL so the key is always present; fromJSON turns
		// it back into null.
		jso.put("grid", this.grid == null ? JSONObject.NULL : this.grid.toJSON());
		jso.put("embed", this.embed == null ? JSONObject.NULL : this.embed.toJSON());
		jso.put("waterprint", this.waterprint == null ? JSONObject.NULL : this.waterprint.toJSON());
		jso.put("pageIndex", this.pageIndex);
		jso.put("secondaryPageIndex", this.secondaryPageIndex);
		jso.put("paperOrientation", this.paperOrientation);
		jso.put("forceClip", this.forceClip);

		return jso;
	}

	public void fromJSON(JSONObject jso) throws Exception {
		// Each missing numeric key reads as 0 and a missing forceClip as false, since optInt and
		// optBoolean fall back to those values.
		this.pageType = jso.optInt("pageType");
		this.leftMargin = jso.optInt("leftMargin");
		this.topMargin = jso.optInt("topMargin");
		this.rightMargin = jso.optInt("rightMargin");
		this.bottomMargin = jso.optInt("bottomMargin");
		this.pageWidth = jso.optInt("pageWidth");
		this.pageHeight = jso.optInt("pageHeight");
		// JsonReader.read returns null when the key is missing or not an object, so after this the
		// grid may be null even though the constructor had created one.
		this.grid = JsonReader.read(new OutputGrid(), jso.optJSONObject("grid"));
		this.embed = JsonReader.read(new OutputEmbed(), jso.optJSONObject("embed"));
		this.waterprint = JsonReader.read(new OutputWaterprint(), jso.optJSONObject("waterprint"));
		this.pageIndex = jso.optInt("pageIndex");
		this.secondaryPageIndex = jso.optInt("secondaryPageIndex");
		this.paperOrientation = jso.optInt("paperOrientation");
		this.forceClip = jso.optBoolean("forceClip");
	}

}
