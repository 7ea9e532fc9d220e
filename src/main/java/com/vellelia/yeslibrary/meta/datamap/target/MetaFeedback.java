/*
 * Holds the write-back that a Feedback tag describes, with the target field's value going to
 * another object's field. Trigger tags become MetaBaseScript children: createChildMetaObject
 * stores each in its own field, and getChildMetaObjects reports the two fields. The clone copies
 * the key, condition and operator values read from the file and clones both scripts. It leaves
 * needTypeConvert, targetFieldDataType, constValue and postClassPath at their defaults, so a copy
 * holds only what the file gave.
 */
package com.vellelia.yeslibrary.meta.datamap.target;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;

import java.util.LinkedList;

/**
 * A "Feedback" of a target field: the value pushed into the target field is also written back to
 * a field (data object, table, field key) of another object, assigned or added as a delta. The
 * optional PostTrigger and PostFormulaTrigger scripts run after the write-back.
 * needTypeConvert, targetFieldDataType, constValue and postClassPath are not read from the file;
 * MetaMapParas fills them from the data objects.
 */
public class MetaFeedback extends AbstractMetaObject {
	public static final String TAG_NAME = "Feedback";

	private String dataObjectKey = "";
	private String tableKey = "";
	private String fieldKey = "";
	private String condition = "";
	/**
	 * Defaults to FieldType.OP_ASSIGN, so a Feedback with no operator assigns rather than adding a
	 * delta.
	 */
	private int opSign = FieldType.OP_ASSIGN;
	/**
	 * Both scripts stay null until their tag is read, so getChildMetaObjects and clone must handle
	 * null for either one.
	 */
	private MetaBaseScript postTrigger = null;
	private MetaBaseScript postFormulaTrigger = null;

	private boolean needTypeConvert = false;
	/**
	 * -1 means the target field's data type has not been set yet.
	 */
	private int targetFieldDataType = -1;
	private Object constValue = null;
	private String postClassPath = null;

	public String getDataObjectKey() {
		return dataObjectKey;
	}

	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getFieldKey() {
		return fieldKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public int getOpSign() {
		return opSign;
	}

	public void setOpSign(int opSign) {
		this.opSign = opSign;
	}

	public MetaBaseScript getPostTrigger() {
		return postTrigger;
	}

	public void setPostTrigger(MetaBaseScript postTrigger) {
		this.postTrigger = postTrigger;
	}

	public MetaBaseScript getPostFormulaTrigger() {
		return postFormulaTrigger;
	}

	public void setPostFormulaTrigger(MetaBaseScript postFormulaTrigger) {
		this.postFormulaTrigger = postFormulaTrigger;
	}

	public boolean isNeedTypeConvert() {
		return needTypeConvert;
	}

	public void setNeedTypeConvert(boolean needTypeConvert) {
		this.needTypeConvert = needTypeConvert;
	}

	public int getTargetFieldDataType() {
		return targetFieldDataType;
	}

	public void setTargetFieldDataType(int targetFieldDataType) {
		this.targetFieldDataType = targetFieldDataType;
	}

	public Object getConstValue() {
		return constValue;
	}

	public void setConstValue(Object constValue) {
		this.constValue = constValue;
	}

	public String getPostClassPath() {
		return postClassPath;
	}

	public void setPostClassPath(String postClassPath) {
		this.postClassPath = postClassPath;
	}

	/**
	 * A repeated trigger tag replaces the earlier script.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Stays null for any tag other than the two trigger tags, so the caller gets no child for
		// them.
		MetaBaseScript script = null;
		if ("PostTrigger".equals(tagName)) {
			// The chained assignment stores the new script and returns the same object, so
			// whatever the caller does to the returned child shows in the field.
			script = postTrigger = new MetaBaseScript(tagName);
		} else if ("PostFormulaTrigger".equals(tagName)) {
			script = postFormulaTrigger = new MetaBaseScript(tagName);
		}
		return script;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Lists the trigger scripts as children, PostTrigger first and PostFormulaTrigger second.
		addAll2(list, postTrigger, postFormulaTrigger);
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFeedback();
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds a fresh object instead of calling super.clone, so only the fields set below carry
		// over.
		MetaFeedback feedback = new MetaFeedback();
		feedback.setDataObjectKey(dataObjectKey);
		feedback.setTableKey(tableKey);
		feedback.setFieldKey(fieldKey);
		feedback.setCondition(condition);
		feedback.setOpSign(opSign);
		// Each script is cloned rather than shared, and a missing script stays null in the copy.
		feedback.setPostTrigger(postTrigger == null ? null : postTrigger.clone());
		feedback.setPostFormulaTrigger(postFormulaTrigger == null ? null : postFormulaTrigger.clone());
		return feedback;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
