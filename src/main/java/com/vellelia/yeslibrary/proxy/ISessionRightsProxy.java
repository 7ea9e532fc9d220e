/*
 * Declares how entry rights are loaded for an OID and how form rights are loaded for a form key,
 * document and OID; both calls may throw.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;

/**
 * 业务层权限服务接口: 菜单权限、单据权限
 */
public interface ISessionRightsProxy {

	public EntryRights loadEntryRights(long OID) throws Exception;

	public FormRights loadFormRights(String formKey, Document doc, long OID) throws Exception;

}
