/*
 * Holds a Split element's settings: an integer type code plus a collection of SplitGroup and
 * SplitProcess children. createChildMetaObject creates a child for each recognised tag and appends
 * it. clone copies the collection through the superclass, then copies the type.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplit extends GenericNoKeyCollection<AbstractMetaObject>{
	public static final String TAG_NAME = "Split";

	/**
	 * The -1 default matches the value SplitType.parse returns for unrecognised text, so an unset
	 * type and an unknown name read the same.
	 */
	private int type = -1;
	
	public void setType(int type){
		this.type = type;
	}
	
	public int getType(){
		return this.type;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Any other tag, including null, returns null and adds nothing; recognised children are
		// appended in the order the calls arrive.
		if(MetaSplitGroup.TAG_NAME.equals(tagName)){
			MetaSplitGroup cl = new MetaSplitGroup();
			child = cl;
			this.add(cl);
		}
		else if(MetaSplitProcess.TAG_NAME.equals(tagName)){
			MetaSplitProcess cl = new MetaSplitProcess();
			child = cl;
			this.add(cl);
		}
		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaSplit dest = (MetaSplit) super.clone();
		dest.setType(this.type);
		return dest;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSplit();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {	
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
