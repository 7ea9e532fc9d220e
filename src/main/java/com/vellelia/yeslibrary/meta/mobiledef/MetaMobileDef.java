/*
 * Holds the mobile definition: style and icon strings, numeric settings, and up to six child
 * sections (navigation bar, event definitions, background tasks, vibrator, sound pool and
 * animations). createChildMetaObject fills one child slot per recognised tag and returns it for
 * the parser to fill. getChildMetaObjects reports the same six slots in a fixed order. clone
 * rebuilds a detached copy, cloning each child that is present. Once createChildMetaObject has
 * run, an event definition collection is always present.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;

import java.util.LinkedList;

/**
 * 移动端定义项
 */
public class MetaMobileDef extends AbstractMetaObject
{
	public static final String TAG_NAME = "MobileDef";
	/**
	 * Two fixed codes, 100 and 200, declared as public constants.
	 */
	public static final int SOLUTION_MOBILEDEF = 100;
	public static final int PROJECT_MOBILEDEF = 200;
	private String css = "";
	private String hasNavigationBar = "";
	private MetaNavigationBar navigationBar = null;
	private MetaEventDefCollection eventDefCollection = null;
	private MetaBackgroundTaskCollection backgroundTaskCollection = null;
	private MetaVibratorDef vibratorDef = null;
	private MetaSoundPool soundPool = null;
	/**
	 * The language flag starts true; the pass error count starts at 0 and the pass enable time at
	 * 60.
	 */
	private boolean sysLanguage = true;
	private int passErrorCount = 0;
	private int passEnableTime = 60;
	private MetaAnimCollection animCollection = null;
	private String serverVersion;// 门户版本号

	private String requiredIcon = null;// 必填项红色*号
	private String checkRulePassIcon = null;// 检查规则通过
	private String checkRuleErrorIcon = null;// 检查规则不通过

	public MetaAnimCollection getAnimCollection()
	{
		return animCollection;
	}

	public void setAnimCollection(MetaAnimCollection animCollection)
	{
		this.animCollection = animCollection;
	}

	public int getPassErrorCount()
	{
		return passErrorCount;
	}

	public void setPassErrorCount(int passErrorCount)
	{
		this.passErrorCount = passErrorCount;
	}

	public int getPassEnableTime()
	{
		return passEnableTime;
	}

	public void setPassEnableTime(int passEnableTime)
	{
		this.passEnableTime = passEnableTime;
	}

	public String getCss()
	{
		return css;
	}

	public void setCss(String css)
	{
		this.css = css;
	}

	public String getHasNavigationBar()
	{
		return hasNavigationBar;
	}

	public void setHasNavigationBar(String hasNavigationBar)
	{
		this.hasNavigationBar = hasNavigationBar;
	}

	public MetaNavigationBar getNavigationBar()
	{
		return navigationBar;
	}

	public void setNavigationBar(MetaNavigationBar navigationBar)
	{
		this.navigationBar = navigationBar;
	}

	public MetaEventDefCollection getEventDefCollection()
	{
		return eventDefCollection;
	}

	public void setEventDefCollection(MetaEventDefCollection eventDefCollection)
	{
		this.eventDefCollection = eventDefCollection;
	}

	public MetaBackgroundTaskCollection getBackgroundTaskCollection()
	{
		return backgroundTaskCollection;
	}

	public void setBackgroundTaskCollection(MetaBackgroundTaskCollection backgroundTaskCollection)
	{
		this.backgroundTaskCollection = backgroundTaskCollection;
	}

	public MetaVibratorDef getVibratorDef()
	{
		return vibratorDef;
	}

	public void setVibratorDef(MetaVibratorDef vibratorDef)
	{
		this.vibratorDef = vibratorDef;
	}

	public MetaSoundPool getSoundPool()
	{
		return soundPool;
	}

	public void setSoundPool(MetaSoundPool soundPool)
	{
		this.soundPool = soundPool;
	}

	@Override
	public AbstractMetaObject newInstance()
	{
		return new MetaMobileDef();
	}

