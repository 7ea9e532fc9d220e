/*
 * Describes one language of the solution: its key, a description and the suffix used for that
 * language. It is a leaf with no children. Copies are made by clone, field by field.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A language of the solution, keyed by its locale. The suffix is appended to column keys and DB
 * column names of multi-language columns, as in "Name_" + suffix.
 */
public class MetaLang extends KeyPairMetaObject {
	public static final String TAG_NAME = "Lang";

	private String key = "";
	private String description = "";
	/**
	 * Empty until set. With an empty suffix, a name built as "Name_" + suffix ends in the bare
	 * underscore, "Name_".
	 */
	private String suffix = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for every tag, so no nested element is made into a child of a language.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaLang();
	}

	/**
	 * Copies key, description and suffix. A new field must be added here, or clones lose it.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaLang lang = new MetaLang();
		lang.setKey(key);
		lang.setDescription(description);
		lang.setSuffix(suffix);
		return lang;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
