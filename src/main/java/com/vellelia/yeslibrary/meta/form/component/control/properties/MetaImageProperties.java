/*
 * Holds the metadata settings of an image control: where the image comes from, how it is scaled,
 * cut, masked and shown, plus an optional click script. Most values pass through plain setters and
 * getters. The only nested metadata is the OnClick script: createChildMetaObject builds it when
 * the parser meets an OnClick tag, and getChildMetaObjects hands it back for traversal. clone
 * builds a fresh object through newInstance, copies every field, and gives the copy its own clone
 * of the script.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaImageProperties extends AbstractMetaObject{
	/**
	 * Defaults to ImageSourceType.DATA; the other accepted codes come from ImageSourceType.
	 */
	private int sourceType = ImageSourceType.DATA;
	private String image = "";
	/**
	 * Null until an OnClick tag is parsed or setOnClick is called.
	 */
	private MetaBaseScript onClick = null;
	private boolean stretch = false;
	/**
	 * imageScaleType, maxSize, radius and optiMode all start at -1, and their setters store any
	 * value without checking it.
	 */
	private int imageScaleType = -1;
	private int maxSize = -1;
	private boolean imageCut = false;
	private String promptImage = "";
	private int radius = -1;
	private String fileName = "";
	private int viewMode = 0;
	private boolean viewOpt = false;
	private String maskImage = "";
	private int optiMode = -1;
	private boolean showThumbnail = true;
	private int uploadProgress = 0;
	
	public int getUploadProgress() {
		return uploadProgress;
	}

	public void setUploadProgress(int uploadProgress) {
		this.uploadProgress = uploadProgress;
	}

	public boolean isShowThumbnail() {
		return showThumbnail;
	}

	public void setShowThumbnail(boolean showThumbnail) {
		this.showThumbnail = showThumbnail;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}
	
	public void setImage(String image){
		this.image=image;
	}
	
	public String getImage(){
		return this.image;
	}
	
	public void setOnClick(MetaBaseScript onClick){
		this.onClick=onClick;
	}
	
	public MetaBaseScript getOnClick(){
		return this.onClick;
	}
	
	public void setStretch(boolean stretch){
		this.stretch=stretch;
	}
	
	public boolean isStretch(){
		return this.stretch;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
	}

	public boolean isImageCut() {
		return imageCut;
	}

	public void setImageCut(boolean imageCut) {
		this.imageCut = imageCut;
	}

	public String getPromptImage() {
		return promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public int getViewMode() {
		return viewMode;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public boolean isViewOpt() {
		return viewOpt;
	}

	public void setViewOpt(boolean viewOpt) {
		this.viewOpt = viewOpt;
	}

	public String getMaskImage() {
		return maskImage;
	}

	public void setMaskImage(String maskImage) {
		this.maskImage = maskImage;
	}

	public int getOptiMode() {
		return optiMode;
	}

	public void setOptiMode(int optiMode) {
		this.optiMode = optiMode;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		// Wraps the single script in an array for the inherited addAll helper; onClick may still
		// be null at this point.
		addAll(children, new AbstractMetaObject[]{this.onClick});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// The tag match is case-sensitive, and each OnClick tag replaces any script built earlier,
		// so the last one wins.
		if ("OnClick".equals(tagName)){
			this.onClick = new MetaBaseScript("OnClick");
			// The returned script is the same object now held in onClick.
			return this.onClick;
		}
		
		// Any other tag is not a child of this object and yields null.
		return null;
	}
	
	@Override
	public MetaImageProperties clone(){
		// Built through newInstance, so the copy's runtime type follows that override.
		MetaImageProperties newObj = this.newInstance();
		newObj.setSourceType(this.sourceType);
		newObj.setImage(this.image);
		newObj.setStretch(this.stretch);
		newObj.setImageScaleType(this.imageScaleType);
		// The script is cloned rather than shared with the original; a null script stays null.
		newObj.setOnClick(this.onClick == null ? null : this.onClick.clone());
		newObj.setMaxSize(this.maxSize);		
		newObj.setImageCut(this.imageCut);
		newObj.setPromptImage(this.promptImage);
		newObj.setRadius(this.radius);
		newObj.setFileName(this.fileName);
		newObj.setViewMode(this.viewMode);
		newObj.setViewOpt(this.viewOpt);
		newObj.setMaskImage(this.maskImage);
		newObj.setOptiMode(this.optiMode);
		newObj.setShowThumbnail(this.showThumbnail);
		newObj.setUploadProgress(this.uploadProgress);
		
		return newObj;
	}

	@Override
	public MetaImageProperties newInstance() {
		return new MetaImageProperties();
	}

	@Override
	public String getTagName() {
		// This object has no tag name of its own, so null is returned.
		return null;
	}
}
