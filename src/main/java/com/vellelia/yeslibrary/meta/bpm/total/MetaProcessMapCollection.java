/*
 * Collection of process maps with a lazily built index that looks up a map by key, separately for
 * form maps and data-object maps. The first call to either lookup method builds both indexes from
 * the current elements. The collection also stores a default start action string that is only read
 * and written here.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

public class MetaProcessMapCollection extends AbstractBPMNoKeyCollection<MetaProcessMap> {
	public static final String TAG_NAME = "ProcessMapCollection";

	private String defaultStartAction;
	private boolean init;
	private StringHashMap<MetaProcessMap> formMap;
	private StringHashMap<MetaProcessMap> dataobjectMap;

	public MetaProcessMapCollection() {
		this.defaultStartAction = "";
		this.init = false;
		this.formMap = null;
		this.dataobjectMap = null;
	}

	/**
	 * Splits by type: only ProcessMapType.Form goes to formMap, and every other type, DataObject
	 * or not, goes to dataobjectMap.
	 */
	private void init() {
		this.formMap = new StringHashMap<MetaProcessMap>();
		this.dataobjectMap = new StringHashMap<MetaProcessMap>();

		for (MetaProcessMap processMap : this) {
			if (processMap.getType() == ProcessMapType.Form) {
				formMap.put(processMap.getKey(), processMap);
			} else {
				dataobjectMap.put(processMap.getKey(), processMap);
			}
		}
		// Once set, later lookups reuse the maps, so elements added after the first lookup are not
		// indexed.
		init = true;
	}

	/**
	 * 通过表单的Key查找到表单和流程的映射关系
	 */
	public MetaProcessMap getFormMapInfo(String key) {
		if (!init) {
			this.init();
		}

		return formMap.get(key);
	}

	/**
	 * 通过数据对象的Key查找到与流程的映射关系
	 */
	public MetaProcessMap getDataobjectMapInfo(String key) {
		if (!init) {
			this.init();
		}

		return dataobjectMap.get(key);
	}

	@Override
	protected MetaProcessMap createChildMetaElement(String tagName) {
		MetaProcessMap processMap = null;

		if (tagName.equalsIgnoreCase("ProcessMap")) {
			processMap = new MetaProcessMap();
		}

		return processMap;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProcessMapCollection();
	}

	public String getDefaultStartAction() {
		return defaultStartAction;
	}

	public void setDefaultStartAction(String defaultStartAction) {
		this.defaultStartAction = defaultStartAction;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
