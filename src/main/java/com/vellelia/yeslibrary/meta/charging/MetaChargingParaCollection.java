/*
 * Unkeyed collection of MetaChargingPara items under tag ChargingParaCollection. It reports itself
 * as not a standalone node, and its createChildMetaObject returns null for every tag;
 * MetaChargingRuleGroup fills it instead, adding a MetaChargingPara for each ChargingPara tag it
 * reads.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingParaCollection extends GenericNoKeyCollection<MetaChargingPara>
{
	public static final String TAG_NAME = "ChargingParaCollection";
	
	@Override
	public boolean isStandaloneNode()
	{
		return false;
	}

	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingParaCollection();
	}
	
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	// Each call returns null, whatever the tag, so parameters are never created from tags in
    	// this class.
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
