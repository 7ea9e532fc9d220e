/*
 * Describes one target field: a type code, a definition string, a condition string, and a
 * collection of Feedback children. For a Feedback tag, createChildMetaObject builds the child,
 * runs preProcessMetaObject on it, appends it and returns it; other tags yield null. clone extends
 * the superclass copy with the three scalar settings.
 */
package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTargetField extends GenericNoKeyCollection<MetaFeedback>{
	public static final String TAG_NAME = "TargetField";
	/**
	 * Defaults to 0, unlike the -1 the Split classes use for an unset type.
	 */
	private int type = 0;
	private String definition = "";
	private String condition = "";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if ("Feedback".equals(tagName)) {
			MetaFeedback feedback = new MetaFeedback();
			// The child is preprocessed with the caller's env, doc, node, flag and runType before
			// add, so it is already prepared when it joins the collection; an exception here
			// leaves it unadded.
			feedback.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(feedback);
			return feedback;
		}
		return null;
	}

	@Override
	public AbstractMetaObject clone(){
		// Starts from the superclass copy, then copies type, definition and condition onto it.
		MetaTargetField field = (MetaTargetField)super.clone();
		field.setType(type);
		field.setDefinition(definition);
		field.setCondition(condition);
		return field;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTargetField();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	/**
	 * @return the condition
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @param condition the condition to set
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
