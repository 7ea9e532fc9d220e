package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A working calendar: which week days are weekend, the office hours (both as the text written in
 * the file), and its vacations in file order.
 */
public class MetaWorkingCalendar extends GenericNoKeyCollectionWithKey<MetaVacation>
{
	public static final String TAG = "WorkingCalendar";

	private String key = "";

	private String weekend = "";

	private String officeHour = "";

	@Override
	public String getKey()
	{
		return key;
	}

	public void setKey(String value)
	{
		this.key = value;
	}

	public String getWeekend()
	{
		return weekend;
	}

	public void setWeekend(String value)
	{
		this.weekend = value;
	}

	public String getOfficeHour()
	{
		return officeHour;
	}

	public void setOfficeHour(String value)
	{
		this.officeHour = value;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
	{
		AbstractMetaObject obj = null;
		// The tag match ignores case, as in the collection; other tags return null.
		if(tagName.equalsIgnoreCase(MetaVacation.TAG))
		{
			MetaVacation element = new MetaVacation();
			element.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(element);
			obj = element;
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList)
	{
	}

	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaWorkingCalendar();
	}

	@Override
	public AbstractMetaObject clone()
	{
		MetaWorkingCalendar obj = (MetaWorkingCalendar) super.clone();
		obj.setKey(this.key);
		obj.setWeekend(this.weekend);
		obj.setOfficeHour(this.officeHour);
		return obj;
	}

	@Override
	public String getTagName()
	{
		return TAG;
	}
}
