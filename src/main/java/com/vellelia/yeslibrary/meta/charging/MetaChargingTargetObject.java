/*
 * Describes the target of a charging rule group: an object key, a table key, a write policy, and a
 * list of MetaChargingTargetField entries, one added for each TargetField tag. parsePolicy and
 * toPolicyString convert the policy between its int code and text name. clone copies the keys and
 * policy and clones every field into the new instance, so a copy shares no field objects with the
 * original.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingTargetObject extends GenericNoKeyCollection<MetaChargingTargetField>
{
	public static final String TAG_NAME = "TargetObject";
	
	/**
	 * Policy codes with matching text names below; a new target starts with UPDATE_FIRST (1).
	 */
	public static final int ONLY_INSERT = 0;
	public static final int UPDATE_FIRST = 1;
	public static final int GROUP_ONLY_INSERT = 2;
	
	public static final String STR_ONLY_INSERT = "OnlyInsert";
	public static final String STR_UPDATE_FIRST = "UpdateFirst";
	public static final String STR_GROUP_ONLY_INSERT = "GroupOnlyInsert";
	
	
	private String objectKey = "";
	private String tableKey = "";
	private int policy = UPDATE_FIRST;
	

	public void setObjectKey(String objectKey)
	{
		this.objectKey = objectKey;
	}
	public String getObjectKey()
	{
		return objectKey;
	}
	
	
	public void setTableKey(String tableKey)
	{
		this.tableKey = tableKey;
	}
	public String getTableKey()
	{
		return tableKey;
	}
	
	
	public void setPolicy(int policy)
	{
		this.policy = policy;
	}
	
	public int getPolicy()
	{
		return policy;
	}


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	AbstractMetaObject obj = null;
    	
    	// The tag match is exact in case; any other tag returns null and adds nothing.
    	if ("TargetField".equals(tagName))
    	{
    		MetaChargingTargetField ptr = new MetaChargingTargetField();
    		this.add(ptr);
    		obj = ptr;
    	}
    	
    	return obj;
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> objList)
    {

    }
    
	@Override
	public AbstractMetaObject clone()
	{
		MetaChargingTargetObject obj = (MetaChargingTargetObject) this.newInstance();
		
		obj.setObjectKey(this.objectKey);
		obj.setTableKey(this.tableKey);
		obj.setPolicy(this.policy);
		
		// Each field is cloned and added in turn, so editing a field of the copy leaves the
		// original untouched.
		for (MetaChargingTargetField field : this)
		{
			obj.add((MetaChargingTargetField) field.clone());
		}
		
		return obj;
	}
	
	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingTargetObject();
	}
	
	
	public static int parsePolicy(String key)
	{
		// Case-insensitive: "groupOnlyInsert" gives 2, while null or an unknown name gives -1.
		if (STR_ONLY_INSERT.equalsIgnoreCase(key))
			return ONLY_INSERT;
		
		if (STR_UPDATE_FIRST.equalsIgnoreCase(key))
			return UPDATE_FIRST;
		
		if (STR_GROUP_ONLY_INSERT.equalsIgnoreCase(key))
			return GROUP_ONLY_INSERT;
		
		return -1;
	}
	
	
	public static String toPolicyString(int value)
	{
		String s = "";
		
		// A code outside 0 to 2, such as -1 from parsePolicy, matches no case and yields "".
		switch (value)
		{
			case ONLY_INSERT:
				s = STR_ONLY_INSERT;
				break;

			case UPDATE_FIRST:
				s = STR_UPDATE_FIRST;
				break;
				
			case GROUP_ONLY_INSERT:
				s = STR_GROUP_ONLY_INSERT;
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
