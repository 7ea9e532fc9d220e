/*
 * Holds the three strings that pick a dictionary item as the source of participators, and copies
 * them into a new object when the metadata tree is cloned.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * 参与者类型 - 字典: the participators are given by a dictionary item, named by its
 * dictionary key and item ID or code.
 */
public class MetaDictionary extends Participator {
	public static final String TAG_NAME = "Dictionary";

	/**
	 * All three fields start as empty strings rather than null, so reading an attribute that was
	 * never set returns an empty string.
	 */
	private String dictionaryKey = "";
	private String itemID = "";
	private String code = "";

	public String getDictionaryKey() {
		return dictionaryKey;
	}

	public void setDictionaryKey(String dictionaryKey) {
		this.dictionaryKey = dictionaryKey;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy comes from newInstance, so the cast holds only while newInstance returns a
		// MetaDictionary; the three strings are passed by reference, which is harmless because
		// Java strings cannot change.
		MetaDictionary participant = (MetaDictionary) newInstance();
		participant.setDictionaryKey(this.dictionaryKey);
		participant.setItemID(this.itemID);
		participant.setCode(this.code);
		return participant;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDictionary();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
