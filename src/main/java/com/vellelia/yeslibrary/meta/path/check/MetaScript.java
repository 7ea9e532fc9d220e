/*
 * Check target that names one script of one form; its key joins the tag, the form key and the
 * script key with the separator.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaScript extends MetaCheckTarget {

	public static final String TAG = "Script";
	/**
	 * Both keys start empty, so a fresh object's key is "Script#*##*#".
	 */
	private String formKey = "";
	private String scriptKey = "";

	public MetaScript() {
		super();

	}

	/**
	 * For form "F1" and script "S1" this gives "Script#*#F1#*#S1".
	 */
	@Override
	public String getKey() {
		return TAG + SPILT + this.formKey + SPILT + this.scriptKey;
	}

	/**
	 * Copies both keys and the blacklist flag into a new object.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaScript dst = new MetaScript();
		dst.setFormKey(this.formKey);
		dst.setScriptKey(this.scriptKey);
		dst.setBlacklist(this.isBlacklist());
		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaScript();
	}

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public String getScriptKey() {
		return scriptKey;
	}

	public void setScriptKey(String scriptKey) {
		this.scriptKey = scriptKey;
	}

	@Override
	public String getTagName() {

		return TAG;
	}

}
