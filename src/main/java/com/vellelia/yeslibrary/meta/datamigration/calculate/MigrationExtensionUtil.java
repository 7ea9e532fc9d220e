/*
 * Finds a migration extension by uuid, first in the common definition of the data object's
 * project, then in the one fetched with an empty project key; it returns null when neither holds
 * it.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

public class MigrationExtensionUtil {

	public static MetaMigrationExtension findMigrationExtension(IMetaFactory factory, MetaDataObject metaForm, String uuid) throws Exception {
		// The project must be a MetaProject, otherwise the cast throws ClassCastException.
		String projectOid = ((MetaProject) metaForm.getProject()).getKey();
		MetaCommonDef commonDef = factory.getCommonDef(projectOid);
		MetaMigrationExtensionCollection extensionCollection = null;
		if (commonDef != null) {
			extensionCollection = commonDef.getMigrationExtensionCollection();
		}

		MetaMigrationExtension extension = null;
		if (extensionCollection != null) {
			extension = extensionCollection.get(uuid);
		}
		// 如果在当前project下没有对应配置项 则寻找默认配置项
		if (extension == null) {
			commonDef = factory.getCommonDef(""); // 默认""
			if (commonDef != null) {
				extensionCollection = commonDef.getMigrationExtensionCollection();
				if (extensionCollection != null) {
					extension = extensionCollection.get(uuid);
				}
			}
		}
		return extension;
	}
}
