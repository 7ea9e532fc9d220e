/*
 * Routes named events to the forms whose metadata declares a handler for them. registerForm files
 * each form under every handler key it declares, after checking that key against the event
 * definitions of the mobile def. sendSignal looks up the forms for a key. It either pushes the
 * handler's content onto the form's chain queue at once or parks the key until onFormShow drains
 * it. Both maps are shared state, so a form must be registered before signals can reach it, and
 * unregistered when it goes away.
 */
package com.vellelia.yeslibrary.app;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaEventHandler;
import com.vellelia.yeslibrary.meta.form.MetaEventHandlerCollection;
import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDefCollection;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AppEventManagerImpl implements IAppEventManager {
	
	final IAppData context;
	/**
	 * Event key to the forms that handle it; filled only by registerForm.
	 */
	final HashMap<String, HashSet<IForm>> map;
	/**
	 * Form to the event keys waiting for its next show; a set, so the same key signalled twice
	 * before a show is queued once.
	 */
	final HashMap<IForm, HashSet<String>> onFormShowList;

	public AppEventManagerImpl(IAppData context) {
		this.context = context;
		this.map = new HashMap<String, HashSet<IForm>>();
		this.onFormShowList = new HashMap<IForm, HashSet<String>>();
	}

	@Override
	public void unregisterForm(IForm form) {
		// Removes the form from every key's set; sets that become empty stay in the map.
		Collection<HashSet<IForm>> colls = this.map.values();
		for(HashSet<IForm> set: colls) {
			set.remove(form);
		}
		this.onFormShowList.remove(form);
	}

	@Override
	public void registerForm(IForm form) {
		MetaEventHandlerCollection collection = form.getMetaForm().getEventHandlerCollection();
		if (collection == null) {
			return;
		}
		IMetaFactory metaFactory = this.context.getMetaFactory();
		MetaMobileDef metaMobile;
		try {
			metaMobile = metaFactory.getMobileDef(null);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			metaMobile = null;
		}
		if (metaMobile == null) {
			return;
		}
		MetaEventDefCollection defList = metaMobile.getEventDefCollection();

		for (MetaEventHandler handler: collection) {
			String eventKey = handler.getKey();
			// Every handler key must be declared in the mobile def; a missing one throws a
			// RuntimeException naming the form and key, and keys handled earlier in the loop stay
			// registered.
			if (defList == null || (!defList.containsKey(eventKey))) {
				throw new RuntimeException(String.format("Form %s的事件处理器%s未注册", form.getKey(), eventKey));
			}
			HashSet<IForm> formSet;
			if (this.map.containsKey(eventKey)) {
				formSet = this.map.get(eventKey);
			} else {
				formSet = new HashSet<IForm>();
				this.map.put(eventKey, formSet);
			}
			formSet.add(form);
		}
	}

	@Override
	public void sendSignal(String sender) {
		HashSet<IForm> formList = this.map.get(sender);
		if (formList != null) {
			for (IForm form: formList) {
				MetaEventHandlerCollection collection = form.getMetaForm().getEventHandlerCollection();
				if (collection == null) {
					continue;
				}
				// The handler is read again from the form's metadata at signal time, so a form
				// without a handler for this key is skipped.
				MetaEventHandler handler = collection.get(sender);
				if (handler == null) {
					continue;
				}
				// trigger 0: run at once; trigger 1: defer until the form is shown
				if (handler.getTrigger() == 0) {
					form.getChainQueue().push(new ChainEvalTask(form, null, null, handler.getContent()));
				} else if (handler.getTrigger() == 1) {
					HashSet<String> set;
					if (this.onFormShowList.containsKey(form)) {
						set = this.onFormShowList.get(form);
					} else {
						set = new HashSet<String>();
						this.onFormShowList.put(form, set);
					}
					// Example: signals A, A, B before a show leave {A, B} here, so onFormShow
					// pushes two tasks, not three.
					set.add(sender);
				}
			}
		}
	}

	@Override
	public void onFormShow(IForm form) {
		MetaEventHandlerCollection collection = form.getMetaForm().getEventHandlerCollection();
		// This check comes before the removal below, so a form without handlers keeps any pending
		// keys.
		if (collection == null) {
			return;
		}
		Set<String> mutexSet = new HashSet<String>();
		// Removing the entry means each pending key fires on one show only; a later show with no
		// new signal pushes nothing.
		HashSet<String> eventKeys = this.onFormShowList.remove(form);
		if (eventKeys == null) {
			return;
		}
		Iterator<String> iterator = eventKeys.iterator();
		while(iterator.hasNext()) {
			String key = iterator.next();
			MetaEventHandler handler = collection.get(key);	
			if (handler == null) {
				continue;
			}
			// Keys whose handler is no longer trigger 1 are dropped without running.
			if(handler.getTrigger() == 1) {
				if ((!handler.isMergeEvent()) || (!mutexSet.contains(key))) {
					form.getChainQueue().push(new ChainEvalTask(form, null, null, handler.getContent()));
				}
				mutexSet.add(key);
			}
			iterator.remove();
		}
	}

	public void clear() {
		this.map.clear();
		this.onFormShowList.clear();
	}
}
