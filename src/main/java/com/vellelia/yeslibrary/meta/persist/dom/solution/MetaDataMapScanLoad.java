/*
 * Loads every data-map XML file found under the DataMap folder with MetaMapLoad, and for each
 * parsed map records a summary profile in the shared MetaDataMapList. The profile copies the map's
 * key, caption, description and source and target data-object keys, and keeps the full map.
 * Subclasses can inspect each profile through doFind before it is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapProfile;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

public class MetaDataMapScanLoad extends BaseMetaScanLoad {
	private MetaDataMapList dataMapList = null;
	/**
	 * Replaced by the constructor argument and passed to each MetaMapLoad.
	 */
	private int runType = 1;

	public MetaDataMapScanLoad(MetaDataMapList dataMapList, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		super(resolver, metaProject, "DataMap", context);
		this.dataMapList = dataMapList;
		this.runType = runType;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String absPath, String relPath) throws Exception {
		InputStream in = this.resolver.read(absPath, 0);
		try {
			MetaMapLoad metaMapLoad = new MetaMapLoad(this.runType);
			metaMapLoad.load(this.resolver, absPath);
			MetaMap metaDataMap = (MetaMap) metaMapLoad.getRootMetaObject();
			// A file yielding no root map adds no profile.
			if (metaDataMap != null) {
				metaDataMap.setProject(this.metaProject);

				MetaDataMapProfile profile = new MetaDataMapProfile();
				profile.setKey(metaDataMap.getKey());
				profile.setCaption(metaDataMap.getCaption());
				profile.setDescription(metaDataMap.getDescription());
				profile.setSrcDataObjectKey(metaDataMap.getSrcDataObjectKey());
				profile.setTgtDataObjectKey(metaDataMap.getTgtDataObjectKey());
				profile.setDataMap(metaDataMap);
				profile.setProject(this.metaProject);
				// doFind runs before add, so an override sees the profile before the list holds
				// it.
				this.doFind(parent, parentPath, absPath, relPath, profile);
				this.dataMapList.add(profile);
			}
		}
		finally {
			if (in != null) {
				in.close();
			}
		}
	}

	public int getRunType(){
		return this.runType;
	}
	
	/**
	 * No-op by default.
	 */
	protected void doFind(Object parent, String parentPath, String absPath, String relPath, MetaDataMapProfile profile) {

	}
}
