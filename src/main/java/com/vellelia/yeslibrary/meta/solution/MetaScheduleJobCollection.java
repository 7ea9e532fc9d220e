/*
 * Keyed collection of MetaScheduleJob entries for the ScheduleJobCollection tag. For each
 * ScheduleJob child tag it creates a job, lets it read its node through preProcessMetaObject and
 * adds it; each job's getKey returns its name.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 定时任务集合
 */
public class MetaScheduleJobCollection extends GenericKeyCollection<MetaScheduleJob> {

	public static final String TAG_NAME = "ScheduleJobCollection";
	
	public MetaScheduleJobCollection() {
		super();
	}

	@Override 
	public String getTagName() {
   		return TAG_NAME;
   	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaScheduleJobCollection();
	}
	
	@Override
   	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
   		
   	}
   	
   	@Override
   	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
   		AbstractMetaObject metaObject = null;
   		if(MetaScheduleJob.TAG_NAME.equals(tagName)){
   			metaObject = new MetaScheduleJob();
   		}
   		// An unknown tag leaves metaObject null, which skips both pre-processing and add and
   		// returns null to the caller.
   		if(null != metaObject){
	   		metaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
	   		//添加到集合
	   		add((MetaScheduleJob)metaObject);      			
   		}
   		return metaObject;
   	}

}
