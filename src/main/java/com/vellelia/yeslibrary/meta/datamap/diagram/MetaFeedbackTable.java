/*
 * A collection of feedback fields that is identified by its table key, which getKey returns. Each
 * "FeedbackField" tag creates a MetaFeedbackField and appends it to the table. clone starts from
 * the superclass copy and then sets the table key on it.
 */
package com.vellelia.yeslibrary.meta.datamap.diagram;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFeedbackTable extends GenericNoKeyCollectionWithKey<MetaFeedbackField> {
	
	public static final String TAG_NAME = "FeedbackTable";
	
	private String tableKey = "";
	
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	
	public String getTableKey() {
		return this.tableKey;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		if (MetaFeedbackField.TAG_NAME.equals(tagName)) {
			// The field is added here without a preProcessMetaObject call, so its fieldKey stays
			// "" unless something sets it later.
			MetaFeedbackField child = new MetaFeedbackField();
			this.add(child);
			return child;
		}
		return null;				
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFeedbackTable();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaFeedbackTable copy = (MetaFeedbackTable)super.clone();
		copy.setTableKey(this.tableKey);
		return copy;
	}

	@Override
	public String getKey() {
		return this.tableKey;
	}

}
