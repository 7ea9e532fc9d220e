/*
 * Settings for a numeric editor: digit counts, grouping, rounding, zero and negative display, an
 * input hint and an optional OnFocus script. Values arrive through the setters, and the script
 * arrives through createChildMetaObject. When integerValue is set, doPostProcess then adjusts
 * precision and scale, so it must run after all values are loaded. clone copies every setting and
 * gives the copy its own clone of the script.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaNumberEditorProperties extends AbstractMetaObject {	
	/**
	 * Precision 16 and scale 2 are the defaults; doPostProcess may reduce both when integerValue
	 * is true.
	 */
	private int precision = 16;
	private int scale = 2;	
	private boolean isUseGroupingSeparator = true;	
	private String promptText = "";
	private boolean selectOnFocus = false;	
	/**
	 * Stored as a BigDecimal rounding constant. The default is ROUND_HALF_UP, under which 2.345 at
	 * scale 2 rounds to 2.35.
	 */
	private int roundingMode = java.math.BigDecimal.ROUND_HALF_UP;
	private boolean showZero = false;
	private String zeroString = "";
	private String negtiveForeColor = "";
	private boolean integerValue = false;
	private int formatStyle = -1;
	/**
	 * Starts at -1 and is stored without any range check.
	 */
	private int imeOptions = -1; 
	private MetaBaseScript onFocus = null;
	private boolean stripTrailingZeros = false;
	
	public int getImeOptions() {
		return imeOptions;
	}

	public void setImeOptions(int imeOptions) {
		this.imeOptions = imeOptions;
	}

	public void setRoundingMode(int roundingMode){
		this.roundingMode=roundingMode;
	}
	
	public int getRoundingMode(){
		return this.roundingMode;
	}
	
	public boolean isSelectOnFocus() {
		return selectOnFocus;
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	public boolean isShowZero() {
		return this.showZero;
	}

	public void setShowZero(boolean showZero) {
		this.showZero = showZero;
	}
	
	public void setPrecision(int precision){
		this.precision=precision;
	}
	
	public int getPrecision(){
		return this.precision;
	}
	
	public void setScale(int scale){
		this.scale=scale;
	}
	
	public int getScale(){
		return this.scale;
	}
	
	public void setUseGroupingSeparator(boolean isUseGroupingSeparator){
		this.isUseGroupingSeparator=isUseGroupingSeparator;
	}
	
	public boolean isUseGroupingSeparator(){
		return this.isUseGroupingSeparator;
	}
	
	public void setPromptText(String promptText){
		this.promptText=promptText;
	}
	
	public String getPromptText(){
		return this.promptText;
	}
	
	public void setZeroString(String zeroString) {
		this.zeroString = zeroString;
	}

	public String getZeroString() {
		return this.zeroString;
	}

	public void setNegtiveForeColor(String negtiveForeColor) {
		this.negtiveForeColor = negtiveForeColor;
	}

	public String getNegtiveForeColor() {
		return this.negtiveForeColor;
	}
	
	public boolean isIntegerValue() {
		return this.integerValue;
	}

	public void setIntegerValue(boolean integerValue) {
		this.integerValue = integerValue;
	}
	
	public int getFormatStyle() {
		return formatStyle;
	}

	public void setFormatStyle(int formatStyle) {
		this.formatStyle = formatStyle;
	}
	
	public MetaBaseScript getOnFocus() {
		return this.onFocus;
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.onFocus = onFocus;
	}
	
	public boolean getStripTrailingZeros() {
		return this.stripTrailingZeros;
	}

	public void setStripTrailingZeros(boolean stripTrailingZeros) {
		this.stripTrailingZeros = stripTrailingZeros;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		// Only a parsed or set script is reported, so traversal gets no null child from here.
		if (this.onFocus != null) {
			children.add(this.onFocus);	
		}	
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// Each OnFocus tag replaces any earlier script; any other tag yields null.
		if ("OnFocus".equals(tagName)) {
			this.onFocus = new MetaBaseScript("OnFocus");
			return this.onFocus;
		}
		return null;
	}

	@Override
	public MetaNumberEditorProperties clone(){
		// Copies the stored values as they are, and doPostProcess is not re-run. A copy taken
		// before post-processing therefore keeps the unadjusted precision and scale.
		MetaNumberEditorProperties properties = this.newInstance();
		properties.setPrecision(this.precision);
		properties.setScale(this.scale);
		properties.setUseGroupingSeparator(this.isUseGroupingSeparator);
		properties.setPromptText(this.promptText);
		properties.setSelectOnFocus(this.selectOnFocus);
		properties.setRoundingMode(this.roundingMode);
		properties.setShowZero(this.showZero);
		properties.setZeroString(this.zeroString);
		properties.setNegtiveForeColor(this.negtiveForeColor);
		properties.setIntegerValue(this.integerValue);
		properties.setFormatStyle(this.formatStyle);	
		properties.setImeOptions(this.imeOptions);
		// The script is cloned rather than shared; null stays null.
		properties.setOnFocus(this.onFocus == null ? null : this.onFocus.clone());
		properties.setStripTrailingZeros(this.stripTrailingZeros);
		return properties;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Integer mode caps precision at 10 and forces scale to 0, whatever flag or callback is
		// passed. Precision 16 with scale 2 becomes 10 and 0, while precision 8 stays 8 with scale
		// 0. With integerValue false, nothing changes.
		if (this.integerValue) {
			if (this.precision>10) {
				this.precision = 10;
			}
			this.scale = 0;
		}
	}
	
	@Override
	public MetaNumberEditorProperties newInstance() {
		return new MetaNumberEditorProperties();
	}

	@Override
	public String getTagName() {
		return null;
	}
}
