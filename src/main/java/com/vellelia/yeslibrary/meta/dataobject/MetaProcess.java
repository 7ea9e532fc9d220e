/*
 * Script meta object for a Process element, which adds a free-text description to what the base
 * script carries.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaProcess extends MetaBaseScript {

	public static final String TAG_NAME = "Process";

	private String description = "";

	public MetaProcess() {
		super(TAG_NAME);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	/**
	 * Copies the description onto the base clone. Strings are immutable, so sharing the reference
	 * is enough.
	 */
	@Override
	public MetaProcess clone() {
		MetaProcess metaObject = (MetaProcess) super.clone();
		metaObject.setDescription(description);
		return metaObject;
	}

	@Override
	public MetaProcess newInstance() {
		return new MetaProcess();
	}

	/**
	 * Every process reports that it needs preloading.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

}