	/**
	 * The order is fixed: navigation bar, events, background tasks, vibrator, sound pool,
	 * animations. Any slot whose tag was never parsed is still null when it reaches the inherited
	 * addAll.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list)
	{
		Object[] children = { navigationBar, eventDefCollection, backgroundTaskCollection, vibratorDef, soundPool, animCollection };
		addAll(list, children);
	}

	/**
	 * Tags are matched case-insensitively, so "soundpool" matches too. A repeated tag replaces the
	 * earlier child in that slot. An unrecognised tag returns null. Example: "VibratorDef" sets
	 * vibratorDef and returns it, and then the check below also creates a default event collection
	 * if none exists yet.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException
	{
		AbstractMetaObject metaObject = null;
		if ("NavigationBar".equalsIgnoreCase(tagName))
		{
			this.navigationBar = new MetaNavigationBar();
			metaObject = this.navigationBar;
		}
		else if (MetaEventDefCollection.TAG_NAME.equalsIgnoreCase(tagName))
		{
			// If this tag arrives after another tag, it replaces the default collection made below
			// by that earlier call. Both collections start with the built-in "MessageReceive"
			// entry.
			this.eventDefCollection = new MetaEventDefCollection();
			metaObject = this.eventDefCollection;
		}
		else if (MetaBackgroundTaskCollection.TAG_NAME.equalsIgnoreCase(tagName))
		{
			this.backgroundTaskCollection = new MetaBackgroundTaskCollection();
			metaObject = this.backgroundTaskCollection;
		}
		else if (MetaVibratorDef.TAG_NAME.equalsIgnoreCase(tagName))
		{
			this.vibratorDef = new MetaVibratorDef();
			metaObject = this.vibratorDef;
		}
		else if (MetaSoundPool.TAG_NAME.equalsIgnoreCase(tagName))
		{
			this.soundPool = new MetaSoundPool();
			metaObject = this.soundPool;
		}
		else if ("AnimCollection".equalsIgnoreCase(tagName))
		{
			this.animCollection = new MetaAnimCollection();
			metaObject = this.animCollection;
		}

		// 始终保证存在事件定义集合
		if (this.eventDefCollection == null) {
			this.eventDefCollection = new MetaEventDefCollection();
		}

		return metaObject;
	}

	public boolean isSysLanguage()
	{
		return sysLanguage;
	}

	public void setSysLanguage(boolean sysLanguage)
	{
		this.sysLanguage = sysLanguage;
	}

	/**
	 * Each child object is cloned when present and left null when absent. Strings, numbers and the
	 * boxed flag are copied as values or shared immutable references, so the copy shares no
	 * mutable child with this object. The collection clones are cast back because their clone
	 * returns AbstractMetaObject.
	 */
	@Override
	public AbstractMetaObject clone()
	{
		MetaMobileDef obj = new MetaMobileDef();
		obj.setCss(this.css);
		obj.setHasNavigationBar(this.hasNavigationBar);
		obj.setNavigationBar(this.navigationBar == null ? null : this.navigationBar.clone());
		obj.setEventDefCollection(this.eventDefCollection == null ? null : (MetaEventDefCollection) this.eventDefCollection.clone());
		obj.setBackgroundTaskCollection(this.backgroundTaskCollection == null ? null : (MetaBackgroundTaskCollection) this.backgroundTaskCollection.clone());
		obj.setVibratorDef(this.vibratorDef == null ? null : (MetaVibratorDef) this.vibratorDef.clone());
		obj.setSoundPool(this.soundPool == null ? null : (MetaSoundPool) this.soundPool.clone());
		obj.setVersionPath(this.versionPath);
		obj.setSysLanguage(this.sysLanguage);
		obj.setPassErrorCount(this.passErrorCount);
		obj.setPassEnableTime(this.passEnableTime);
		obj.setAnimCollection(this.animCollection != null ? this.animCollection.clone() : null);
		obj.setDisableKeyboard(disableKeyboard);
		obj.setServerVersion(this.serverVersion);
		obj.setRequiredIcon(this.requiredIcon);
		obj.setCheckRulePassIcon(this.checkRulePassIcon);
		obj.setCheckRuleErrorIcon(this.checkRuleErrorIcon);
		return obj;
	}

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	private String versionPath;

	public String getVersionPath()
	{
		return versionPath;
	}

	public void setVersionPath(String versionPath)
	{
		this.versionPath = versionPath;
	}

	/**
	 * A boxed Boolean, so it can be null when never set; a caller that unboxes the result of
	 * isDisableKeyboard to a primitive boolean would then get a NullPointerException.
	 */
	private Boolean disableKeyboard;

	public Boolean isDisableKeyboard()
	{
		return disableKeyboard;
	}

	public void setDisableKeyboard(Boolean disableKeyboard)
	{
		this.disableKeyboard = disableKeyboard;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	
    public String getRequiredIcon() {
		return requiredIcon;
	}
	public void setRequiredIcon(String requiredIcon) {
		this.requiredIcon = requiredIcon;
	}
	public String getCheckRulePassIcon() {
		return checkRulePassIcon;
	}
	public void setCheckRulePassIcon(String checkRulePassIcon) {
		this.checkRulePassIcon = checkRulePassIcon;
	}
	public String getCheckRuleErrorIcon() {
		return checkRuleErrorIcon;
	}
	public void setCheckRuleErrorIcon(String checkRuleErrorIcon) {
		this.checkRuleErrorIcon = checkRuleErrorIcon;
	}
}
