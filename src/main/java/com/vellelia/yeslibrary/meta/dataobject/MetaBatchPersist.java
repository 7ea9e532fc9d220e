/*
 * Holds a batch-persist definition: a keyed collection of table-split elements plus three string
 * settings, namely type, target object key and primary table. While metadata is read, each
 * TableSplit child tag becomes a MetaTableSplit that is preprocessed from its node and then added
 * to this collection. Any other tag is ignored by returning null. Cloning uses the inherited
 * collection copy and then carries over the three strings.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaBatchPersist extends GenericKeyCollection<MetaTableSplit>{
	public static final String TAG_NAME = "BatchPersist";
	
	private String	type = "";
	
	private String	targetObjectKey = "";
	
	private String 	primaryTable = "";

	public void setType( String type){
		this.type = type;
	}
	public String getType( ){
		return type;
	}
	
	public void setTargetObjectKey( String targetObjectKey){
		this.targetObjectKey = targetObjectKey;
	}
	public String getTargetObjectKey(){
		return targetObjectKey;
	}

	public void setPrimaryTable( String primaryTable){
		this.primaryTable = primaryTable;
	}
	public String getPrimaryTable( ){
		return primaryTable;
	}
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaTableSplit tableSplit = null;
		if("TableSplit".equals(tagName)){
			tableSplit = new MetaTableSplit();
			// The split is filled from its node before add, so it enters the collection already
			// populated.
			tableSplit.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(tableSplit);
		}
		return tableSplit;
	}	
	
	@Override
	public AbstractMetaObject clone() {
		// The inherited clone supplies the collection part; only the three fields declared in this
		// class are set on the copy afterwards.
		MetaBatchPersist bp = (MetaBatchPersist)super.clone();
		bp.setType(this.type);
		bp.setTargetObjectKey(this.targetObjectKey);
		bp.setPrimaryTable(this.primaryTable);
		return bp;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBatchPersist();
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
