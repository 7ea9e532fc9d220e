/*
 * Provides GetDictValue, which reads one field of a dictionary item. If the item is in the
 * dictionary's item cache, the value is returned at once. Otherwise a GetDictValueJob is posted to
 * fetch it. checkAsync uses the same cache test, so a call counts as asynchronous exactly when the
 * item is not cached.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.dict.GetDictValueJob;

public class ViewDictFunImplCluster extends BaseFunImplCluster {
	
	@Override
	public Object[][] getImplTable() {
		Object[][] implTable = {
				// 实现函数表
				{ "GetDictValue", new GetDictValueImpl() }
		};
		return implTable;
	}
	
	private class GetDictValueImpl extends BaseViewFunctionImpl {

		@Override
		public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
			IForm form = context.getForm();

			// The argument count is checked before any conversion, so fewer than three arguments
			// fail with a localized message naming the function and the required count.
			if (args.length < 3) {
				throw new RuntimeException(context.getAppContext().getString(R.string.exc_fun_error_arguments, functionName, 3));
			}
			String dictKey = TypeConvertor.toString(args[0]);
			long itemOid = TypeConvertor.toLong(args[1]);
			String itemTableKey = null;
			String itemFieldKey = TypeConvertor.toString(args[2]);
			MetaDataObject dataObject = context.getAppContext().getMetaFactory().getDataObject(dictKey);
			// "T.F" splits into table "T" and field "F". Without a dot the table is the data
			// object's main table. If the data object is unknown, the field key is cleared to
			// null. A leading dot (p == 0) counts as no dot.
			int p = itemFieldKey.indexOf('.');
			if (p > 0) {
				itemTableKey = itemFieldKey.substring(0, p);
				itemFieldKey = itemFieldKey.substring(p + 1);
			} else if (dataObject != null) {
				itemTableKey = dataObject.getMainTableKey();
			} else {
				itemFieldKey = null;
			}
			//从Cache中根据Key获取DictItemCache
			DictItemCache itemCache = ItemCacheManager.getInstance().getCacheByKey(dictKey);
			Item item = itemCache.getItemCache(itemOid);
			Object ret = null;
			if (item != null) {
				ret = item.getValue(itemTableKey, itemFieldKey);
			} else {
				// On a cache miss the synchronous result stays null, and the value is delivered by
				// the posted job.
				BaseAsyncJob getDictValueJob = new GetDictValueJob(form, dictKey, itemOid, itemTableKey, itemFieldKey);
				AsyncJobUtils.postAsyncJob(context, getDictValueJob, executor);
			}
			return ret;
		}

		@Override
		public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
			// With fewer than two arguments the call is treated as synchronous, and evalImpl then
			// throws for needing three.
			if (args.length < 2) {
				return false;
			}
			String dictKey = TypeConvertor.toString(args[0]);
			long itemOid = TypeConvertor.toLong(args[1]);
			DictItemCache itemCache = ItemCacheManager.getInstance().getCacheByKey(dictKey);
			// Both returns agree: false when the item is cached, true when it is not.
			if (itemCache.exists(itemOid)) {
				return false;
			}
			return !itemCache.exists(itemOid);
		}
		
	}
	
}
