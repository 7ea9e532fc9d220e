/*
 * Builds a SQL WHERE fragment that limits a table's rows to a data cluster and appends the
 * matching bind values to the PrepareSQL passed in. The fragment and the values are linked only by
 * order, so the caller must insert the fragment where its placeholders line up with the values
 * already in preSql. Null means no cluster condition applies, because no cluster is configured or
 * the table has no cluster-ID column. Metadata always comes from the global MetaFactory, and the
 * app proxy supplies only the fixed cluster ID and the current user ID.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.setting.ClusterType;
import com.vellelia.yeslibrary.meta.setting.MetaCluster;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;

public class ClusterUtil {

	/**
	 * 根据数据对象关键字创建集群条件
	 * 
	 * @param dataObjectKey 数据对象关键字
	 */
	public static final String createClusterCondition(IAppProxy appProxy, String dataObjectKey, PrepareSQL preSql) throws Exception {
		// The table is looked up through the global MetaFactory, not through the app proxy's
		// factory; a data object with no main table yields null.
		MetaTable mainTable = MetaFactory.getGlobalInstance().getDataObject(dataObjectKey).getMainTable();
		if (mainTable == null) {
			return null;
		}
		return createClusterCondition(appProxy, mainTable, preSql);
	}

	/**
	 * 根据数据对象表创建集群条件
	 * 
	 * @param mainTable 数据对象表
	 */
	public static final String createClusterCondition(IAppProxy appProxy, MetaTable mainTable, PrepareSQL preSql) throws Exception {
		// Returning null rather than an empty string lets callers tell an unclustered table apart
		// from a clustered one.
		if (!isEnableCluster(mainTable)) {
			return null;
		}

		MetaCluster cluster = MetaFactory.getGlobalInstance().getSetting().getCluster();
		MetaColumn clusterIDColumn = mainTable.getCLUSTERIDColumn();
		StringBuilder strB = new StringBuilder();

		// One2One matches the app's fixed cluster ID. One2Set matches the clusters owned by the
		// current user through SYS_DataCluster. Any other type returns an empty string.
		switch (cluster.getType()) {
		case ClusterType.One2One:// 固定集群
			strB.append(clusterIDColumn.getBindingDBColumnName());
			strB.append(" = ? ");
			// The fixed cluster ID is added as the value for the single placeholder just appended.
			preSql.addValue(appProxy.getAppData().getClusterID());
			break;
		case ClusterType.One2Set:// 行集群
			strB.append(clusterIDColumn.getBindingDBColumnName());
			// The per-user cluster table is read from the Operator data object.
			MetaTable table = MetaFactory.getGlobalInstance().getDataObject("Operator").getMetaTable("SYS_DataCluster");
			if (table != null) {
				MetaColumn column = table.get("OwnerClusterID");
				if (column != null) {
					strB.append(" in (select ");
					strB.append(column.getBindingDBColumnName());
					strB.append(" from ");
					strB.append(table.getBindingDBTableName());
					strB.append(" where ");
					strB.append(table.getSOIDColumn().getBindingDBColumnName());
					strB.append(" = ? )");
					// Binds the current user ID to the SOID column, so the subquery returns the
					// OwnerClusterID values of that user's rows.
					preSql.addValue(appProxy.getAppData().getUserID());
				}
			}
			break;
		default:
			break;
		}

		return strB.toString();
	}

	/**
	 * Clustering applies only when a setting exists, that setting has a cluster, and the table has
	 * a CLUSTERID column.
	 */
	public static final boolean isEnableCluster(MetaTable mainTable) {
		MetaSetting setting = MetaFactory.getGlobalInstance().getSetting();
		if (setting == null) {
			return false;
		}
		if (setting.getCluster() == null) {
			return false;
		}
		return mainTable.getCLUSTERIDColumn() != null;
	}
}
