/*
 * Loads each data-migration XML file found under the DataMigration folder with
 * MetaDataMigrationLoad and records a profile for it in the shared MetaDataMigrationList. Besides
 * key, caption, description and data-object keys, the profile carries the status field, status
 * value and condition, a resource string and the parsed migration itself. doFind gives subclasses
 * a look at each profile before it is added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationProfile;
import com.vellelia.yeslibrary.meta.persist.dom.datamigration.MetaDataMigrationLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

public class MetaDataMigrationScanLoad extends BaseMetaScanLoad {
	/**
	 * Set from the constructor and handed to each loader.
	 */
	private int runType = 1;
	private MetaDataMigrationList migrationList = null;

	public MetaDataMigrationScanLoad(MetaDataMigrationList migrationList, IMetaResolver resolver, MetaProject metaProject, Object context, int runType) {
		super(resolver, metaProject, "DataMigration", context);
		this.migrationList = migrationList;
		this.runType = runType;
	}

	@Override
	public void loadMetaData(Object parent, String parentPath, String absPath, String relPath) throws Exception {
		InputStream in = this.resolver.read(absPath, 0);
		try {
			MetaDataMigrationLoad load = new MetaDataMigrationLoad(this.runType);
			load.load(this.resolver, absPath);
			MetaDataMigration metaMigration = (MetaDataMigration) load.getRootMetaObject();
			// If parsing yields no root object, nothing is added for the file.
			if (metaMigration != null) {
				metaMigration.setProject(this.metaProject);

				MetaDataMigrationProfile profile = new MetaDataMigrationProfile();
				profile.setKey(metaMigration.getKey());
				profile.setCaption(metaMigration.getCaption());
				profile.setDescription(metaMigration.getDescription());
				profile.setSrcDataObjectKey(metaMigration.getSrcDataObjectKey());
				profile.setTgtDataObjectKey(metaMigration.getTgtDataObjectKey());
				profile.setStatusFieldKey(metaMigration.getStatusFieldKey());
				profile.setStatusValue(metaMigration.getStatusValue());
				profile.setCondition(metaMigration.getCondition());
				// The resource is parentPath followed directly by absPath, with no separator
				// added.
				profile.setResource(parentPath + absPath);
				profile.setProject(this.metaProject);
				profile.setDataMigration(metaMigration);
				this.doFind(parent, parentPath, absPath, relPath, profile);
				this.migrationList.add(profile);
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
	 * Empty hook, called with the finished profile just before it joins the list.
	 */
	protected void doFind(Object parent, String parentPath, String absPath, String relPath, MetaDataMigrationProfile profile) {

	}

}
