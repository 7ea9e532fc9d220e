/*
 * Holds a keyed collection of feedback objects together with three string settings: a status field
 * key, a status value and a condition. While metadata is read, createChildMetaObject turns each
 * "FeedbackObject" tag into a MetaFeedbackObject, preprocesses it with the same environment,
 * document, node, flag and run type, and then adds it. Any other tag yields null. clone starts
 * from the superclass copy and then sets the three settings on it.
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFeedbackCollection extends GenericKeyCollection<MetaFeedbackObject> {
	
	public static final String TAG_NAME = "FeedbackCollection";
	
	/**
	 * All three settings start as "" rather than null, so their getters return "" until a setter
	 * runs.
	 */
	private String statusFieldKey = "";
	private String statusValue = "";
	private String condition = "";
	
	public void setStatusFieldKey(String statusFieldKey) {
		this.statusFieldKey = statusFieldKey;
	}
	
	public String getStatusFieldKey() {
		return this.statusFieldKey;
	}
	
	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
	
	public String getStatusValue() {
		return this.statusValue;
	}
	
	public void setCondition(String condition) {
		this.condition = condition;
	}
	
	public String getCondition() {
		return this.condition;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		if ("FeedbackObject".equals(tagName)) {
			MetaFeedbackObject child = new MetaFeedbackObject();
			// The child is preprocessed before it is added, so a MetaException from preprocessing
			// leaves this collection unchanged.
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(child);
			return child;
		}
		return null;				
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// The copy comes from the superclass clone; the three settings are then copied onto it
		// explicitly.
		MetaFeedbackCollection other = (MetaFeedbackCollection)super.clone();
		other.setStatusFieldKey(this.statusFieldKey);
		other.setStatusValue(this.statusValue);
		other.setCondition(this.condition);
		return other;
	}
}
