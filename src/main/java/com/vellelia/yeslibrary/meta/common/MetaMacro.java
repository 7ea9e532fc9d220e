package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A macro formula: a named piece of script with formal arguments. Args holds the argument names as
 * written, separated by commas, such as "a, b"; a call binds its parameters to these names in order.
 */
public class MetaMacro extends KeyPairMetaObject {
	public static final String TAG_NAME = "Macro";

	private String key = "";
	private String args = "";
	private String content = "";
	private String[] argsList = null;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getArgs() {
		return args;
	}

	public void setArgs(String args) {
		this.args = args;
		this.argsList = null;
	}

	/**
	 * The argument names split from Args, trimmed, in order. No arguments give an empty array.
	 */
	public String[] getArgsList() {
		if (argsList == null) {
			if (args == null || args.trim().isEmpty()) {
				argsList = new String[0];
			} else {
				String[] parts = args.split(",");
				for (int i = 0; i < parts.length; i++) {
					parts[i] = parts[i].trim();
				}
				argsList = parts;
			}
		}
		return argsList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
		return new MetaMacro();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaMacro macro = new MetaMacro();
		macro.setKey(key);
		macro.setArgs(args);
		macro.setContent(content);
		return macro;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
