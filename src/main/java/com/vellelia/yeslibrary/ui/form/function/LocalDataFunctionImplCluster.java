/*
 * Binds script function names to code that keeps data on the device in two stores: small values in
 * SharedPreferences, encrypted with AesUtils, and records in the local database reached through
 * LocalDataManager. getImplTable pairs each name with an instance of an inner class, and most of
 * these read their script arguments by index through the BaseViewFunctionImpl accessors. The
 * preference functions work inline and return their result directly. The database functions report
 * themselves asynchronous and hand their work to AsyncJobUtils.postAsyncJob together with the
 * executor, so the job's outcome goes to that executor. The two invoke-service functions first
 * load records on their own HandlerThread, then post back to the main looper before queuing a
 * LocalInvokeServiceJob.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.util.AesUtils;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.LocalDataHelper;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.local.DownloadDataObjectJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalInvokeServiceJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalLoadFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.local.LocalSaveFormDataJob;
import com.vellelia.yeslibrary.ui.task.job.local.SyncDataObjectJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalDataFunctionImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        return new Object[][] {
                { "SaveLocalData", new SaveLocalDataImpl() },
                { "LoadLocalData", new LoadLocalDataImpl() },
                { "ClearLocalData", new ClearLocalDataImpl() },
                { "DeleteLocalData", new DeleteLocalDataImpl() },
                { "LocalDBQuery", new LocalDBQueryImpl() },
                { "LoadLocalDBData", new LoadLocalDBDataImpl() },
                { "ExecLocalDBSQL", new ExecLocalDBSQLImpl() },
                { "DownloadDataObject", new DownloadDataObjectImpl() },
                { "DeleteLocalDBData", new DeleteLocalDBDataImpl() },
                { "SyncDataObject", new SyncDataObjectImpl() },
                { "SaveLocalDBData", new SaveLocalDBDataImpl() },
                { "SaveLocalDBData", new SaveLocalDBDataImpl() },
                { "ClearLocalDBData", new ClearLocalDBDataImpl() },
                { "LocalInvokeService", new LocalInvokeServiceImpl() },
                { "LocalUnsafeInvokeService", new LocalUnsafeInvokeServiceImpl() },
                { "ClearDataObject", new ClearDataObjectImpl() },
                { "LocalDBQueryValue", new LocalDBQueryValueImpl() },
                { "IsLocalMode", new IsLocalModeImpl() },
        };
    }

    // 判断单机
    private class IsLocalModeImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Answers from the application data directly, with no job posted and no asynchronous
            // contract.
            return context.getAppData().isLocalMode();
        }
    }

    /**
     * Runs a query on the local database and yields one cell. Argument 0 is the SQL and any
     * further arguments are bind values.
     */
    private class LocalDBQueryValueImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            // The query runs inside the job, so the value handed to the executor is the job's
            // result; evalImpl itself only returns true.
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() {
                    LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
                    // Reads the enclosing function's first argument when the job runs, not when
                    // evalImpl was called.
                    String sql = LocalDBQueryValueImpl.this.getString(0);
                    DataTable table;
                    // Bind values are everything after the SQL: for args (sql, 5, "A"), paras
                    // becomes {5, "A"}.
                    if (args.length > 1) {
                        Object[] paras = new Object[args.length - 1];
                        System.arraycopy(args, 1, paras, 0, paras.length);
                        table = manager.dbQuery(sql, paras);
                    } else {
                        table = manager.dbQuery(sql);
                    }
                    if (table != null) {
                        // Moves to the first row so that getObject(0) reads column 0 of that row.
                        table.first();
                    }
                    if (table != null) {
                        return table.getObject(0);
                    }
                    // A null table yields the integer 0 rather than null.
                    return 0;
                }
            }, executor);
            return true;
        }

        /**
         * Returning true marks the call as asynchronous, so the value reaches the script through
         * the executor the job was posted with.
         */
        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    // 清除DataObject
    private class ClearDataObjectImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            // Argument 0 is the data object key, and argument 1 is an optional JSON array of
            // object IDs to clear.
            String key = getString(0);
            JSONArray bookmarkArray = getJSONArray(1);
            // An unknown data object key posts no job and ends the call with false.
            final MetaDataObject dataObject = context.getForm().getAppProxy().getMetaFactory().getDataObject(key);
            // An unknown key resumes the executor itself with false, because no job will be posted
            // to do it.
            if (dataObject == null) {
                executor.resume(false);
                return false;
            }
            // A missing bookmark array becomes [-1], so clearLocalDataBatch receives the single ID
            // -1.
            if (bookmarkArray == null) {
                bookmarkArray = new JSONArray("[]");
                bookmarkArray.put(-1);
            }
            // Each JSON entry must be readable as a long. For [101, 102], oids is {101, 102}; a
            // non-numeric entry makes getLong throw before any job is posted.
            final long[] oids = new long[bookmarkArray.length()];
            for (int i = 0; i < oids.length; i++) {
                oids[i] = bookmarkArray.getLong(i);
            }
            // The clear runs in the job, using the data object and ID array that were captured as
            // final locals when evalImpl ran.
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
                    manager.clearLocalDataBatch(dataObject, oids);
                    // Returns the base job's default result, since clearing produces no value of
                    // its own.
                    return super.doInBackground();
                }
            }, executor);
            // Returns null here, unlike the early false above; the outcome is carried by the
            // posted job.
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Loads stored records for a data object on a private background thread, then builds service
     * parameters on the main thread and queues a LocalInvokeServiceJob. Arguments: 0 is the
     * service name, 1 the data object key, 2 an optional bookmark array, 3 a callback string, and
     * any after that are extra values.
     */
    private class LocalUnsafeInvokeServiceImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            final LocalDataManager manager = LocalDataManager.getInstance(form.getAppProxy());
            final String srvName = getString(0);
            final String dataObjectsKey = getString(1);
            JSONArray bookmarkArray = getJSONArray(2);
            // With no bookmarks the load is asked for the single ID -1, the same default as
            // ClearDataObject.
            if (bookmarkArray == null) {
                bookmarkArray = new JSONArray("[]");
                bookmarkArray.put(-1);
            }
            final long[] oids = new long[bookmarkArray.length()];
            for (int i = 0; i < oids.length; i++) {
                oids[i] = bookmarkArray.getLong(i);
            }

            final Handler mainHandler;
            // Each call gets a fresh HandlerThread with its own looper for the database load; the
            // finally block quits it once the load has posted or failed.
            final HandlerThread backgroundThread = new HandlerThread("LoadLocalDB");
            backgroundThread.start();
            Handler localDBHandler = new Handler(backgroundThread.getLooper());
            // Parameter building and job posting happen on the main looper, so form.eval below
            // runs on the UI thread.
            mainHandler = new Handler(Looper.getMainLooper());
            localDBHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A blocking load of the requested records; if it throws, the main-thread
                        // step is never posted and the executor is terminated below.
                        final Document[] docs = manager.loadDataObjectBatch(dataObjectsKey, oids);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Argument 3 is read as an empty string when absent.
                                    String callback = getString(3, "");
                                    HashMap<String, String> index = ModalCallbackUtil.split(callback);
                                    // A callback that splits into entries selects named
                                    // parameters. Key Document holds all loaded records as one
                                    // JSON array string, and each entry's value is evaluated as an
                                    // expression and stored under the entry's key.
                                    if (index != null && index.size() > 0) {
                                        HashMap<String, Object> paramMap = new HashMap<>();
                                        ArrayList<Document> docList = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray docArray = new JSONArray();
                                        for (Document doc : docList) {
                                            docArray.put(doc.toJSON());
                                        }
                                        paramMap.put("Document", docArray.toString());
                                        for (Map.Entry<String, String> entry : index.entrySet()) {
                                            String key = entry.getValue();
                                            Object val;
                                            // Evaluated with the current executor's evaluation
                                            // scope.
                                            val = form.eval(0, key, context, null, null, executor.getEvalScope());
                                            paramMap.put(entry.getKey(), val);
                                        }
                                        // The last constructor flag is false for these named
                                        // parameters and true for the positional list below.
                                        LocalInvokeServiceJob invokeServiceJob = new LocalInvokeServiceJob(srvName, form, paramMap, false);
                                        AsyncJobUtils.postAsyncJob(context, invokeServiceJob, executor);
                                    } else {
                                        // Otherwise parameters are positional: the documents' JSON
                                        // string first, then every argument from index 3 onward,
                                        // including the callback argument itself. For args (srv,
                                        // key, bm, "", 7) the list is [docsJson, "", 7]. With
                                        // fewer than three arguments, subList throws and the catch
                                        // terminates the executor.
                                        int paraCount = args.length;
                                        ArrayList<Object> paramList = new ArrayList<>();
                                        ArrayList<Document> docList = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray docArray = new JSONArray();
                                        for (Document doc : docList) {
                                            docArray.put(doc.toJSON());
                                        }
                                        paramList.add(docArray.toString());
                                        paramList.addAll(Arrays.asList(args).subList(3, paraCount));

                                        LocalInvokeServiceJob invokeServiceJob = new LocalInvokeServiceJob(srvName, form, paramList, true);
                                        AsyncJobUtils.postAsyncJob(context, invokeServiceJob, executor);
                                    }
                                } catch (Exception e) {
                                    // Failures while building parameters are logged and reported
                                    // by terminating the executor, because no job was posted to
                                    // finish the call.
                                    LogUtils.printStackTrace(e);
                                    executor.terminate(null, e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                        executor.terminate(null, e);
                    } finally {
                        // Quitting in finally ends the per-call thread whether the load succeeded
                        // or threw.
                        backgroundThread.quit();
                    }
                }
            });
            // Returns at once; the executor is completed later by the posted job or by a
            // terminate.
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    // 单机环境调用服务执行代码
    // LocalInvokeService(srvName, "DataObject", bookmark, callback, [callback参数])
    private class LocalInvokeServiceImpl extends BaseViewFunctionImpl {

        /**
         * Follows the same steps as LocalUnsafeInvokeServiceImpl: convert bookmarks to IDs, load
         * records on a per-call HandlerThread, build parameters on the main looper, then post a
         * LocalInvokeServiceJob.
         */
        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            final LocalDataManager manager = LocalDataManager.getInstance(form.getAppProxy());
            final String srvName = getString(0);
            final String dataObjectsKey = getString(1);
            JSONArray bookmarkArray = getJSONArray(2);
            if (bookmarkArray == null) {
                bookmarkArray = new JSONArray("[]");
                bookmarkArray.put(-1);
            }
            final long[] oids = new long[bookmarkArray.length()];
            for (int i = 0; i < oids.length; i++) {
                oids[i] = bookmarkArray.getLong(i);
            }

            final Handler mainHandler;
            final HandlerThread backgroundThread = new HandlerThread("LoadLocalDB");
            backgroundThread.start();
            Handler localDBHandler = new Handler(backgroundThread.getLooper());
            mainHandler = new Handler(Looper.getMainLooper());
            localDBHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The records are loaded off the main thread; only the final docs array
                        // crosses to the main-looper runnable.
                        final Document[] docs = manager.loadDataObjectBatch(dataObjectsKey, oids);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String callback = getString(3, "");
                                    HashMap<String, String> index = ModalCallbackUtil.split(callback);
                                    // A null result from split and an empty map both fall through
                                    // to the positional form.
                                    if (index != null && index.size() > 0) {
                                        HashMap<String, Object> paramMap = new HashMap<>();
                                        ArrayList<Document> docList = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray docArray = new JSONArray();
                                        for (Document doc : docList) {
                                            docArray.put(doc.toJSON());
                                        }
                                        paramMap.put("Document", docArray.toString());
                                        for (Map.Entry<String, String> entry : index.entrySet()) {
                                            String key = entry.getValue();
                                            Object val;
                                            val = form.eval(0, key, context, null, null, executor.getEvalScope());
                                            paramMap.put(entry.getKey(), val);
                                        }
                                        LocalInvokeServiceJob invokeServiceJob = new LocalInvokeServiceJob(srvName, form, paramMap, false);
                                        AsyncJobUtils.postAsyncJob(context, invokeServiceJob, executor);
                                    } else {
                                        int paraCount = args.length;
                                        ArrayList<Object> paramList = new ArrayList<>();
                                        ArrayList<Document> docList = new ArrayList<>(Arrays.asList(docs));
                                        JSONArray docArray = new JSONArray();
                                        for (Document doc : docList) {
                                            docArray.put(doc.toJSON());
                                        }
                                        paramList.add(docArray.toString());
                                        // Arguments from index 3 onward follow the documents' JSON
                                        // string, so extra script values keep their order after
                                        // it.
                                        paramList.addAll(Arrays.asList(args).subList(3, paraCount));

                                        LocalInvokeServiceJob invokeServiceJob = new LocalInvokeServiceJob(srvName, form, paramList, true);
                                        AsyncJobUtils.postAsyncJob(context, invokeServiceJob, executor);
                                    }
                                } catch (Exception e) {
                                    LogUtils.printStackTrace(e);
                                    executor.terminate(null, e);
                                }
                            }
                        });
                    } catch (Exception e) {
                        LogUtils.printStackTrace(e);
                        // Terminating here covers a failed load, where the main-thread runnable
                        // was never posted.
                        executor.terminate(null, e);
                    } finally {
                        backgroundThread.quit();
                    }
                }
            });
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Takes no arguments and calls clearAllTables on the manager inside a job.
     */
    private class ClearLocalDBDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
                    manager.clearAllTables();
                    return super.doInBackground();
                }
            }, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Posts LocalSaveFormDataJob for the current form to save its data to the local database;
     * script arguments are ignored.
     */
    private class SaveLocalDBDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            BaseAsyncJob job = new LocalSaveFormDataJob(form);
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class SyncDataObjectImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // The manager is looked up on the calling thread and handed to the job along with the
            // form.
            LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
            String dataObjectsKey = getString(0);
            JSONArray bookmarkArray = getJSONArray(1);
            // Bookmarks are converted exactly as in ClearDataObject, so a missing array syncs the
            // single ID -1.
            if (bookmarkArray == null) {
                bookmarkArray = new JSONArray("[]");
                bookmarkArray.put(-1);
            }
            long[] oids = new long[bookmarkArray.length()];
            for (int i = 0; i < oids.length; i++) {
                oids[i] = bookmarkArray.getLong(i);
            }
            AsyncJobUtils.postAsyncJob(context, new SyncDataObjectJob(dataObjectsKey, manager, context.getForm(), oids), executor);
            // Returns null; the result arrives through the posted SyncDataObjectJob.
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    // DeleteLocalDBData()
    private class DeleteLocalDBDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // The form and its document are captured before posting, so the deleted OID belongs to
            // the document shown at call time, even if the form's document changes before the job
            // runs.
            final LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
            final IForm form = context.getForm();
            final Document document = context.getForm().getDocument();
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    // The data object comes from the form's data source, and the ID comes from the
                    // captured document.
                    manager.deleteLocalData(form.getMetaForm().getDataSource().getDataObject(), document.getOID());
                    // The operation state is set to 3 only after deleteLocalData returns; if the
                    // delete throws, the state is left unchanged.
                    form.setOperationState(3);
                    return super.doInBackground();
                }
            }, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    // DownloadDataObject(DATASOURCE, bookmarkArray);//把单据从服务器下载到本地数据库
    private class DownloadDataObjectImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Unlike the other bookmark-taking functions, the JSON array is passed to
            // DownloadDataObjectJob as it is, possibly null, with no conversion to IDs.
            String dsKey = getString(0);
            JSONArray bookmarkArray = getJSONArray(1);
            AsyncJobUtils.postAsyncJob(context, new DownloadDataObjectJob(dsKey, bookmarkArray, context.getForm()), executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Executes an SQL statement on the local database inside a job. Argument 0 is the SQL and the
     * remaining arguments are bind values, split off as in the query functions.
     */
    private class ExecLocalDBSQLImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() throws Exception {
                    LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
                    String sql = ExecLocalDBSQLImpl.this.getString(0);
                    if (args.length > 1) {
                        Object[] paras = new Object[args.length - 1];
                        System.arraycopy(args, 1, paras, 0, paras.length);
                        manager.execSql(sql, paras);
                    } else {
                        manager.execSql(sql);
                    }
                    // execSql produces no value here, so the job yields its base default.
                    return super.doInBackground();
                }
            }, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class LoadLocalDBDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            final IForm form = context.getForm();
            // The form is marked to be shown before any early return, so even the path that skips
            // loading leaves this flag set.
            form.getImplParas().setWillShow(true);
            MetaForm metaForm = form.getMetaForm();
            FilterMap filterMap = form.getFilterMap();
            // Form type 4 selects filter type 2; every other form type selects 1.
            int usingType = metaForm.getFormType() == 4 ? 2 : 1;
            filterMap.setType(usingType);
            // Filter type 2 turns off document info. Unless the form runs standalone, evalImpl
            // then returns true without posting any job.
            if (usingType == 2) {
                filterMap.setNeedDocInfo(false);
                if (!form.getImplParas().isStandalone()) {
                    return true;
                }
            }
            // In all other cases, LocalLoadFormDataJob reads the form's data from the local
            // database.
            BaseAsyncJob job = new LocalLoadFormDataJob(form);
            AsyncJobUtils.postAsyncJob(context, job, executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    //LocalDBQuery(String sql)或者LocalDBQuery(String sql, Object[] objs)
    private class LocalDBQueryImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, final ViewEvalContext context, final Object[] args, IExecutor executor) throws Exception {
            // Handles arguments the same way as LocalDBQueryValue, but the job yields the whole
            // table positioned on its first row, or null when the manager returned none.
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {
                @Override
                public Object doInBackground() {
                    LocalDataManager manager = LocalDataManager.getInstance(context.getForm().getAppProxy());
                    String sql = LocalDBQueryImpl.this.getString(0);
                    DataTable table;
                    if (args.length > 1) {
                        Object[] paras = new Object[args.length - 1];
                        System.arraycopy(args, 1, paras, 0, paras.length);
                        table = manager.dbQuery(sql, paras);
                    } else {
                        table = manager.dbQuery(sql);
                    }
                    if (table != null) {
                        table.first();
                    }
                    return table;
                }
            }, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    private class DeleteLocalDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Removes one key (argument 0) from the preference file named by argument 1, or from
            // the default file. apply updates the in-memory copy at once and writes to disk in the
            // background.
            Context loaderContext = context.getContext();
            loaderContext.getSharedPreferences(
                    getString(1, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE)
                    .edit().remove(getString(0)).apply();
            return true;
        }
    }

    private class ClearLocalDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Clears every key in the preference file named by argument 0, or in the default file.
            // The file name is argument 0 here, but argument 1 in DeleteLocalData and argument 2
            // in LoadLocalData and SaveLocalData.
            Context loaderContext = context.getContext();
            loaderContext.getSharedPreferences(
                    getString(0, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE)
                    .edit().clear().apply();
            return true;
        }
    }

    private class LoadLocalDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Context loaderContext = context.getContext();
            // Argument 2 names the preference file, as in SaveLocalData, so a value saved under a
            // given file name is read back from that same file.
            SharedPreferences sp = loaderContext.getSharedPreferences(
                    getString(2, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE);
            String userDataKey = getString(0);
            Object value;
            // contains is checked first, so a missing key goes straight to the default without
            // decrypting anything.
            if (sp.contains(userDataKey)) {
                String str = sp.getString(userDataKey, null);
                // The stored string is AesUtils ciphertext written by SaveLocalData, and its
                // plaintext is JSON text.
                str = AesUtils.decrypt(str);
                if (!TextUtils.isEmpty(str)) {
                    // A getJSONType result of 0 is parsed as a JSONObject and 1 as a JSONArray;
                    // any other result gives null.
                    switch (JSONUtil.getJSONType(str)) {
                        case 0:
                            value = new JSONObject(str);
                            break;
                        case 1:
                            value = new JSONArray(str);
                            break;
                        default:
                            value = null;
                    }
                    // Objects pass through LocalDataHelper.convertLoad, the reading side of
                    // convertSave, while arrays are returned as parsed.
                    if (value instanceof JSONObject) {
                        Object resultObject = LocalDataHelper.convertLoad((JSONObject) value);
                        value = resultObject;
                    }
                } else {
                    value = null;
                }
            } else {
                //如果没有读到指定内容，默认返回第二个参数;没有第二个参数，默认返回null
                value = null;
            }
            // Any null outcome (missing key, empty plaintext or unrecognised type) returns
            // argument 1 as the default, which is itself null when not supplied.
            return value == null ? get(1) : value;
        }
    }

    private class SaveLocalDataImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Argument 0 is the key, argument 1 the value and argument 2 the optional file name.
            Context loaderContext = context.getContext();
            SharedPreferences.Editor editor = loaderContext.getSharedPreferences(
                    getString(2, "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA"), Context.MODE_PRIVATE).edit();
            // The value becomes a JSONObject through convertSave, so LoadLocalData turns it back
            // with convertLoad after decrypting.
            JSONObject jsonObject = LocalDataHelper.convertSave(get(1));
            String encryptStr = AesUtils.encrypt(jsonObject.toString());
            editor.putString(getString(0), encryptStr);
            // apply writes asynchronously, but a LoadLocalData call right after still sees the
            // value, because SharedPreferences updates its in-memory copy at once.
            editor.apply();
            // Returns the original argument, not the converted or encrypted form.
            return get(1);
        }
    }
}
