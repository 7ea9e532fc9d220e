package com.vellelia.yeslibrary.meta.datamap.source;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One "SourceField" of a source table: what is pushed (a field, formula or constant, see
 * FieldType) into which target table and field, and how (assign or add delta). The edge type marks
 * the focus field and the map key field of the primary table.
 * needTypeConvert, targetFieldDataType, constValue and targetFieldAccessControl are not read from
 * the file; MetaMapParas fills them from the data objects.
 */
public class MetaSourceField extends AbstractMetaObject {
	public static final String TAG_NAME = "SourceField";

	private int type = FieldType.FIELD;
	private int opSign = FieldType.OP_ASSIGN;
	private int edgeType = FieldType.EDGE_NORMAL;
	private String condition = "";
	private boolean editable = true;
	private String targetTableKey = "";
	private String targetFieldKey = "";
	private String refFieldKey = "";
	private String definition = "";
	private boolean negtive = false;

	private boolean needTypeConvert = false;
	private int targetFieldDataType = -1;
	private Object constValue = null;
	private boolean targetFieldAccessControl = false;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOpSign() {
		return opSign;
	}

	public void setOpSign(int opSign) {
		this.opSign = opSign;
	}

	public int getEdgeType() {
		return edgeType;
	}

	public void setEdgeType(int edgeType) {
		this.edgeType = edgeType;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getTargetTableKey() {
		return targetTableKey;
	}

	public void setTargetTableKey(String targetTableKey) {
		this.targetTableKey = targetTableKey;
	}

	public String getTargetFieldKey() {
		return targetFieldKey;
	}

	public void setTargetFieldKey(String targetFieldKey) {
		this.targetFieldKey = targetFieldKey;
	}

	public String getRefFieldKey() {
		return refFieldKey;
	}

	public void setRefFieldKey(String refFieldKey) {
		this.refFieldKey = refFieldKey;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public boolean isNegtive() {
		return negtive;
	}

	public void setNegtive(boolean negtive) {
		this.negtive = negtive;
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

	public boolean isTargetFieldAccessControl() {
		return targetFieldAccessControl;
	}

	public void setTargetFieldAccessControl(boolean targetFieldAccessControl) {
		this.targetFieldAccessControl = targetFieldAccessControl;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSourceField();
	}

	/**
	 * Copies what is read from the file; the values MetaMapParas derives start at their defaults
	 * in the copy.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaSourceField field = new MetaSourceField();
		field.setType(type);
		field.setOpSign(opSign);
		field.setEdgeType(edgeType);
		field.setCondition(condition);
		field.setEditable(editable);
		field.setTargetTableKey(targetTableKey);
		field.setTargetFieldKey(targetFieldKey);
		field.setRefFieldKey(refFieldKey);
		field.setDefinition(definition);
		field.setNegtive(negtive);
		return field;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
