/*
 * Combines a keyed collection of MetaImageListItem entries with display settings for an image list
 * control: stretch, scale type, prompt image, radius, mask image and an optional click script.
 * ImageItem elements become entries and an OnClick element becomes the click script, while other
 * tags are ignored. clone starts from the base collection's clone and then copies each setting,
 * deep-copying the script.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageListItem;

import java.util.LinkedList;

public class MetaImageListProperties extends GenericKeyCollection<MetaImageListItem> {
	private MetaBaseScript onClick = null;
	private boolean stretch = false;
	private int imageScaleType = -1;
	private String promptImage = "";
	private int radius = -1;
	private String maskImage = "";

	public MetaBaseScript getOnClick() {
		return onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public boolean isStretch() {
		return stretch;
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
	}

	public int getImageScaleType() {
		return imageScaleType;
	}

	public void setImageScaleType(int imageScaleType) {
		this.imageScaleType = imageScaleType;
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

	public String getMaskImage() {
		return maskImage;
	}

	public void setMaskImage(String maskImage) {
		this.maskImage = maskImage;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// Only the click script is reported, and only when it is present; image entries are not
		// added here.
		if (this.onClick != null) {
			objs.add(this.onClick);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaImageListItem metaItem;
		if ("ImageItem".equals(tagName)) {
			metaItem = new MetaImageListItem();
			// The new item is pre-processed from the same environment, node and flags before it is
			// added to the collection, so whatever that step sets on it is already in place when
			// the add happens.
			metaItem.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaItem);
			return metaItem;
		} else if ("OnClick".equals(tagName)) {
			// A second OnClick element replaces the earlier script.
			this.onClick = new MetaBaseScript("OnClick");
			return this.onClick;
		}
		return null;
	}

	@Override
	public String getTagName() {
		return "ImageList";
	}

	@Override
	public MetaImageListProperties clone() {
		MetaImageListProperties obj = (MetaImageListProperties) super.clone();
		obj.setOnClick(this.onClick == null ? null : this.onClick.clone());
		obj.setStretch(this.stretch);
		obj.setImageScaleType(this.imageScaleType);
		obj.setPromptImage(this.promptImage);
		obj.setRadius(this.radius);
		obj.setMaskImage(this.maskImage);
		return obj;
	}

	@Override
	public MetaImageListProperties newInstance() {
		return new MetaImageListProperties();
	}
}
