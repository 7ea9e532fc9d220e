/*
 * Holds a parsed solution as a tree of meta objects. While reading the document, the parser calls
 * createChildMetaObject once per child tag, which builds the matching collection and keeps it in a
 * field for the getters, and getChildMetaObjects returns the same objects in a fixed order. The
 * project collection exists from construction, while every other collection stays null until its
 * tag is read or its setter is called. getStartForm and getLoginForm share getStartItem, which
 * picks the start entry for the running Android app.
 */
package com.vellelia.yeslibrary.meta.solution;

import android.content.Context;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendarCollection;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlowCollection;
import com.vellelia.yeslibrary.meta.intf.IMetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.LinkedList;

public class MetaSolution extends AbstractMetaObject implements IMetaSolution {
	
	public static final String TAG_NAME = "Solution";
	
	private String key = "";
	private String caption = "";
	private String dataPath = "";
	private int securityLevel = 10;
	private boolean enableMultiLang = false;
	private String defaultLang = "zh-CN";
	private String testLang = "";
	
	private MetaProjectCollection projectCollection = null;
	private MetaInplaceToolbarCollection inplaceToolBarCollection = null;
	private MetaMidProcessFlowCollection midProcessFlowCollection = null;
	private MetaWorkingCalendarCollection workingCalendarCollection = null;
	private MetaStartItemCollection startItemCollection = null;
	private MetaPreLoadItemCollection preLoadItemCollection = null;
	private MetaScheduleJobCollection scheduleJobCollection = null;
	private MetaLangConfig langConfig = null;
	private MetaApps apps = null;
	
	private MetaStringTable strings = null;
	
