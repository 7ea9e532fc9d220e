/*
 * Builds a parameterized query for the dictID values granted to an operator on a form, either
 * directly in the main table's _OR table or through the operator's roles in its _RR table.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;

public class OperatorRightsUtil {
    public static PrepareSQL getDictRightSQL(IAppProxy appProxy, long loadingOperator, String formKey) throws Exception {
        String tableName = appProxy.getMetaFactory().getDataObject(formKey).getMainTable().getBindingDBTableName().toUpperCase();
        String oRTable = tableName + "_OR";
        String rRTable = tableName + "_RR";
        StringBuffer sb = new StringBuffer();
        sb.append("select dictID from ");
        sb.append(oRTable);
        sb.append(" where operatorid = ? ");
        sb.append("union select dictID from ");
        sb.append(rRTable);
        sb.append(" where roleid in ( select role from Sys_OperatorRole where soid = ? )");
        PrepareSQL prepareSQL = new PrepareSQL();
        prepareSQL.setSql(sb.toString());
        // One operator ID fills both placeholders, the operatorid filter and then the soid
        // subquery, in that order.
        prepareSQL.addValue(loadingOperator);
        prepareSQL.addValue(loadingOperator);
        return prepareSQL;
    }
}
