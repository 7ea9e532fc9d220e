/*
 * Describes one column of the BPM_Migration table: key, caption, default value, DB column name,
 * DataType code, length, precision and scale. It is a leaf with no nested elements, and clone
 * copies every field into a fresh instance. Its tag is "Column", the same text as
 * MetaSchemaColumn.TAG_NAME, so the tag alone does not tell the two classes apart.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A column of the BPM_Migration table, described like a data object column (MetaColumn): key,
 * caption, DataType code, DB column name, default value, length, precision and scale.
 */
public class MetaBPMMColumn extends KeyPairMetaObject {
	public static final String TAG_NAME = "Column";

	private String key = "";
	private String caption = "";
	/**
	 * The default value is kept as text, empty when not given. Nothing here converts it to the
	 * column's data type.
	 */
	private String defaultValue = "";
	/**
	 * Held apart from key, so the DB name of a column can differ from the key it is known by.
	 */
	private String DBColumnName = "";
	/**
	 * Stays -1 until a DataType code is set. Length, precision and scale start at 0.
	 */
	private int dataType = -1;
	private int length = 0;
	private int precision = 0;
	private int scale = 0;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDBColumnName() {
		return DBColumnName;
	}

	public void setDBColumnName(String DBColumnName) {
		this.DBColumnName = DBColumnName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for any tag, so a migration column never gets children.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBPMMColumn();
	}

	/**
	 * Copies all eight fields. A field added to the class must be copied here too, or clones will
	 * carry its default.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaBPMMColumn column = new MetaBPMMColumn();
		column.setKey(key);
		column.setCaption(caption);
		column.setDefaultValue(defaultValue);
		column.setDBColumnName(DBColumnName);
		column.setDataType(dataType);
		column.setLength(length);
		column.setPrecision(precision);
		column.setScale(scale);
		return column;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
