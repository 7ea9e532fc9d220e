/*
 * Holds an unkeyed list of MetaDay entries plus a caption, built up as child tags are read. When a
 * child tag named Day arrives, in any letter case, a MetaDay is made, preprocessed with the same
 * environment, document, node, flag and run type, then added and returned; any other tag yields
 * null.
 */
package com.vellelia.yeslibrary.meta.calendar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaVacation extends GenericNoKeyCollection<MetaDay>
{
	public static final String TAG = "Vacation";

	private String caption = "";
	public String getCaption()
	{
		return caption;
	}
	public void setCaption(String value)
	{
		this.caption = value;
	}
	
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException
	{
		AbstractMetaObject obj = null;
		if(tagName.equalsIgnoreCase("Day"))
		{
			MetaDay element = new MetaDay();
			// Preprocessing comes before add, so the day is already initialised from its node when
			// the list receives it.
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
		return new MetaVacation();
	}

	@Override
	public String getTagName()
	{
		return TAG;
	}

}
