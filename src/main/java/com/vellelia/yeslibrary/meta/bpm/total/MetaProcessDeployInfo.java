package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One deploy record of the BPM file: the process key, the deployed version and the date it was
 * deployed. The collection keys it by the process key.
 */
public class MetaProcessDeployInfo extends KeyPairMetaObject {
	public static final String TAG_NAME = "DeployInfo";

	private String key = "";
	/**
	 * A process that was never redeployed runs version 1, the same default the action reads.
	 */
	private int version = 1;
	private String initDate = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getInitDate() {
		return initDate;
	}

	public void setInitDate(String initDate) {
		this.initDate = initDate;
	}

	/**
	 * Writes this record as one XML-like line, with the attribute names the action uses.
	 */
	public void appendString(StringBuilder sb) {
		sb.append("<").append(TAG_NAME).append(" Key=\"").append(key).append("\" Version=\"").append(version)
				.append("\" InitDate=\"").append(initDate).append("\"/>\n");
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProcessDeployInfo();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaProcessDeployInfo info = new MetaProcessDeployInfo();
		info.setKey(key);
		info.setVersion(version);
		info.setInitDate(initDate);
		return info;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
