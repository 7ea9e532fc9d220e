/*
 * Defines one column of a table to be created: the DB column name as key, a caption, a DataType
 * code, length, precision, scale and a primary key flag. It is a leaf with no children and builds
 * none from nested tags. A copy is made by clone, one field at a time.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A column of a database table as it is to be created: the key is the DB column name, the data
 * type one of the DataType codes (1001 integer, 1002 string, 1010 long...).
 */
public class MetaSchemaColumn extends KeyPairMetaObject {
	public static final String TAG_NAME = "Column";

	private String key = "";
	private String caption = "";
	/**
	 * Stays -1 until a type code is set, so -1 marks a column whose type was never given.
	 */
	private int dataType = -1;
	/**
	 * Length, precision and scale all start at 0 when the file does not set them.
	 */
	private int length = 0;
	private int precision = 0;
	private int scale = 0;
	/**
	 * The upper-case field name is kept as it stands; setPK writes it from its lower-case-led
	 * parameter pK.
	 */
	private boolean PK = false;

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

	public boolean isPK() {
		return PK;
	}

	public void setPK(boolean pK) {
		PK = pK;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSchemaColumn();
	}

	/**
	 * Copies all seven fields in order. Any field added to the class must also be copied here, or
	 * the clone will hold its default.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaSchemaColumn column = new MetaSchemaColumn();
		column.setKey(key);
		column.setCaption(caption);
		column.setDataType(dataType);
		column.setLength(length);
		column.setPrecision(precision);
		column.setScale(scale);
		column.setPK(PK);
		return column;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
