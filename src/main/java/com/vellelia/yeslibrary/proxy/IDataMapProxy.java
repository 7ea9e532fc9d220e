/*
 * Declares three mapInMid overloads that each return a mapped Document. They take a source ID with
 * a destination document, a path with JSON parameters and a filter string, or a map key with a mid
 * oid.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.document.Document;

import org.json.JSONObject;

public interface IDataMapProxy {

	public Document mapInMid(String sourceID, Document descDocument) throws Exception;

	Document mapInMid(String path, JSONObject paras, String filters) throws Exception;

	Document mapInMid(String mapKey, long midOid) throws Exception;
}
