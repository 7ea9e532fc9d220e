package com.vellelia.yeslibrary.device.localdata;

import com.vellelia.yeslibrary.common.datatable.DataTable;

/**
 * Base of the local database managers: SQL queries and statements with "?" parameters.
 */
public abstract class LocalDataBaseManager {

	public abstract DataTable dbQuery(String command, Object... paras);

	public abstract void execSql(String command, Object... paras) throws Exception;
}
