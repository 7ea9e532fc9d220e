/*
 * Describes how one field of the target is filled: where the value comes from (a source field, a
 * formula or a result), which target field receives it, whether that field is part of the primary
 * key, and whether the value overwrites or is added. Static helpers convert the source and assign
 * types between int codes and their text names in both directions, and clone copies all six
 * settings into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingTargetField extends AbstractMetaObject
{
	public static final String TAG_NAME = "TargetField";
	
	/**
	 * Source type codes, each paired with the text name below it; parseSrcType and toSrcTypeString
	 * map between the two forms.
	 */
	public static final int SRC_TYPE_FIELD = 0;
	public static final int SRC_TYPE_FORMULA = 1;
	public static final int SRC_TYPE_RESULT = 2;
	
	public static final String STR_SRC_TYPE_FIELD = "Field";
	public static final String STR_SRC_TYPE_FORMULA = "Formula";
	public static final String STR_SRC_TYPE_RESULT = "Result";
	
	/**
	 * Assign type codes with their text names, converted by parseAssignType and
	 * toAssignTypeString.
	 */
	public static final int ASSIGN_TYPE_OVERWRITE = 0;
	public static final int ASSIGN_TYPE_ADD = 1;
	
	public static final String STR_ASSIGN_TYPE_OVERWRITE = "Overwirte";
	public static final String STR_ASSIGN_TYPE_ADD = "Add";

	
	/**
	 * Defaults: value taken from a source field, empty keys and formula, not a key field, and
	 * overwrite assignment.
	 */
	private int srcType = SRC_TYPE_FIELD;
	private String srcFieldKey = "";
	private String formula = "";
	private String tgtFieldKey = "";
	private boolean isPK = false;
	private int assignType = ASSIGN_TYPE_OVERWRITE;
	
	
	public void setSrcType(int srcType)
	{
		this.srcType = srcType;
	}
	public int getSrcType()
	{
		return srcType;
	}
	

	public void setSrcFieldKey(String srcFieldKey)
	{
		this.srcFieldKey = srcFieldKey;
	}
	public String getSrcFieldKey()
	{
		return srcFieldKey;
	}
	
	
	public void setFormula(String formula)
	{
		this.formula = formula;
	}
	public String getFormula()
	{
		return formula;
	}

	
	
	public void setTgtFieldKey(String tgtFieldKey)
	{
		this.tgtFieldKey = tgtFieldKey;
	}
	public String getTgtFieldKey()
	{
		return tgtFieldKey;
	}
	
	
	public void setIsPK(boolean isPK)
	{
		this.isPK = isPK;
	}
	public boolean isPK()
	{
		return isPK;
	}
	

	public void setAssignType(int assignType)
	{
		this.assignType = assignType;
	}
	public int getAssignType()
	{
		return assignType;
	}
	
	
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	AbstractMetaObject obj = null;
    	return obj;
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> objList)
    {

    }
    
	@Override
	public AbstractMetaObject clone()
	{
		MetaChargingTargetField obj = (MetaChargingTargetField) this.newInstance();
		
		obj.setSrcType(this.srcType);
		obj.setSrcFieldKey(this.srcFieldKey);
		obj.setFormula(this.formula);
		obj.setTgtFieldKey(this.tgtFieldKey);
		obj.setIsPK(this.isPK);
		obj.setAssignType(this.assignType);
		
		return obj;
	}
	
	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingTargetField();
	}
	
	public static int parseSrcType(String key)
	{
		// Matching ignores case, so "formula" and "FORMULA" both give 1; a null or unknown key
		// gives -1, because equalsIgnoreCase called on a constant returns false for null.
		if (STR_SRC_TYPE_FIELD.equalsIgnoreCase(key))
			return SRC_TYPE_FIELD;

		if (STR_SRC_TYPE_FORMULA.equalsIgnoreCase(key))
			return SRC_TYPE_FORMULA;

		if (STR_SRC_TYPE_RESULT.equalsIgnoreCase(key))
			return SRC_TYPE_RESULT;

		return -1;
	}

	public static int parseAssignType(String key)
	{
		// Same scheme as parseSrcType: "add" in any case gives 1, and anything unrecognised, null
		// included, gives -1.
		if (STR_ASSIGN_TYPE_OVERWRITE.equalsIgnoreCase(key))
			return ASSIGN_TYPE_OVERWRITE;

		if (STR_ASSIGN_TYPE_ADD.equalsIgnoreCase(key))
			return ASSIGN_TYPE_ADD;

		return -1;
	}
	
	public static String toAssignTypeString(int value)
	{
		String s = "";
		
		// An unknown code such as -1 matches no case and returns "", so parsing an unknown name
		// and printing it back yields an empty string.
		switch (value)
		{
			case ASSIGN_TYPE_OVERWRITE:
				s = STR_ASSIGN_TYPE_OVERWRITE;
				break;
				
			case ASSIGN_TYPE_ADD:
				s = STR_ASSIGN_TYPE_ADD;
				break;
		}
		
		return s;
	}
	
	public static String toSrcTypeString(int value)
	{
		String s = "";
		
		switch (value)
		{
			case SRC_TYPE_FIELD:
				s = STR_SRC_TYPE_FIELD;
				break;
				
			case SRC_TYPE_FORMULA:
				s = STR_SRC_TYPE_FORMULA;
				break;
				
			case SRC_TYPE_RESULT:
				s = STR_SRC_TYPE_RESULT;
				break;
		}
		
		return s;
	}
	
	
	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}
}
