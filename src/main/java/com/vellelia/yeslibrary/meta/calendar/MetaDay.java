/*
 * Holds one calendar day as separate year, month and day numbers plus an off-day flag. It has no
 * child elements, and clone copies all four values into a new MetaDay.
 */
package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A day of a vacation, and whether it is an off day (or a working day moved onto a weekend). A
 * date part of -1 is not set.
 */
public class MetaDay extends AbstractMetaObject
{
	public static final String TAG = "Day";

	/**
	 * Each date part starts at -1 and is stored without range checks, so a day read without its
	 * Year attribute keeps year at -1, and any code building a date from the parts sees -1 for a
	 * missing part.
	 */
	private int day = -1;

	private int month = -1;

	private int year = -1;

	/**
	 * false marks a working day, which is how a working day moved onto a weekend is recorded.
	 */
	private boolean offDay = false;

	public int getDay()
	{
		return day;
	}

	public void setDay(int value)
	{
		this.day = value;
	}

	public int getMonth()
	{
		return month;
	}

	public void setMonth(int value)
	{
		this.month = value;
	}

	public int getYear()
	{
		return year;
	}

	public void setYear(int value)
	{
		this.year = value;
	}

	public boolean isOffDay()
	{
		return offDay;
	}

	public void setOffDay(boolean value)
	{
		this.offDay = value;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
	{
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList)
	{
	}

	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaDay();
	}

	@Override
	public AbstractMetaObject clone()
	{
		// All four fields are primitives, so the copy shares no state with the original.
		MetaDay obj = new MetaDay();
		obj.setDay(this.day);
		obj.setMonth(this.month);
		obj.setYear(this.year);
		obj.setOffDay(this.offDay);
		return obj;
	}

	@Override
	public String getTagName()
	{
		return TAG;
	}
}
