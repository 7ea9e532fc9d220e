/*
 * Configuration for one scheduled job under the ScheduleJob tag: name, group, description, the job
 * class's full name and an optional trigger. The name doubles as the key through getKey, so a
 * keyed collection such as MetaScheduleJobCollection identifies jobs by name. The single child
 * tag, Trigger, is built through createChildMetaObject and stored on the job.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 定时任务配置
 */
public class MetaScheduleJob extends KeyPairMetaObject {
	
	public static final String TAG_NAME = "ScheduleJob";

	private String name = "";
	
	private String group = "";
	
	private String description = "";
	
	private String clazz = "";

	private MetaTrigger metaTrigger = null;

	@Override
	public String getKey() {
		// Returns name rather than a separate key field, so renaming a job with setName also
		// changes its key, and an empty name gives an empty key.
		return this.name;
	}
	
	/**
	 * 任务名称，同时作为任务的键
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 任务名称，同时作为任务的键
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 任务分组
	 * @return
	 */
	public String getGroup() {
		return this.group;
	}

	/**
	 * 任务分组
	 * @param group
	 */
	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * 任务描述
	 * @return
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * 任务描述
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 定时任务类（全路径）
	 * @return
	 */
	public String getClazz() {
		return this.clazz;
	}

	/**
	 * 定时任务类（全路径）
	 * @param clazz
	 */
	public void setClazz(String clazz) {
		this.clazz = clazz;
	}
	
	/**
	 * 定时触发器
	 * @return
	 */
	public MetaTrigger getMetaTrigger() {
		return this.metaTrigger;
	}
	
	/**
	 * 定时触发器
	 * @param metaTrigger
	 */
	public void setMetaTrigger(MetaTrigger metaTrigger) {
		this.metaTrigger = metaTrigger;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {

	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Each Trigger tag replaces any earlier trigger, so with two Trigger tags only the last is
		// kept; other tags return null and leave the current trigger unchanged.
		MetaTrigger metaTrigger = null;
		if("Trigger".equals(tagName)){
			this.metaTrigger = new MetaTrigger();
			metaTrigger = this.metaTrigger;
		}
		return metaTrigger;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaScheduleJob();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
