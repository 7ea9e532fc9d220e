/*
 * Supplies form and entry rights for the current user. It loads them through a session rights
 * service proxy and caches them in static per-user maps keyed by the user ID from the app proxy,
 * so every instance shares one cache. Form rights are read under formRightsLock; on a miss, an
 * async job loads them off the caller's thread, caches them only when needCache is true, and hands
 * them to onFinish when the job completes. Entry rights load synchronously, and clearAll drops
 * both caches.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.proxy.SessionRightsProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class RightsProvider {
    private static LongSparseArray<FormRightsCache> formRights   = new LongSparseArray<FormRightsCache>();
    private static LongSparseArray<EntryRights>     entryRights  = new LongSparseArray<EntryRights>();
    private static final Object                     formRightsLock = new Object();

    private final IAppProxy                         appProxy;

    public RightsProvider(IAppProxy appProxy) {
        this.appProxy = appProxy;
    }

    public void getFormRights(IForm form, Document document, long workitemID, Consumer<FormRights> onFinish) {
        final String formKey = form.getKey();
        final FormRights formRights;
        synchronized (formRightsLock) {
            formRights = getFormRightsCache(this.appProxy).getFormRights(formKey);
        }
        // A hit calls onFinish at once on the calling thread; a miss calls it later from
        // onPostExecute.
        if (formRights == null) {
        	AsyncJobUtils.async(form, new BaseAsyncJob<FormRights>() {
        		@Override
        		public FormRights doInBackground() throws Exception {
            		FormRights formRights = SessionRightsProxyFactory.newServiceProxy(form, appProxy).loadFormRights(formKey, document, workitemID);
                    if (formRights.needCache) {
                        synchronized (formRightsLock) {
                            // The user's cache is looked up again here, so the result goes to
                            // whoever is the current user when the load finishes.
                            getFormRightsCache(appProxy).put(formKey, formRights);
                        }
                    }
                    return formRights;
        		}
        		
        		@Override
        		public Object onPostExecute(FormRights formRights) throws Exception {
        			onFinish.accept(formRights);
        			return super.onPostExecute(formRights);
        		}
        	});            
        } else {
        	onFinish.accept(formRights);
        }
    }

    @NonNull
    private FormRightsCache getFormRightsCache(IAppProxy appProxy) {
        long userID = appProxy.getAppData().getUserID();
        FormRightsCache formRightsCache = formRights.get(userID);
        if (formRightsCache == null) {
            formRightsCache = new FormRightsCache();
            formRights.put(userID, formRightsCache);
        }
        return formRightsCache;
    }

    public EntryRights getEntryRights() throws Exception {
        long userID = this.appProxy.getAppData().getUserID();
        // No lock is taken here, and on a miss the caller blocks while the rights load.
        EntryRights rights = entryRights.get(userID);
        if (rights == null) {
            rights = SessionRightsProxyFactory.newServiceProxy(null, this.appProxy).loadEntryRights(userID);
            entryRights.put(userID, rights);
        }
        return rights;
    }

    @Nullable
    public EntryRights getCacheEntryRights() {
        long userID = this.appProxy.getAppData().getUserID();
        return entryRights.get(userID);
    }

    public static void clearAll() {
        entryRights.clear();
        synchronized (formRightsLock) {
            formRights.clear();
        }
    }
}
