/*
 * Keyed collection typed to MetaChargingRuleGroupProfile entries under tag ChargingRuleGroupList.
 * It builds no children from tags: createChildMetaObject returns null for every tag, so entries
 * are not created through it.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;

import java.util.LinkedList;

public class MetaChargingRuleGroupList extends GenericKeyCollection<MetaChargingRuleGroupProfile>
{
	public static final String TAG_NAME = "ChargingRuleGroupList";
	
	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaChargingRuleGroupList();
	}
	
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
    {
    	AbstractMetaObject obj = null;
    	// Null comes back for every tag name, so nothing is built or added by this method.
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
