/*
 * Describes one parameter: where its value comes from (sourceType, with formula, fieldKey or
 * value), the target table and column it relates to, a data type code and a description. It has no
 * child nodes. clone copies every field through the setters, and toJSON writes all eight fields
 * into one flat JSON object.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数节点
 */
public class MetaParameter extends AbstractMetaObject {
    public static final String TAG_NAME = "Parameter";
    private String targetTable = "";
    private String targetColumn = "";
    /**
     * sourceType starts at 1 and dataType at -1. Every string field starts empty.
     */
    private int sourceType = 1;
    private String formula = "";
    private String fieldKey = "";
    private String value = "";
    private int dataType = -1;
    private String description = "";

    @Override
    public MetaParameter clone() {
        MetaParameter obj = new MetaParameter();
        obj.setSourceType(this.sourceType);
        obj.setFormula(this.formula);
        obj.setTargetColumn(this.targetColumn);
        obj.setTargetTable(this.targetTable);
        obj.setDataType(this.dataType);
        obj.setFieldKey(this.fieldKey);
        obj.setValue(this.value);
        obj.setDescription(this.description);
        return obj;
    }

    @Override
    public MetaParameter newInstance() {
        return new MetaParameter();
    }

    public void setTargetTable(String targetTable) {
        this.targetTable = targetTable;
    }

    public String getTargetTable() {
        return targetTable;
    }

    public void setTargetColumn(String targetColumn) {
        this.targetColumn = targetColumn;
    }

    public String getTargetColumn() {
        return targetColumn;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return formula;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        JSONObject jsonParameter = new JSONObject();
        // Each writeToJSON call gets a default value next to the field value: the empty string for
        // every text field and -1 for both integer fields, sourceType and dataType.
        JSONHelper.writeToJSON(jsonParameter, "targetTable", targetTable, "");
        JSONHelper.writeToJSON(jsonParameter, "targetColumn", targetColumn, "");
        JSONHelper.writeToJSON(jsonParameter, "sourceType", sourceType, -1);
        JSONHelper.writeToJSON(jsonParameter, "formula", formula, "");
        JSONHelper.writeToJSON(jsonParameter, "fieldKey", fieldKey, "");
        JSONHelper.writeToJSON(jsonParameter, "value", value, "");
        JSONHelper.writeToJSON(jsonParameter, "dataType", dataType, -1);
        JSONHelper.writeToJSON(jsonParameter, "description", description, "");

        // Each key equals its field name; for example, fieldKey is written under "fieldKey".
        return jsonParameter;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
                                                    Object flag, int runType) throws MetaException {
        // Parameters are leaves, so no tag ever produces a child.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
