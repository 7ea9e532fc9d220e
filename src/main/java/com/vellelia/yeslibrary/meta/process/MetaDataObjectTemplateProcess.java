/*
 * For a data object that is not a template, copies in tables from the source data object of each
 * embedded table. Each embed's vars become a key-to-value map, the source is loaded through the
 * factory by its object key, and MetaDataObjectTemplateUtil clones the selected source tables into
 * this data object with their keys rewritten from those vars.
 */
package com.vellelia.yeslibrary.meta.process;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.meta.common.MetaVar;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTableCollection;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.HashMap;

public class MetaDataObjectTemplateProcess {
	private IMetaFactory metaFactory = null;

	private MetaDataObject dataObject = null;

	public MetaDataObjectTemplateProcess(IMetaFactory metaFactory,MetaDataObject dataObject) {
		this.metaFactory = metaFactory;
		this.dataObject = dataObject;
	}

	public void process() throws Exception {
		if (this.dataObject.getPrimaryType() == DataObjectPrimaryType.TEMPLATE) {
			// 主表类型为2时不通过模板进行解析
			return;
		}

		// 取到子数据表变量的key
		MetaEmbedTableCollection embedTables = this.dataObject.getEmbedTables();

		if (embedTables != null) {

			for (MetaEmbedTable embedTable : embedTables) {
				String dataObjectKey = embedTable.getObjectKey();// 源dataObjectKey
				String tableKeys = embedTable.getTableKeys();
				HashMap<String, Object> vars = new HashMap<String, Object>();
				for (MetaVar mvar : embedTable.getVars()) {
					// A var key repeated within one embed keeps the last value.
					vars.put(mvar.getKey(), mvar.getValue());
				}

				MetaDataObject dobj = metaFactory.getDataObject(dataObjectKey);

				// A null or empty tableKeys copies every table of the source.
				MetaDataObjectTemplateUtil mdou = new MetaDataObjectTemplateUtil(dobj, this.dataObject, tableKeys, vars);
				mdou.replace();
			}
		}
	}
}
