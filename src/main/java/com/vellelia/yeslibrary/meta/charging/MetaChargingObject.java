/*
 * Metadata record for a charging object: key, caption, description, object key and table key, each
 * a string. It builds no children from tags, and clone copies the five strings into a fresh
 * instance obtained from newInstance.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingObject extends AbstractMetaObject
{
	public static final String TAG_NAME = "ChargingObject";
	
	/**
	 * All five fields start as the empty string rather than null, so each getter returns "" until
	 * its setter is called.
	 */
	private String key = "";
	private String caption = "";
	private String description = "";
	private String objectKey = "";
	private String tableKey = "";
	
	
	public void setKey(String key)
	{
		this.key = key;
	}
	public String getKey()
	{
		return key;
	}
	
	
	public void setCaption(String caption)
	{
		this.caption = caption;
	}
	public String getCaption()
	{
		return caption;
	}
	
	
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	public String getDescription()
	{
		return description;
	}
	
	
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
	

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	AbstractMetaObject obj = null;
    	// No tag produces a child here; every call returns null whatever the tag name.
    	return obj;
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> objList)
    {

    }
    
	@Override
	public AbstractMetaObject clone()
	{
		// newInstance returns a new MetaChargingObject, so the cast holds; the strings are
		// immutable, so sharing them between original and copy is enough for an independent clone.
		MetaChargingObject obj = (MetaChargingObject) this.newInstance();
		
		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDescription(this.description);
		obj.setObjectKey(this.objectKey);
		obj.setTableKey(this.tableKey);
		
		return obj;
	}
	
	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingObject();
	}
	
	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}
}
