/*
 * Base type for every animation item: it holds a key and the timing, repeat, fill and interpolator
 * settings shared by all animations, and leaves getAnimType to subclasses. Here an item is a leaf
 * that reports no children and creates none; MetaAnimSet and MetaLayoutAnim override
 * createChildMetaObject to accept children. clone builds the copy through newInstance so that it
 * has the subclass's type, then copies the shared fields for the subclass clone to extend.
 */
package com.vellelia.yeslibrary.meta.anim;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class MetaAnimItem extends KeyPairMetaObject{
	private String key = "";

	/**
	 * The numeric settings default to -1 (interpolator to 0), and clone copies whatever value they
	 * hold, defaults included.
	 */
	private long duration = -1;

	private long maxDuration = -1;

	private int repeatMode = -1;

	/**
	 * The boxed repeatCount, fillAfter and fillBefore can be null as well as a number or
	 * true/false; they start null, and clone passes null through unchanged.
	 */
	private Integer repeatCount ;

	private long startOffset = -1;

	private Boolean fillAfter;

	private Boolean fillBefore;

	private int interpolator = 0;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(long maxDuration) {
		this.maxDuration = maxDuration;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}

	public long getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public Boolean getFillAfter() {
		return fillAfter;
	}

	public void setFillAfter(Boolean fillAfter) {
		this.fillAfter = fillAfter;
	}

	public Boolean getFillBefore() {
		return fillBefore;
	}

	public void setFillBefore(Boolean fillBefore) {
		this.fillBefore = fillBefore;
	}

	public int getInterpolator() {
		return interpolator;
	}

	public void setInterpolator(int interpolator) {
		this.interpolator = interpolator;
	}

	public abstract int getAnimType();

	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv,
			Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Returning null means no child object is created for any tag.
		return null;
	}

	public MetaAnimItem clone(){
		MetaAnimItem anim=(MetaAnimItem)this.newInstance();
		anim.setKey(key);
		anim.setDuration(duration);
		anim.setMaxDuration(maxDuration);
		anim.setRepeatMode(repeatMode);
		anim.setRepeatCount(repeatCount);
		anim.setStartOffset(startOffset);
		anim.setFillAfter(fillAfter);
		anim.setFillBefore(fillBefore);
		anim.setInterpolator(interpolator);
		return anim;
		
	}
}
