package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.def.FormVerb;
import com.vellelia.yeslibrary.common.def.ScriptRange;

/**
 * A named script of a form or common definition. The verb (FormVerb) says which form operation
 * runs it, such as load, save or show; the range (ScriptRange) says where it applies.
 */
public class MetaScript extends MetaBaseScript {
	public static final String TAG_NAME = "Script";

	private String caption = "";
	private String description = "";
	private int range = ScriptRange.All;
	private int verb = FormVerb.Other;

	public MetaScript() {
		super(TAG_NAME);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public int getVerb() {
		return verb;
	}

	public void setVerb(int verb) {
		this.verb = verb;
	}

	@Override
	public MetaScript newInstance() {
		return new MetaScript();
	}

	@Override
	public MetaScript clone() {
		MetaScript script = (MetaScript) super.clone();
		script.setCaption(caption);
		script.setDescription(description);
		script.setRange(range);
		script.setVerb(verb);
		return script;
	}
}
