/*
 * Declares how output pages for a form's document are fetched; getOutputPage may return null, so
 * callers must check the result.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.report.output.OutputPageSet;

public interface IPrintServiceProxy {
    @Nullable
    OutputPageSet getOutputPage(String formKey, Document document, String key) throws Exception;
}
