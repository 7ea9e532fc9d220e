/*
 * Builds an unkeyed collection of relation lines from child elements. createChildMetaObject picks
 * the line class by tag name, adds the new line to this collection at once and returns it for the
 * loader to fill. MetaRelationNode creates this collection when it meets the RelationCollection
 * tag.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationCheckArg;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationCheckData;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationLine;

import java.util.LinkedList;

public class MetaRelationCollection extends GenericNoKeyCollection<MetaRelationLine> {

	/**
	 * MetaRelationNode compares incoming tags against this constant to decide when to create the
	 * collection.
	 */
	public static final String TAG_NAME = "RelationCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Stays null for any other tag, and then nothing is added.
		AbstractMetaObject result = null;
		// For example, the tag "RelationCheckArg" skips this branch, matches the next one, creates
		// a MetaRelationCheckArg and adds it to the collection.
		if("RelationItem".equals(tagName)){
			result = new MetaRelationItem();
			add((MetaRelationItem)result);
		}else if("RelationCheckArg".equals(tagName)){
			result = new MetaRelationCheckArg();
			add((MetaRelationCheckArg)result);
		}else if("RelationCheckData".equals(tagName)){
			result = new MetaRelationCheckData();
			add((MetaRelationCheckData)result);
		}
		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
