/*
 * Holds the settings for one keyed sound: the file path and the playback values, each with a
 * default (full volume on both sides, loop -1, priority 0, rate 1.0). It reads and lists no child
 * elements, and clone copies all seven fields into a new object.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A sound of the sound pool: the resource path of the sound file and how it is played (volumes and
 * rate from 0 to 1 and 0.5 to 2, loop count with -1 for ever, stream priority), as SoundPool.play
 * takes them.
 */
public class MetaSoundItem extends KeyPairMetaObject {
	public static final String TAG_NAME = "SoundItem";

	private String key = "";
	private String path = "";
	/**
	 * The setters store any float they are given; nothing in this class clamps volumes to 0..1 or
	 * the rate to 0.5..2, so range checks fall to whoever plays the sound.
	 */
	private float leftVolume = 1.0f;
	private float rightVolume = 1.0f;
	private int loop = -1;
	private int priority = 0;
	private float rate = 1.0f;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public float getLeftVolume() {
		return leftVolume;
	}

	public void setLeftVolume(float leftVolume) {
		this.leftVolume = leftVolume;
	}

	public float getRightVolume() {
		return rightVolume;
	}

	public void setRightVolume(float rightVolume) {
		this.rightVolume = rightVolume;
	}

	public int getLoop() {
		return loop;
	}

	public void setLoop(int loop) {
		this.loop = loop;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A sound item has no child elements: any tag under it yields null.
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSoundItem();
	}

	@Override
	public AbstractMetaObject clone() {
		// clone builds a MetaSoundItem directly instead of calling newInstance, so a subclass that
		// does not override clone gets back a plain MetaSoundItem without any fields of its own.
		MetaSoundItem item = new MetaSoundItem();
		item.setKey(key);
		item.setPath(path);
		item.setLeftVolume(leftVolume);
		item.setRightVolume(rightVolume);
		item.setLoop(loop);
		item.setPriority(priority);
		item.setRate(rate);
		return item;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
