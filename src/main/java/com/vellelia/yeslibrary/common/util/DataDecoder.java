package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import org.json.JSONObject;

/**
 * Rebuilds the object that a server response names by its "type" (a JavaDataType name) from the
 * JSON in its "data".
 */
public final class DataDecoder {

	private DataDecoder() {
	}

	/**
	 * Documents and data tables are read through their own fromJSON; a Document is made without
	 * metadata, as Document.fromJSON restores none. Other types give null, and the callers then
	 * keep the JSON as it is.
	 */
	public static Object decode(int type, JSONObject json) throws Exception {
		switch (type) {
		case JavaDataType.USER_DOCUMENT: {
			Document document = new Document(null, -1L);
			document.fromJSON(json);
			return document;
		}
		case JavaDataType.USER_DATATABLE: {
			DataTable table = new DataTable();
			table.fromJSON(json);
			return table;
		}
		case JavaDataType.USER_ITEMDATA:
			return new ItemData(json);
		case JavaDataType.USER_JSONOBJECT:
			return json;
		default:
			return null;
		}
	}
}
