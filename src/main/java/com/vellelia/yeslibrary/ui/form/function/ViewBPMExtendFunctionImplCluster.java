/*
 * Maps five BPM function names to implementations that read their arguments, resolve a work item
 * ID and post a matching background job through AsyncJobUtils. A work item ID of -1 means the
 * current item, whose ID is read from the form's "WorkitemInfo" system expand value. Every
 * implementation reports itself as asynchronous in checkAsync and returns true right after
 * posting, so that value says nothing about the job's outcome. Some read args directly, where a
 * missing or null position throws. Others go through getLong/getString/getInt/getBoolean with
 * defaults.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.BatchEndorseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.EndorseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.LaunchTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.RefuseTaskJob;
import com.vellelia.yeslibrary.ui.task.job.bpm.TransferTaskJob;

/**
 * Android端的BPM扩展函数簇，例如TransferTask(),EndorseTask()，在此进行实现；<br>
 * 函数实现类必须继承自BaseViewFunctionImpl并实现自定义接口；<br>
 */
public class ViewBPMExtendFunctionImplCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        // Each row pairs a function name with its implementation, and a new table with new
        // instances is built on every call.
        Object[][] implTable = {
                // 实现函数表
                {"TransferTask", new TransferTaskImpl()},
                {"EndorseTask", new EndorseTaskImpl()},
                {"RefuseTask", new RefuseTaskImpl()},
                {"LaunchTask", new LaunchTaskImpl()},
                {"BatchEndorseTask", new BatchEndorseTaskImpl()}
        };
        return implTable;
    }


    /**
     * Arguments: work item ID (default 0, -1 for current), a value wrapped in PPObject, operation
     * key (default ""), and completion flag (default false).
     */
    private class BatchEndorseTaskImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Long workItemInfoId = this.getLong(0, 0L);
            IForm form = context.getForm();
            // The Long unboxes for a numeric compare. The cast assumes the form stores a
            // WorkitemInfo under that key, and a null value there would throw
            // NullPointerException.
            if(workItemInfoId == -1){
                WorkitemInfo workitemInfo = (WorkitemInfo)form.getSysExpandValue("WorkitemInfo");
                workItemInfoId = workitemInfo.getWorkitemID();
            }
            // Index 1 is read straight from args, so a call with fewer than two arguments throws
            // ArrayIndexOutOfBoundsException.
            PPObject ppObj = new PPObject(args[1]);
            String opKey = this.getString(2, "");
            boolean isComplete = this.getBoolean(3, false);
            BaseAsyncJob batchEndorseTaskJob = new BatchEndorseTaskJob(form, workItemInfoId, ppObj, opKey, isComplete);
            AsyncJobUtils.postAsyncJob(context, batchEndorseTaskJob, executor);
            return true;
        }

        /**
         * Returning true makes the evaluator treat every call of this function as asynchronous, as
         * each implementation here does.
         */
        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
            return true;
        }
    }


    /**
     * All five arguments are required and parsed from their string forms: work item ID, process
     * keyword, PP value, operation key and completion flag. A missing or null one throws before
     * any job is posted.
     */
    private class LaunchTaskImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Long workItemInfoID = Long.parseLong(args[0].toString());
            IForm form = context.getForm();
            if (workItemInfoID == -1) {
                WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
                workItemInfoID = workitemInfo.getWorkitemID();
            }
            String processKeyword = args[1].toString();
            PPObject ppObj = new PPObject(args[2]);
            String opKey = args[3].toString();
            // Boolean.parseBoolean gives true only for the text "true" in any case. Anything else,
            // such as "1", gives false.
            boolean isComplete = Boolean.parseBoolean(args[4].toString());
            BaseAsyncJob launchTaskJob = new LaunchTaskJob(form, workItemInfoID,processKeyword, ppObj, opKey, isComplete);
            AsyncJobUtils.postAsyncJob(context, launchTaskJob, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
            return true;
        }
    }


    private class EndorseTaskImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Both the number -1 and the text "-1" parse to -1 here, while non-numeric text throws
            // NumberFormatException.
            Long workItemInfoID = Long.parseLong(args[0].toString());
            IForm form = context.getForm();
            if (workItemInfoID == -1) {
                WorkitemInfo workitemInfo = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
                workItemInfoID = workitemInfo.getWorkitemID();
            }
            Long ppInstanceID = Long.parseLong(args[1].toString());
            // The operation key is optional and becomes "" when fewer than three arguments are
            // given or the third is null.
            String opKey = args.length > 2 && args[2] != null ? args[2].toString() : "";
            BaseAsyncJob endorseTaskJob = new EndorseTaskJob(form, workItemInfoID, ppInstanceID, opKey);
            AsyncJobUtils.postAsyncJob(context, endorseTaskJob, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
            return true;
        }

    }


    private class RefuseTaskImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            // Unlike the parsing variants, a missing first argument defaults to 0 rather than
            // throwing.
            Long workItemId = this.getLong(0, 0L);
            IForm form = context.getForm();
            if(workItemId == -1){
                WorkitemInfo workitemInfo = (WorkitemInfo)form.getSysExpandValue("WorkitemInfo");
                workItemId = workitemInfo.getWorkitemID();
            }
            // Arguments are read out of order. Index 2 is the operation key, and index 1 is the
            // direction, defaulting to -1.
            String opKey = this.getString(2, "");
            int direction = this.getInt(1, -1);
            BaseAsyncJob refuseTaskJob = new RefuseTaskJob(form, workItemId, direction, opKey);
            AsyncJobUtils.postAsyncJob(context, refuseTaskJob, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
            return true;
        }
    }


    private class TransferTaskImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String functionName, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            Long workItemID = Long.parseLong(args[0].toString());
            IForm form = context.getForm();
            if (workItemID == -1) {
                WorkitemInfo obj = (WorkitemInfo) form.getSysExpandValue("WorkitemInfo");
                workItemID = obj.getWorkitemID();
            }
            Long userID = Long.parseLong(args[1].toString());
            // The claim flag defaults to false only when fewer than three arguments exist. A third
            // argument that is present but null throws, unlike the null check on opKey.
            boolean isClaim = args.length > 2 ? Boolean.parseBoolean(args[2].toString()) : false;
            String opKey = args.length > 3 && args[3] != null ? args[3].toString() : "";
            // The trailing arguments default to -1. For example, ("-1", "5") transfers the current
            // work item to user 5 with no claim, an empty opKey and -1 for all three.
            int ppDetailID = this.getInt(4, -1);
            long suffererFormPK = this.getLong(5, -1L);
            int loopCursornum = this.getInt(6, -1);
            BaseAsyncJob transferTaskJob = new TransferTaskJob(form, workItemID, userID, isClaim, opKey, ppDetailID,
                    suffererFormPK, loopCursornum);
            AsyncJobUtils.postAsyncJob(context, transferTaskJob, executor);
            return true;
        }

        @Override
        public boolean checkAsync(String functionName, IEvalContext context, Object[] args) {
            return true;
        }
    }


}