	/**
	 * The project collection is created here rather than during parsing because
	 * createChildMetaObject reuses this instance for the ProjectCollection tag, and getProject
	 * dereferences it without a null check.
	 */
	public MetaSolution() {
		super();
		this.projectCollection = new MetaProjectCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		// Order is project collection first and lang config last; the string table is not part of
		// this list, and neither is any BPMSetting object.
		this.addAll(childs, new AbstractMetaObject[]{this.projectCollection, this.inplaceToolBarCollection, this.midProcessFlowCollection, workingCalendarCollection, 
				startItemCollection, this.preLoadItemCollection, this.scheduleJobCollection, this.apps, this.langConfig});
	}
	
	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Only the project collection and the start item collection are preprocessed here; the
		// other branches just create an empty object and hand it back.
		if ("ProjectCollection".equals(tagName)) {
			result = this.projectCollection;
			this.projectCollection.preProcessMetaObject(env, doc, node, flag, runType);
		} else if ("InplaceToolbarCollection".equals(tagName)) {
			// A repeated tag replaces the object built for the earlier one, so only the last
			// occurrence stays reachable through the getter.
			this.inplaceToolBarCollection = new MetaInplaceToolbarCollection();
			result = this.inplaceToolBarCollection;
		} else if ("MidProcessFlowCollection".equals(tagName)) {
			this.midProcessFlowCollection = new MetaMidProcessFlowCollection();
			result = this.midProcessFlowCollection;
		} else if ("WorkingCalendarCollection".equals(tagName)) {
			this.workingCalendarCollection = new MetaWorkingCalendarCollection();
			result = this.workingCalendarCollection;
		} else if ("BPMSetting".equals(tagName)) {
			// This object is returned to the caller but not stored, so the solution keeps no
			// reference to it and getChildMetaObjects never reports it.
			result = new MetaBPMSetting();
		} else if (MetaStartItemCollection.TAG_NAME.equals(tagName)) {
			this.startItemCollection = new MetaStartItemCollection();
			this.startItemCollection.preProcessMetaObject(env, doc, node, flag, runType);
			result = this.startItemCollection;
		} else if ("PreLoadItemCollection".equalsIgnoreCase(tagName)) {
			this.preLoadItemCollection = new MetaPreLoadItemCollection();
			result = this.preLoadItemCollection;
		} else if ("ScheduleJobCollection".equalsIgnoreCase(tagName)) {
			this.scheduleJobCollection = new MetaScheduleJobCollection();
			result = this.scheduleJobCollection;
		} else if ("Apps".equals(tagName)) {
			this.apps = new MetaApps();
			result = this.apps;
		} else if ("LangConfig".equals(tagName)) {
			this.langConfig = new MetaLangConfig();
			result = this.langConfig;
		}
		// Any tag not matched above gives null.
		return result;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
	}

	public void setSecurityLevel(int permissionLevel) {
		this.securityLevel = permissionLevel;
	}

	public int getSecurityLevel() {
		return this.securityLevel;
	}

	public MetaProjectCollection getProjectCollection() {
		return this.projectCollection;
	}

	/**
	 * Returns null when no profile is registered under the key.
	 */
	public MetaProject getProject(String key) {
		MetaProject project = null;
		MetaProjectProfile profile = this.projectCollection.get(key);
		if (profile != null) {
			project = profile.getProject();
		}
		return project;
	}

	public void setInplaceToolBarCollection(MetaInplaceToolbarCollection inplaceToolBarCollection) {
		this.inplaceToolBarCollection = inplaceToolBarCollection;
	}

	public MetaInplaceToolbarCollection getInplaceToolBarCollection() {
		return this.inplaceToolBarCollection;
	}

	public void setMidProcessFlowCollection(MetaMidProcessFlowCollection midProcessFlowCollection) {
		this.midProcessFlowCollection = midProcessFlowCollection;
	}

	public MetaMidProcessFlowCollection getMidProcessFlowCollection() {
		return this.midProcessFlowCollection;
	}

	public MetaWorkingCalendarCollection getWorkingCalendarCollection() {
		return workingCalendarCollection;
	}

	public void setWorkingCalendarCollection(MetaWorkingCalendarCollection workingCalendarCollection) {
		this.workingCalendarCollection = workingCalendarCollection;
	}

	public String getDataPath() {
		return this.dataPath;
	}

	public void setDataPath(String dataPath) {
		this.dataPath = dataPath;
	}


	public void setEnableMultiLang(boolean enableMultiLang) {
		this.enableMultiLang = enableMultiLang;
	}

	public boolean isEnableMultiLang() {
		return this.enableMultiLang;
	}

	public void setDefaultLang(String defaultLang) {
		this.defaultLang = defaultLang;
	}

	public String getDefaultLang() {
		return this.defaultLang;
	}

	public void setStartItemCollection(MetaStartItemCollection startItemCollection) {
		this.startItemCollection = startItemCollection;
	}

	public MetaStartItemCollection getStartItemCollection() {
		return startItemCollection;
	}

	public MetaPreLoadItemCollection getPreLoadItemCollection() {
		return preLoadItemCollection;
	}

	public void setPreLoadItemCollection(MetaPreLoadItemCollection preLoadItemCollection) {
		this.preLoadItemCollection = preLoadItemCollection;
	}

	public MetaScheduleJobCollection getScheduleJobCollection() {
		return scheduleJobCollection;
	}

	public void setScheduleJobCollection(MetaScheduleJobCollection scheduleJobCollection) {
		this.scheduleJobCollection = scheduleJobCollection;
	}

	/**
	 * Returns the first item in collection order whose platform passes MetaUtil.isSupportAndroid
	 * and, when the current app key is non-empty, whose app key equals it exactly. If the current
	 * app key is null or empty, the first Android item wins whatever its own app key is. Example:
	 * for items P (platform fails), Q (passes, app key "A"), R (passes, "B"), key "B" gives R, and
	 * an empty key gives Q.
	 */
	private MetaStartItem getStartItem(Context appContext) {
		String curAppKey = AppInterface.getAppKey(appContext);
		MetaStartItemCollection startItemCollection = this.getStartItemCollection();
		if (startItemCollection != null) {
			for (int i = 0, size = startItemCollection.size(); i < size; i++) {
				MetaStartItem item = startItemCollection.get(i);
				String platform = item.getPlatform();
				if (!MetaUtil.isSupportAndroid(platform)) continue;
				if (TextUtils.isEmpty(curAppKey)) {
					return item;
				} else {
					String appKey = item.getAppKey();
					if (curAppKey.equals(appKey)) {
						return item;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null when the collection is absent or no item matches.
	 */
	public String getStartForm(Context appContext)
	{
		MetaStartItem item = this.getStartItem(appContext);
		if (item != null) {
			return item.getStartForm();
		}
		return null;
	}
	
	/**
	 * Uses the same item selection as getStartForm, so both forms come from one start entry.
	 */
	public String getLoginForm(Context appContext) {
		MetaStartItem item = this.getStartItem(appContext);
		if (item != null) {
			return item.getLoginForm();
		}
		return null;
	}

	public void setTestLang(String testLang) {
		this.testLang = testLang;
	}

	public String getTestLang() {
		return testLang;
	}

	public void setApps(MetaApps apps) {
		this.apps = apps;
	}

	public MetaApps getApps() {
		return apps;
	}

	/**
	 * There is no setter, so this value is only set when a LangConfig tag is parsed.
	 */
	public MetaLangConfig getLangConfig() {
		return this.langConfig;
	}

	public MetaStringTable getStrings() {
		return this.strings;
	}
	
	public void setStrings(MetaStringTable strings) {
		this.strings = strings;
	}

}
