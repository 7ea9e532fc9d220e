/*
 * Asks the print service for the output pages of a report built from a form's document. It uses a
 * Request set up like the other servlet proxies, carrying the form's parameters after
 * ParameterUtil refreshes them. It then turns the reply into an OutputPageSet.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.report.output.OutputPageSet;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

class RemotePrintServiceProxy implements IPrintServiceProxy {
    private static final String SERVICE_END = "/servlet";
    private final Request request;
    private final IAppProxy proxy;

    RemotePrintServiceProxy(@Nullable IForm form, IAppProxy proxy) throws Exception {
        this.proxy = proxy;
        this.request = new Request(proxy, proxy.getAppData().getUrl(), SERVICE_END);
        if (form != null) {
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    private void processPara(@Nullable IForm form) throws Exception {
        if (form != null) {
            ParameterUtil paraUtil = new ParameterUtil(form);
            paraUtil.refreshParameter();
        }
    }

    /**
     * doc is serialized with toJSON and so must be non-null; the form key, document JSON and
     * report key make up the call.
     */
    @Nullable
    @Override
    public OutputPageSet getOutputPage(String formKey, Document doc, String reportKey) throws Exception {
        Object obj = this.request.doRequest(
                new Object[][]{
                        {"service", "WebPrintService"},
                        {"cmd", "GetOutputPage"},
                        {"formKey", formKey},
                        {"doc", doc.toJSON().toString()},
                        {"reportKey", reportKey}});

        OutputPageSet outputPageSet = null;

        // Only a JSONObject reply is parsed; a null reply or one of any other type gives null, as
        // the @Nullable return allows.
        if (obj instanceof JSONObject) {
            outputPageSet = new OutputPageSet();
            outputPageSet.fromJSON((JSONObject) obj);
        }

        return outputPageSet;
    }
}
