/*
 * Keyed collection of MetaWorkingCalendar objects filled from child tags. A WorkingCalendar tag,
 * matched without regard to case, creates a calendar, preprocesses it from the given node, adds it
 * and returns it; any other tag returns null.
 */
package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaWorkingCalendarCollection extends GenericKeyCollection<MetaWorkingCalendar>
{
	public static final String TAG = "WorkingCalendarCollection";
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException 
	{
		AbstractMetaObject obj = null;
		
		if(tagName.equalsIgnoreCase("WorkingCalendar"))
		{
			MetaWorkingCalendar element = new MetaWorkingCalendar();
			// Preprocessing runs before add, so the element is initialised from its node by the
			// time the collection holds it.
			element.preProcessMetaObject(metaEnv, doc,  node,  flag,  runType);
			
			add(element);
			obj = element;
		}
		
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaWorkingCalendarCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList)
	{
	}

	@Override
	public String getTagName()
	{
		return TAG;
	}

}
