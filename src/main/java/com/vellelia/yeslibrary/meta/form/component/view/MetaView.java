/*
 * Describes one view variant: key, caption, media code, size, rule, minimum width and screen
 * orientation, plus a collection of component views keyed by component key. During reading, each
 * ComponentView child gets a back-reference to this view before it is preprocessed.
 * Post-processing runs the base step first and then each component view's checks.
 */
package com.vellelia.yeslibrary.meta.form.component.view;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

@SuppressWarnings("rawtypes")
public class MetaView extends GenericKeyCollectionWithKey<MetaComponentView> {
	public static final String TAG_NAME = "View";
	
	private String key = "";
	
	private String caption = "";
	
	private int media = -1;
	
	private String size = "";
	
	private String rule = "";
	
	private int minWidth = 320;
	
	private int screenOrientation = 0;
	
	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String value) {
		key = value;
	}

	public void setCaption(String value) {		
		caption = value;
	}
	
	public String getCaption() {
		return caption;
	}

	public void setMedia(int value) {
		media = value;
	}
	
	public int getMedia() {
		return media;
	}
	
	public void setSize(String value) {
		size = value;
	}
	
	public String getSize() {
		return size;
	}
	
	public void setRule(String value) {
		rule = value;
	}
	
	public String getRule() {
		return rule;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Only ComponentView tags are accepted; any other tag returns null and nothing is added.
		if (MetaComponentView.TAG_NAME.equals(tagName)) {
			MetaComponentView od = new MetaComponentView();
			// Set here before reading because MetaComponentView.doPostProcess later passes this
			// view to its table-view layout and then clears the reference.
			od.setView(this);
			od.preProcessMetaObject(env, doc, node, flag, runType);
			add(od);
			
			obj = od;
		}
		return obj;
	}

	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		// Copies every scalar setting, including minWidth and screenOrientation, onto the copy
		// made by the base clone, which also carries the component views.
		MetaView obj = (MetaView)super.clone();
		obj.setKey(key);
		obj.setCaption(caption);
		obj.setMedia(media);
		obj.setSize(size);
		obj.setRule(rule);
		obj.setMinWidth(minWidth);
		obj.setScreenOrientation(screenOrientation);
		
		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaView();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base step runs before the component views. Their checks throw on a missing or
		// unmatched layout key, and that stops the remaining views.
		super.doPostProcess(flag, callback);
		
		for (MetaComponentView view : this) {			
			view.doPostProcess(flag, callback);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public final int getMinWidth() {
		return minWidth;
	}

	public final void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public final int getScreenOrientation() {
		return screenOrientation;
	}

	public final void setScreenOrientation(int screenOrientation) {
		this.screenOrientation = screenOrientation;
	}
}
