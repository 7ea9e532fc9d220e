/*
 * Holds formatting values: hAlign and vAlign starting at -1, three color strings starting empty,
 * and an optional font. A "Font" child tag creates the font, which is then the only child listed.
 * clone builds a fresh object and copies each value, cloning the font. isDefault reports whether
 * all six values are still at their starting state.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFormat extends AbstractMetaObject{

	public static final String TAG_NAME = "Format";
	
	private int hAlign = -1;
	private int vAlign = -1;
	private String foreColor = "";
	private String backColor = "";
	private String highlightBackColor = "";
	private MetaFont font = null;
	
	public void setForeColor(String foreColor){
		this.foreColor = foreColor;
	}
	
	public String getForeColor(){
		return this.foreColor;
	}

	public void setBackColor(String backColor){
		this.backColor = backColor;
	}
	
	public String getBackColor(){
		return this.backColor;
	}
	
	public void setHighlightBackColor(String highlightBackColor){
		this.highlightBackColor = highlightBackColor;
	}
	
	public String getHighlightBackColor(){
		return this.highlightBackColor;
	}
	
	public void setFont(MetaFont font){
		this.font = font;
	}
	
	public MetaFont getFont(){
		return this.font;
	}
	
	public int getHAlign(){
		return this.hAlign;
	}
	
	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getVAlign(){
		return this.vAlign;
	}
	
	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// With no font nothing is added, so a format read without a Font tag lists no children.
		if(this.font != null){
			metaObjects.add(this.font);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// Each "Font" tag replaces any earlier font with a new one, and any other tag returns
		// null.
		if("Font".equals(tagName)){	
			this.font = new MetaFont();
			metaObject = this.font;
		}
		return metaObject;
	}

	@Override
	public MetaFormat clone() {
		// The copy is built with newInstance rather than super.clone, so only the six fields set
		// below carry over.
		MetaFormat format = this.newInstance();
		format.setForeColor(this.foreColor);
		format.setBackColor(this.backColor);
		format.setHighlightBackColor(this.highlightBackColor);
		format.setHAlign(this.hAlign);
		format.setVAlign(this.vAlign);
		format.setFont(this.font == null ? null : this.font.clone());
		return format;
	}
	
	@Override
	public MetaFormat newInstance(){
		return new MetaFormat();
	}
	
	/**
	 * 判断是否是默认格式
	 * @return true-默认格式
	 */
	public boolean isDefault() {
		// All six checks must hold, so a format whose only change is hAlign set to 0 is not
		// default. The color strings must be non-null here, since isEmpty is called on each.
		return this.hAlign == -1 &&
		       this.vAlign == -1 &&
		       this.foreColor.isEmpty() &&
		       this.backColor.isEmpty() &&
		       this.highlightBackColor.isEmpty() &&
		       this.font == null; 
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
