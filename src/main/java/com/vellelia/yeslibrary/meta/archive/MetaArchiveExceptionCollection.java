/*
 * Keyed collection of Exception entries inside an ExceptionCollection element. For each child tag
 * equal to "Exception" in any case, a new MetaArchiveException is pre-processed with the caller's
 * arguments and then added. Other tags return null and change nothing.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/** 
 * <ExceptionCollection>
 * 		<Exception Key="00"/>
 * 		<Exception Key="02"/>
 * 		<Exception Key="03"/>
 * </ExceptionCollection>
 * 
 * @see MetaArchiveException
 * @see MetaArchiveExceptionCollection
 * 
 */
public class MetaArchiveExceptionCollection extends GenericKeyCollection<MetaArchiveException> {
	public static final String TAG_NAME = "ExceptionCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if (tagName.equalsIgnoreCase(MetaArchiveException.TAG_NAME)) {
			AbstractMetaObject object = new MetaArchiveException();
			// Pre-processing comes before add, so an entry whose processing throws a MetaException
			// never enters the collection.
			object.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaArchiveException)object);
			return object;		
		}
		else {
			return null;
		}
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveExceptionCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
