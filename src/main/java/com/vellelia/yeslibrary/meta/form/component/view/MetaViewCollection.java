/*
 * Holds the views of a form keyed by view key. Only View child tags are read, each into a
 * MetaView, and post-processing runs down through each view after the base step.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class MetaViewCollection extends GenericKeyCollection<MetaView> {
	public static final String TAG_NAME = "ViewCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		
		// Any tag other than View returns null and adds nothing. A View is preprocessed from its
		// node before it is added.
		if (MetaView.TAG_NAME.equals(tagName)) {
			MetaView od = new MetaView();
			od.preProcessMetaObject(env, doc, node, flag, runType);
			add(od);
			
			obj = od;
		}
		
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaViewCollection();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// A MetaException from any view stops the loop and leaves the later views unprocessed.
		for(MetaView view : this) {
			view.doPostProcess(flag, callback);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
