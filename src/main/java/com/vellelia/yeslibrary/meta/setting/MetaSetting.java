/*
 * Acts as the root of the Setting element: as each child tag name is handed to
 * createChildMetaObject, it builds the matching typed object, stores it in a field and returns it
 * so the caller can fill it. Tags it does not recognise become MetaSimpleSetting objects kept in a
 * map by tag name and read back through getSimpleSetting. getChildMetaObjects lists the children
 * in a fixed order for walking the tree.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MetaSetting  extends AbstractMetaObject {

	public static final String TAG_NAME = "Setting";
	
	public MetaSetting(){
		super();
		// Created here rather than left null so that createChildMetaObject can put into it and
		// getSimpleSetting can read from it before any child exists; an unknown key returns null.
		this.simpleSettings = new HashMap<String, MetaSimpleSetting>();
	}
	
	/**
	 * Each typed child stays null until createChildMetaObject meets its tag.
	 */
	private MetaAttachmentService attachmentService = null;
	
	private MetaDTS dts = null;
	
	private MetaIOService IOService = null; 
	
	private MetaSession session = null; 
	
	private MetaCluster cluster = null;
	
	private MetaEntrySetting entry = null;
	
	/**
	 * Not touched by createChildMetaObject; it changes only through setDbCluster.
	 */
	private boolean dbCluster = false;
	
	private MetaBPMSetting BPMSetting = null;
	
	private MetaLoginSetting login = null;
	
	private MetaMigrationSetting migrationSetting = null;
	
	private HashMap<String, MetaSimpleSetting> simpleSettings = null;
	
	private MetaAuthServices authServices = null;
	
	public MetaAttachmentService getAttachmentService() {
		return attachmentService;
	}
	
	public void setAttachmentService(MetaAttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}
	
	public MetaDTS getDts() {
		return dts;
	}
	
	public void setDts(MetaDTS dts) {
		this.dts = dts;
	}
	
	public MetaIOService getIOService() {
		return IOService;
	}
	
	public void setIOService(MetaIOService meta) {
		IOService = meta;
	}

	public void setSession(MetaSession session) {
		this.session = session;
	}

	public MetaSession getSession() {
		return session;
	}
	
	public void setCluster(MetaCluster cluster) {
		this.cluster = cluster;
	}
	
	public MetaCluster getCluster() {
		return cluster;
	}
	
	public void setEntry(MetaEntrySetting entry) {
		this.entry = entry;
	}
	
	public MetaEntrySetting getEntry() {
		return entry;
	}

	public boolean isDbCluster() {
		return dbCluster;
	}

	public void setDbCluster(boolean dbCluster) {
		this.dbCluster = dbCluster;
	}


	public MetaBPMSetting getBPMSetting() {
		return BPMSetting;
	}

	public void setBPMSetting(MetaBPMSetting BPMSetting) {
		this.BPMSetting = BPMSetting;
	}


	public void setLogin(MetaLoginSetting login) {
		this.login = login;
	}
	
	public MetaLoginSetting getLogin() {
		return login;
	}
	
	public MetaMigrationSetting getMigrationSetting() {
		return migrationSetting;
	}

	public void setMigrationSetting(MetaMigrationSetting migrationSetting) {
		this.migrationSetting = migrationSetting;
	}

	public MetaSimpleSetting getSimpleSetting(String key) {
		return this.simpleSettings.get(key);
	}

	public void setAuthServices(MetaAuthServices authServices) {
		this.authServices = authServices;
	}

	public MetaAuthServices getAuthServices() {
		return authServices;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		AbstractMetaObject meta = null;
		// A repeated known tag replaces the earlier object in its field, so only the last one is
		// kept and listed.
		if ("AttachmentService".equals(tagName)) {
			
			attachmentService = new MetaAttachmentService();
			meta = this.attachmentService;
			
		}else if ("DTS".equals(tagName)) {
			
			dts = new MetaDTS();
			meta = this.dts;
			
		}else if ("IOService".equals(tagName)) {
			
			IOService = new MetaIOService();
			meta = this.IOService;
			
		}else if (MetaSession.TAG_NAME.equals(tagName)) {
			
			session = new MetaSession();
			meta = this.session;
			
		}else if ("Cluster".equals(tagName)) {
			
			cluster = new MetaCluster();
			meta = this.cluster;
			
		}else if ("Entry".equals(tagName)) {
			
			entry = new MetaEntrySetting();
			meta = this.entry;
			
		}else if ("BPMSetting".equals(tagName)) {
			
			BPMSetting = new MetaBPMSetting();
			meta = this.BPMSetting;
			
		}else if (MetaLoginSetting.TAG_NAME.equals(tagName)) {
			
			this.login = new MetaLoginSetting();
			meta = this.login;
			
		}else if (MetaMigrationSetting.TAG_NAME.equals(tagName)) {
			
			this.migrationSetting = new MetaMigrationSetting();
			meta = this.migrationSetting;
			
		}else if ("AuthServices".equals(tagName)) {

			this.authServices = new MetaAuthServices();
			meta = this.authServices;

		}else {
			
			// Fallback for any other tag: for example a Foo tag yields new
			// MetaSimpleSetting("Foo"), stored under "Foo" so getSimpleSetting("Foo") returns it;
			// a second Foo tag replaces the first in the map.
			meta = new MetaSimpleSetting(tagName);
			this.simpleSettings.put(tagName, (MetaSimpleSetting)meta);
		}
		
		return meta;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
		// Fields whose tag never appeared are still added, as null, so the list always holds ten
		// typed slots plus one entry per simple setting.
		list.add(this.attachmentService);
		list.add(this.dts);
		list.add(this.IOService);
		list.add(this.session);
		list.add(this.cluster);
		list.add(this.entry);
		list.add(this.BPMSetting);
		list.add(this.login);
		list.add(this.migrationSetting);
		
		// Simple settings follow in HashMap iteration order, which need not match the order their
		// tags were read, and authServices is added after them.
		for (Map.Entry<String, MetaSimpleSetting> item : this.simpleSettings.entrySet()) {
			list.add(item.getValue());
		}
		list.add(this.authServices);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
