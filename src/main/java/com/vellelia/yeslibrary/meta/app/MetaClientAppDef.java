/*
 * Holds an AppDef element whose one child is a StatusInfo collection. createChildMetaObject
 * creates and stores that collection when the "StatusInfo" tag arrives. clone builds a fresh
 * instance through newInstance and gives it its own cloned StatusInfo, so the copy shares no
 * StatusInfo with the source.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaClientAppDef extends AbstractMetaObject {
	/**
	 * Stays null until a StatusInfo tag is met, and a second such tag replaces the first.
	 */
	private MetaClientAppStatusInfo statusInfo = null;

	public static final String TAG_NAME = "AppDef";
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaClientAppStatusInfo v = null;
		if(MetaClientAppStatusInfo.TAG_NAME.equals(tagName)) {
			v = new MetaClientAppStatusInfo();
			this.statusInfo = v;
		}
		return v;
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast needs newInstance to return a MetaClientAppDef, so an override of newInstance
		// must keep that type.
		MetaClientAppDef r = (MetaClientAppDef)this.newInstance();
		// The null check lets a def without StatusInfo be cloned, leaving the copy's field null as
		// well.
		r.setStatusInfo(this.statusInfo == null?null:(MetaClientAppStatusInfo)this.statusInfo.clone());
		return r;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	public AbstractMetaObject newInstance() {
		return new MetaClientAppDef();
	}

	/**
	 * @param statusInfo the statusInfo to set
	 */
	public void setStatusInfo(MetaClientAppStatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}

	/**
	 * @return the statusInfo
	 */
	public MetaClientAppStatusInfo getStatusInfo() {
		return statusInfo;
	}
	
	

}
