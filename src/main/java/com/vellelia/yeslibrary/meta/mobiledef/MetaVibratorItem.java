/*
 * Holds one keyed item of five plain values: a key, a milliseconds count, a pattern string, a
 * repeat count and a delay time, each kept unchecked by its setter. As a leaf in the meta-object
 * tree it creates no children, and clone rebuilds an equal item value by value.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaVibratorItem extends KeyPairMetaObject {
	
	public static final String TAG_NAME = "VibratorItem";
	
	
	private String key="";
	private int milliseconds=0;
	private String pattern="";
	/**
	 * Starts at -1 and the other numbers at 0; setters store any int as given, negative values
	 * included.
	 */
	private int repeat=-1;
	private int delayTime=0;
	
	public MetaVibratorItem(){}
	
	
	public String getKey() {
		return key;
	}
	
	

	public void setKey(String key) {
		this.key = key;
	}



	public int getMilliseconds() {
		return milliseconds;
	}



	public void setMilliseconds(int milliseconds) {
		this.milliseconds = milliseconds;
	}



	public String getPattern() {
		return pattern;
	}



	public void setPattern(String pattern) {
		this.pattern = pattern;
	}



	public int getRepeat() {
		return repeat;
	}



	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}



	public int getDelayTime() {
		return delayTime;
	}



	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}



	/**
	 * Copies all five fields through the setters into a fresh item, so any new field must also be
	 * copied here or clones will silently hold its default.
	 */
	@Override
    public AbstractMetaObject clone() {
        MetaVibratorItem v = new MetaVibratorItem();
        v.setKey(this.key);
        v.setMilliseconds(this.milliseconds);
        v.setPattern(this.pattern);
        v.setRepeat(this.repeat);
        v.setDelayTime(this.delayTime);
        return v;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaVibratorItem();
    }

	/**
	 * Returns null for every tag name, so no child element under this item becomes a meta object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
		
	}


	public String getTagName() {
		return TAG_NAME;
	}

}
