/*
 * Maps five fixed, fully qualified type-name strings to new instances of local classes, and maps
 * instances back to those same strings. The two methods are inverses: the name returned for an
 * object, passed back in, builds a new object of the same class. Unknown names and unknown objects
 * both give null. The name strings are matched as literal text and do not follow the packages of
 * the classes created.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.bpm.BPMInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.BatchOperationInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.LoadWorkitemInplaceToolBarCallback;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;

public class ClassReflexUtil {
	public static Object newInstanceForName(String typeName){
		// A null typeName throws NullPointerException here, because a String switch calls hashCode
		// on its value.
		switch(typeName){
		case "com.vellelia.yigo.struct.datatable.DataTable":
			return new DataTable();
		case "com.vellelia.yes.bpm.meta.transform.WorkitemInfo":
			return new WorkitemInfo();
		case "com.vellelia.yes.bpm.BPMInplaceToolBarCallback":
			return new BPMInplaceToolBarCallback();
		case "com.vellelia.yes.bpm.LoadWorkitemInplaceToolBarCallback":
			return new LoadWorkitemInplaceToolBarCallback();
		case "com.vellelia.yes.bpm.BatchOperationInplaceToolBarCallback":
			return new BatchOperationInplaceToolBarCallback();
		default:
			return null;
		}
	}

	/**
	 * The instanceof tests run in order and the first match wins. A null value matches none of
	 * them and returns null.
	 */
	public static String getClassNameByObject(Object value) {
		if(value instanceof WorkitemInfo){
			return "com.vellelia.yes.bpm.meta.transform.WorkitemInfo";
		}
		if(value instanceof DataTable){
			return "com.vellelia.yigo.struct.datatable.DataTable";
		}
		if(value instanceof BPMInplaceToolBarCallback){
			return  "com.vellelia.yes.bpm.BPMInplaceToolBarCallback";
		}
		if(value instanceof LoadWorkitemInplaceToolBarCallback){
			return  "com.vellelia.yes.bpm.LoadWorkitemInplaceToolBarCallback";
		}
		if(value instanceof BatchOperationInplaceToolBarCallback){
			return  "com.vellelia.yes.bpm.BatchOperationInplaceToolBarCallback";
		}
		return null;
	}
}
