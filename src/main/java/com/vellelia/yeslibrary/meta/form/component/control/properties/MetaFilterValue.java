/*
 * Describes one value inside a MetaFilter: the field it applies to, a reference value, a parameter
 * value, a data type, a value type and a sign, with an optional link to the owning filter. When
 * the type is FilterValueType.FIELD and the link is set, setRefValue and setParaValue report the
 * given key to the filter as a dependent field. For that report to happen, setType and setFilter
 * must be called before those setters. toJSON writes the field key, the two values, the type and
 * the data type, and does not write sign or the filter link.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FilterValueType;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaFilterValue extends AbstractMetaObject {
	public static final String TAG_NAME = "FilterValue";

	private String fieldKey = "";

	private String refValue = "";

	private String paraValue = "";

	private int dataType = DataType.NONE;

	private int type = FilterValueType.FORMULA;

	private int sign = 0;

	private MetaFilter filter = null;

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();

		JSONHelper.writeToJSON(jsonObj, "fieldKey", this.fieldKey, "");
		JSONHelper.writeToJSON(jsonObj, "refValue", this.refValue, "");
		JSONHelper.writeToJSON(jsonObj, "paraValue", this.paraValue, "");
		JSONHelper.writeToJSON(jsonObj, "type", this.type, -1);
		JSONHelper.writeToJSON(jsonObj, "dataType", this.dataType, -1);

		return jsonObj;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return this.fieldKey;
	}

	public void setRefValue(String value) {
		this.refValue = value;
		// Checked only at call time, so changing the type or filter later does not report values
		// already stored.
		if (this.type == FilterValueType.FIELD && this.filter != null)
			this.filter.addDependedField(value);
	}

	public String getRefValueKey() {
		return this.refValue;
	}

	public void setParaValue(String value) {
		this.paraValue = value;
		if (this.type == FilterValueType.FIELD && this.filter != null)
			this.filter.addDependedField(value);
	}

	public String getParaValue() {
		return this.paraValue;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getDataType() {
		return this.dataType;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	public String getTagName() {
		return MetaFilterValue.TAG_NAME;
	}

	@Override
	public MetaFilterValue clone() {
		// When setRefValue and setParaValue run, the new instance still has no filter and has the
		// FORMULA type, so cloning reports nothing to any filter. The copy then shares this
		// value's filter reference.
		MetaFilterValue obj = newInstance();
		obj.setFieldKey(this.fieldKey);
		obj.setRefValue(this.refValue);
		obj.setParaValue(this.paraValue);
		obj.setType(this.type);
		obj.setFilter(this.filter);
		obj.setDataType(this.dataType);
		obj.setSign(sign);
		return obj;
	}

	@Override
	public MetaFilterValue newInstance() {
		return new MetaFilterValue();
	}

	public void setFilter(MetaFilter filter) {
		this.filter = filter;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {

	}

}
