/*
 * Holds the values of the Session element of the setting metadata as eight independent fields with
 * defaults, set and read through plain accessors. It has no child elements, so child creation
 * returns null and the child list is left unchanged. clone copies every field into a new object,
 * while newInstance returns one holding only the defaults.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSession extends AbstractMetaObject{

	public static final String TAG_NAME = "Session";
	
	public MetaSession(){
		super();
	}
	

	/**
	 * Defaults to 3600 when no setter is called; the setter stores any int as given, with no range
	 * check.
	 */
	private int timeout = 3600;
	
	private boolean enableLock = false;
	
	/**
	 * Defaults to -1; the setter accepts any int, negative included, without checking.
	 */
	private int maxLoginCount = -1;
	
	/**
	 * The string fields all default to empty strings, so their getters return "" rather than null
	 * until set.
	 */
	private String sessionParaKey = "";
	
	private boolean sessionParaAsCluster = false;
	
	private String sessionParaItemsProvider = "";
	
	private String SessionParaProcess = "";
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setEnableLock(boolean enableLock) {
		this.enableLock = enableLock;
	}

	public boolean isEnableLock() {
		return enableLock;
	}

	public void setMaxLoginCount(int maxLoginCount) {
		this.maxLoginCount = maxLoginCount;
	}

	public int getMaxLoginCount() {
		return maxLoginCount;
	}

	public void setSessionParaKey(String sessionParaKey) {
		this.sessionParaKey = sessionParaKey;
	}

	public String getSessionParaKey() {
		return sessionParaKey;
	}

	public void setSessionParaAsCluster(boolean sessionParaAsCluster) {
		this.sessionParaAsCluster = sessionParaAsCluster;
	}

	public boolean isSessionParaAsCluster() {
		return sessionParaAsCluster;
	}

	public void setSessionParaItemsProvider(String sessionParaItemsProvider) {
		this.sessionParaItemsProvider = sessionParaItemsProvider;
	}

	public String getSessionParaItemsProvider() {
		return sessionParaItemsProvider;
	}

	public String getSessionParaProcess() {
		return SessionParaProcess;
	}

	public void setSessionParaProcess(String sessionParaProcess) {
		SessionParaProcess = sessionParaProcess;
	}

	@Override
	public AbstractMetaObject clone() {
		// Copies all eight fields, including guestAuthenticateProvider declared further down; a
		// field added to this class must also be copied here or clones will carry its default
		// instead.
		MetaSession obj = new MetaSession();
		obj.setTimeout(this.timeout);
		obj.setEnableLock(this.enableLock);
		obj.setMaxLoginCount(this.maxLoginCount);
		obj.setSessionParaKey(this.sessionParaKey);
		obj.setSessionParaItemsProvider(this.sessionParaItemsProvider);
		obj.setSessionParaAsCluster(this.sessionParaAsCluster);
		obj.setSessionParaProcess(this.SessionParaProcess);
		obj.setGuestAuthenticateProvider(this.guestAuthenticateProvider);
		return obj;
	}

	public String getGuestAuthenticateProvider() {
		return guestAuthenticateProvider;
	}

	public void setGuestAuthenticateProvider(String guestAuthenticateProvider) {
		this.guestAuthenticateProvider = guestAuthenticateProvider;
	}

	/**
	 * Declared after the methods that use it, which Java allows; it is initialised to an empty
	 * string along with the other fields when an object is built.
	 */
	private String guestAuthenticateProvider = "";
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSession();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
