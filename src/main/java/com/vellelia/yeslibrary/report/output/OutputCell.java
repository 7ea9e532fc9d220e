/*
 * Describes one report cell: a type code of Text or Image, its colors and display settings, its
 * place in a merged block, and a few extra flags. Several getters read through the optional
 * OutputDisplay and fall back to fixed values when it is absent, while setImageScaleType builds
 * the display on demand. clone copies field by field and shares every object reference, and toJSON
 * and fromJSON carry all fields except templateCell.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class OutputCell implements JSONSerializable
{
	// 内容类型
	public final static int Text = 0;

	public final static int Image = 1;

	private int type = OutputCell.Text;

	private String text = null;

	private String imageURL = null;

	private OutputColor backColor = null;

	private OutputColor foreColor = null;

	/**
	 * May stay null; getImageScaleType, getShowType, getEncodingType, getErrorCorrectionLevel and
	 * getMargin all check for that before reading.
	 */
	private OutputDisplay display = null;

	// 单元格合并
	private boolean isMerged = false;

	private boolean isMergedHead = false;

	/**
	 * Spans are stored as given, with no check against isMerged or isMergedHead; both spans start
	 * at 0.
	 */
	private int mergedRowSpan = 0;

	private int mergedColumnSpan = 0;

	// 自定义属性
	private int overflowType = 0;

	private boolean fillEmptyContent = false;

	private  int imageSourceType = 1;

	/**
	 * Held only in memory: clone passes the same reference along, but toJSON writes no key for it,
	 * so it is null after fromJSON on a new cell.
	 */
	private Object templateCell = null;

	public OutputCell() {

	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getImageURL() {
		return imageURL;
	}

	public OutputColor getBackColor() {
		return backColor;
	}

	public void setBackColor(OutputColor backColor) {
		this.backColor = backColor;
	}

	public OutputColor getForeColor() {
		return foreColor;
	}

	public void setForeColor(OutputColor foreColor) {
		this.foreColor = foreColor;
	}

	public void setMerged(boolean isMerged) {
		this.isMerged = isMerged;
	}

	public boolean isMerged() {
		return isMerged;
	}

	public void setMergedHead(boolean isMergedHead) {
		this.isMergedHead = isMergedHead;
	}

	public boolean isMergedHead() {
		return isMergedHead;
	}

	public void setMergedRowSpan(int mergedRowSpan) {
		this.mergedRowSpan = mergedRowSpan;
	}

	public int getMergedRowSpan() {
		return mergedRowSpan;
	}

	public void setMergedColumnSpan(int mergedColumnSpan) {
		this.mergedColumnSpan = mergedColumnSpan;
	}

	public int getMergedColumnSpan() {
		return mergedColumnSpan;
	}

	public void setOverflowType(int overflowType) {
		this.overflowType = overflowType;
	}

	public int getOverflowType() {
		return overflowType;
	}

	public void setFillEmptyContent(boolean fillEmptyContent) {
		this.fillEmptyContent = fillEmptyContent;
	}

	public boolean isFillEmptyContent() {
		return fillEmptyContent;
	}

	public void setImageSourceType(int imageSourceType) {
		this.imageSourceType = imageSourceType;
	}

	public int getImageSourceType() {
		return imageSourceType;
	}

	/**
	 * Reads without creating anything: with no display or no image style it answers 1 instead.
	 */
	public int getImageScaleType() {
		if(display == null || display.getImageStyle() == null) return 1;
		return display.getImageStyle().getImageScaleType();
	}

	public void setImageScaleType(int imageScaleType) {
		// Creates the display and, through ensureImageStyle, its image style when either is
		// missing, so after this call getDisplay is never null.
		if(display == null)display = new OutputDisplay();
		display.ensureImageStyle().setImageScaleType(imageScaleType);
	}

	public OutputDisplay getDisplay() {
		return display;
	}

	public void setDisplay(OutputDisplay display) {
		this.display = display;
	}

	public void setTemplateCell(Object templateCell) {
		this.templateCell = templateCell;
	}

	public Object getTemplateCell() {
		return templateCell;
	}

	public String getShowType(){
		// No display yields an empty string here and in the two getters below; getMargin answers 0
		// instead.
		if(display == null) return "";
		return display.getShowType();
	}

	public String getEncodingType(){
		if(display == null) return  "";
		return display.getEncodingType();
	}

	public String getErrorCorrectionLevel(){
		if(display == null) return "";
		return display.getErrorCorrectionLevel();
	}

	public int getMargin(){
		if(display == null) return  0;
		return display.getMargin();
	}

	@Override
	public OutputCell clone()
	{
		// Shallow copy: backColor, foreColor, display and templateCell are shared with this cell.
		// For example, calling setImageScaleType on the copy changes the image style seen by the
		// original whenever display was already set, because both cells point at one
		// OutputDisplay.
		OutputCell clone = new OutputCell();

		clone.setType(type);
		clone.setText(text);
		clone.setImageURL(imageURL);
		clone.setBackColor(backColor);
		clone.setForeColor(foreColor);
		clone.setDisplay(display);
		clone.setMerged(isMerged);
		clone.setMergedHead(isMergedHead);
		clone.setMergedRowSpan(mergedRowSpan);
		clone.setMergedColumnSpan(mergedColumnSpan);
		clone.setOverflowType(overflowType);
		clone.setFillEmptyContent(fillEmptyContent);
		clone.setImageSourceType(imageSourceType);
		clone.setTemplateCell(templateCell);

		return clone;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject oc = new JSONObject();
		oc.put("type", this.type);
		// org.json drops a key whose value is null, so a cell with null text or imageURL writes no
		// such key; fromJSON's optString then reads it back as an empty string, not null.
		oc.put("text", this.text);
		oc.put("imageURL", this.imageURL);
		oc.put("backColor", this.backColor != null ? this.backColor.toJSON() : JSONObject.NULL);
		oc.put("foreColor", this.foreColor != null ? this.foreColor.toJSON() : JSONObject.NULL);
		oc.put("display", this.display != null ? this.display.toJSON() : JSONObject.NULL);
		oc.put("isMerged", this.isMerged);
		oc.put("isMergedHead", this.isMergedHead);
		oc.put("mergedRowSpan", this.mergedRowSpan);
		oc.put("mergedColumnSpan", this.mergedColumnSpan);
		oc.put("overflowType", this.overflowType);
		oc.put("fillEmptyContent", this.fillEmptyContent);
		oc.put("imageSourceType", this.imageSourceType);
		return oc;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// Each field is overwritten; a missing key gives the opt method's default of 0, false or
		// empty string rather than this class's initial value.
		this.type = json.optInt("type");
		this.text = json.optString("text");
		this.imageURL = json.optString("imageURL");
		this.backColor = JsonReader.read(new OutputColor(), json.optJSONObject("backColor"));
		this.foreColor = JsonReader.read(new OutputColor(), json.optJSONObject("foreColor"));
		this.display = JsonReader.read(new OutputDisplay(), json.optJSONObject("display"));
		this.isMerged = json.optBoolean("isMerged");
		this.isMergedHead = json.optBoolean("isMergedHead");
		this.mergedRowSpan = json.optInt("mergedRowSpan");
		this.mergedColumnSpan = json.optInt("mergedColumnSpan");
		this.overflowType = json.optInt("overflowType");
		this.fillEmptyContent = json.optBoolean("fillEmptyContent");
		this.imageSourceType = json.optInt("imageSourceType");
	}
}
