/*
 * Adds nothing to MetaBaseScriptAction, so a refresh header is loaded and saved by the inherited
 * script mapping alone.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh;

import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshHeader;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaRefreshHeaderAction extends MetaBaseScriptAction<MetaRefreshHeader> {

}
