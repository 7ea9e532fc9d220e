/*
 * Local rights service that grants rights without checking anything: each call returns a freshly
 * constructed EntryRights or FormRights and reads none of its arguments.
 */
package com.vellelia.yeslibrary.proxy.local;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.proxy.ISessionRightsProxy;

/**
 * 本地业务层权限服务类,<br> 该类用于负责处理与业务层权限相关的数据请求<br> 如：菜单权限、单据权限、单据字段权限
 */
public class LocalSessionRightsProxy implements ISessionRightsProxy {

    /**
     * 载入入口权限
     *
     * @param formID
     */
    @Override
    public EntryRights loadEntryRights(long formID) throws Exception {
        return new EntryRights();
    }

    @Override
    public FormRights loadFormRights(String metaFormKey, Document document, long entryID) throws Exception {
        // The form key, document and entry ID are not read.
        return new FormRights();
    }
}
