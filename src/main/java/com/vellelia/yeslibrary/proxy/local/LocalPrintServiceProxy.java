/*
 * Implements the print service locally without producing any output: getOutputPage returns null
 * for every form, document and report key, as its @Nullable annotation tells callers. The
 * constructor keeps only the app proxy.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.IPrintServiceProxy;
import com.vellelia.yeslibrary.report.output.OutputPageSet;
import com.vellelia.yeslibrary.ui.base.IForm;

public class LocalPrintServiceProxy implements IPrintServiceProxy {

    private final IAppProxy proxy;

    public LocalPrintServiceProxy(IForm form, IAppProxy proxy) {
        this.proxy = proxy;
    }

    @Nullable
    @Override
    public OutputPageSet getOutputPage(String formKey, Document document, String reportKey) throws Exception {
        return null;
    }
}
