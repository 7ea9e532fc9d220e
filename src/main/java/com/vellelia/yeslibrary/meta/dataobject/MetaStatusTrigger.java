/*
 * Script meta object for a StatusTrigger element, which adds a status key string to the base
 * script.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaStatusTrigger extends MetaBaseScript {

	public static final String TAG_NAME = "StatusTrigger";

	private String statusKey = "";

	public MetaStatusTrigger() {
		super(TAG_NAME);
	}

	public void setStatusKey(String statusKey) {
		this.statusKey = statusKey;
	}

	public String getStatusKey() {
		return statusKey;
	}

	/**
	 * Copies the status key onto the base clone. The String reference can be shared because
	 * strings are immutable.
	 */
	@Override
	public MetaStatusTrigger clone() {
		MetaStatusTrigger metaObject = (MetaStatusTrigger) super.clone();
		metaObject.setStatusKey(statusKey);
		return metaObject;
	}

	@Override
	public MetaStatusTrigger newInstance() {
		return new MetaStatusTrigger();
	}

}
