/*
 * Check target that names one service; its key joins the tag and the service name with the
 * separator.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaService extends MetaCheckTarget {

	public static final String TAG = "Service";
	/**
	 * Starts empty, giving the key "Service#*#" until a name is set.
	 */
	private String serviceName = "";

	public MetaService() {
		super();

	}

	/**
	 * For the service name "Save" this gives "Service#*#Save".
	 */
	@Override
	public String getKey() {
		return TAG + SPILT + serviceName;
	}

	/**
	 * Copies the service name and the blacklist flag.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaService dst = new MetaService();
		dst.setServiceName(this.serviceName);
		dst.setBlacklist(this.isBlacklist());

		return dst;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaService();
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	@Override
	public String getTagName() {
		return TAG;
	}

}
