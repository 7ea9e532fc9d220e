/*
 * Keyed collection typed to MetaChargingObjectProfile entries, with tag name ChargingObjectList.
 * It creates nothing from child tags: createChildMetaObject returns null for every tag, so entries
 * do not get into it through that method.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;

import java.util.LinkedList;

public class MetaChargingObjectList extends GenericKeyCollection<MetaChargingObjectProfile>
{
	public static final String TAG_NAME = "ChargingObjectList";
	
	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingObjectList();
	}
	
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	// Null is returned for every tag name, so no element is built or added here.
    	AbstractMetaObject obj = null;
    	return obj;
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> objList)
    {

    }
    
	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}
}
