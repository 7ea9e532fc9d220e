/*
 * Leaf node of the entry tree. A MetaEntryItem carries a key, caption, icon, form key, parameters
 * and other display settings, plus optional Action and OnClick scripts parsed from child tags. It
 * also defines the composite type codes that MetaEntry uses to tell entries from items while
 * searching and removing. Its project can be pushed in by a parent entry's setProject. clone
 * deep-copies both scripts and copies every other field by value.
 */
package com.vellelia.yeslibrary.meta.entry;

import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaEntryItem extends AbstractCompositeObject implements IMetaEntry {

	/**
	 * Composite type codes: MetaEntry reports ENTRY and this class reports ENTRY_ITEM. findBy,
	 * findChild and removeBy choose their cast from them.
	 */
	public static final int ENTRY = 1;
	public static final int ENTRY_ITEM = 0;

	public static final String TAG_NAME = "EntryItem";
	private String key = "";
	private String caption = "";
	private String shortKeys = "";
	/**
	 * Both type and media start at -1; this class only stores and copies them.
	 */
	private int type = -1;
	private String formKey = "";
	private MetaBaseScript action = null;
	private MetaBaseScript onClick = null;
	private String enable = "";
	private String visible = "";
	private String parameters = "";
	private String icon = "";
	private String view = "";
	private int media = -1;
	private String size = "";
	private boolean single = true;
	private String provider = "";
	/**
	 * Null until setProject is called, for example by a parent MetaEntry's setEntryProject.
	 */
	private String project = null;
	/**
	 * Defaults to FormTarget.NEWTAB until setTarget is called.
	 */
	private int target = FormTarget.NEWTAB;
	
	/**
	 * Reports only the Action script as a child object; the OnClick script is not included.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> out) {
		addAll(out, new AbstractMetaObject[] { this.action });
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObj = null;
		// An Action or OnClick tag creates a new script and stores it in the matching field,
		// replacing any earlier one. Other tags return null and are not read.
		if (tagName.equals("Action")) {
			this.action = new MetaBaseScript("Action");
			newMetaObj = this.action;
		} else if (tagName.equals("OnClick")) {
			this.onClick = new MetaBaseScript("OnClick");
			newMetaObj = this.onClick;
		}
		return newMetaObj;
	}
	
	@Override
	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	
	public void setKey(String str) {
		this.key = str;
	}
	
	@Override
	public String getKey() {
		return this.key;
	}

	public void setCaption(String str) {
		this.caption = str;
	}
	
	@Override
	public String getCaption() {
		return this.caption;
	}

	public void setShortKeys(String str) {
		this.shortKeys = str;
	}
	
	public String getShortKeys() {
		return this.shortKeys;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setFormKey(String str) {
		this.formKey = str;
	}
	
	public String getFormKey() {
		return this.formKey;
	}
	
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}
	
	public MetaBaseScript getAction() {
		return this.action;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}
	
	public String getEnable() {
		return this.enable;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}
	
	@Override
	public String getVisible() {
		return this.visible;
	}
	
	public void setParameters(String para) {
		this.parameters = para;
	}
	
	public String getParameters() {
		return this.parameters;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	@Override
	public String getIcon() {
		return this.icon;
	}
	
	public void setView(String view) {
		this.view = view;
	}
	
	public String getView() {
		return this.view;
	}
	
	public void setMedia(int media) {
		this.media = media;
	}
	
	public int getMedia() {
		return this.media;
	}
	
	public void setSize(String size) {
		this.size = size;
	}
	
	public String getSize() {
		return this.size;
	}
	
	public void setSingle(boolean single) {
		this.single = single;
	}
	
	public boolean isSingle() {
		return this.single;
	}
	
	public void setProvider(String provider) {
		this.provider = provider;
	}
	
	public String getProvider() {
		return this.provider;
	}
	
	/**
	 * Also called by MetaEntry.setEntryProject whenever a parent's project is set.
	 */
	public void setProject(String projectName) {
		this.project = projectName;
	}
	
	@Override
	public String getProject() {
		return this.project;
	}
	
	public void setTarget(int target) {
		this.target = target;
	}
	
	public int getTarget() {
		return this.target;
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds the copy directly rather than through newInstance. Both scripts are cloned when
		// present instead of being shared, and all other fields are copied as values.
		MetaEntryItem output = new MetaEntryItem();
		output.setKey(this.key);
		output.setCaption(this.caption);
		output.setShortKeys(this.shortKeys);
		output.setType(this.type);
		output.setFormKey(this.formKey);
		output.setAction(this.action == null ? null : this.action.clone());
		output.setOnClick(this.onClick == null ? null : this.onClick.clone());
		output.setEnable(this.enable);
		output.setVisible(this.visible);
		output.setParameters(this.parameters);
		output.setView(this.view);
		output.setMedia(this.media);
		output.setSize(this.size);
		output.setSingle(this.single);
		output.setProvider(this.provider);
		output.setProject(this.project);
		output.setTarget(this.target);
		output.setIcon(this.icon);
		return output;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEntryItem();
	}
	
	/**
	 * Returns ENTRY_ITEM (0), which MetaEntry's searches use to treat this child as an item.
	 */
	@Override
	public int getCompositeType() {
		return ENTRY_ITEM;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
