/*
 * Commits the current workitem from a form. It first stamps the WorkitemInfo with an operation
 * type chosen from pattern, then sends it as JSON, with or without the form's document. Finally it
 * clears the cached workitem info so that onPostExecute can reload the form. The WorkitemInfo
 * passed in is changed in place.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.bpm.BPMException;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

/**
 * 提交任务调用：1. pattern 为 Return 时需配合 backSite 使用
 *             2. saveDoc 可以关闭提交时的文档自动存储
 */
public class CommitWorkitemJob extends BaseAsyncJob<Boolean> {
    private final IForm form;
    private final WorkitemInfo info;
    private final String pattern;
    private final int backSite;
    private final long backSiteOpt;
    private final boolean saveDoc;
    private final boolean keepParts;
    private final int status;
    private final boolean allowTransit;

    public CommitWorkitemJob(IForm form, WorkitemInfo info, String pattern, int backsite,long backSiteOpt, boolean saveDoc, boolean keepParts,int status,boolean allowTransit) {
        this.form = form;
        this.info = info;
        this.pattern = pattern;
        this.backSite = backsite;
        this.backSiteOpt = backSiteOpt;
        this.saveDoc = saveDoc;
        this.keepParts = keepParts;
        this.status = status;
        this.allowTransit = allowTransit;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        IBPMServiceProxy proxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        Document document = form.getDocument();

        // pattern is compared case-insensitively. "Transit" gives operation type 2 and carries
        // keepParts. "Return" gives type 1. Null, empty or any other text gives type 0, and in
        // that case none of keepParts, backSite, backSiteOpt, status or allowTransit is copied.
        if (!TextUtils.isEmpty(pattern) && pattern.equalsIgnoreCase("Transit")) {
            this.info.setKeepParts(this.keepParts);
            this.info.setOperationType(2);
        } else if (!TextUtils.isEmpty(pattern) && pattern.equalsIgnoreCase("Return")) {
            // -1 means no return site was chosen. For example, pattern "return" with backSite -1
            // throws before the service is called, so nothing is committed and the cached info is
            // left as it is.
            if (backSite == -1) {
                throw new BPMException(BPMException.COMMIT_NO_BACKSITE,new ErrorInfo(R.string.CommitNoBacksite));
            } else {
                info.setBackSite(backSite);
                info.setBackSiteOpt(backSiteOpt);
                info.setStatus(status);
                info.setAllowTransit(allowTransit);
                info.setOperationType(1);
            }
        } else {
            info.setOperationType(0);
        }

        // With saveDoc false, null is passed in place of the document, so only the workitem JSON
        // reaches the service.
        if (saveDoc){
            proxy.commitWorkitem(info.toJSON().toString(), document);
        } else {
            proxy.commitWorkitem(info.toJSON().toString(), null);
        }

        // Reached only after a commit that did not throw; both the system value and the document's
        // entry are cleared.
        form.setSysExpandValue("WorkitemInfo", null);
        if (document.getExpandData("WorkitemInfo") != null) {
            document.remove("WorkitemInfo");
        }

        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Boolean obj) throws Exception {
        FormUtil.reloadWithForm(form);
        return super.onPostExecute(obj);
    }
}
