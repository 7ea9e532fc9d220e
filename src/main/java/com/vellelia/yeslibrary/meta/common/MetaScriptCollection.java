/*
 * Keeps an ordered list of MetaScript entries plus three shortcut fields for the load, save and
 * show scripts. Each "Script" child node becomes a script that is added without preprocessing.
 * doPostProcess fills the shortcuts after the inherited step, so they stay null until it runs or a
 * setter is used. clone points each shortcut at the matching script in the cloned list.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.def.FormVerb;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;
import java.util.LinkedList;

public class MetaScriptCollection extends GenericNoKeyCollection<MetaScript> {
	public static final String TAG_NAME = "ScriptCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		// Returned so the caller can fill it from the node.
		if ("Script".equals(tagName)) {
			MetaScript metaScript = new MetaScript();
			this.add(metaScript);
			ret = metaScript;
		}
		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaScriptCollection();
	}

	/**
	 * The save, load and show shortcuts refer to list entries, not separate copies, once
	 * post-processing has set them.
	 */
	private MetaScript save = null;

	private MetaScript load = null;

	private MetaScript show = null;

	@Override
	public AbstractMetaObject clone() {
		// Each shortcut points at the matching script in the clone's list, or is cloned on its own
		// when it is not in the list; a null shortcut stays null.
		MetaScriptCollection o = (MetaScriptCollection) super.clone();
		o.setSave(matchInClone(o, save));
		o.setLoad(matchInClone(o, load));
		o.setShow(matchInClone(o, show));
		return o;
	}

	/**
	 * Walks this list and the clone's list in step and matches by identity, so the clone must keep
	 * the source's order. Example: if load is the second script here, the clone's second script
	 * becomes its load. If the target is not in the list, or the clone's list runs out first, the
	 * target is cloned on its own.
	 */
	private MetaScript matchInClone(MetaScriptCollection o, MetaScript target) {
		if (target == null) {
			return null;
		}
		Iterator<MetaScript> it = o.iterator();
		for (MetaScript script : this) {
			MetaScript copy = it.hasNext() ? it.next() : null;
			if (script == target && copy != null) {
				return copy;
			}
		}
		return target.clone();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// verb 0 is load, 1 is save, 4 is show
		for (MetaScript script : this) {
			if ((script.getVerb() == FormVerb.Load)) {
				this.load = script;
			} else if ((script.getVerb() == FormVerb.Save)) {
				this.save = script;
			} else if ((script.getVerb() == FormVerb.Show)) {
				this.show = script;
			}
		}
	}

	public MetaScript getSave() {
		return save;
	}

	public void setSave(MetaScript save) {
		this.save = save;
	}

	public MetaScript getLoad() {
		return load;
	}

	public void setLoad(MetaScript load) {
		this.load = load;
	}

	public MetaScript getShow() {
		return show;
	}

	public void setShow(MetaScript show) {
		this.show = show;
	}
}
