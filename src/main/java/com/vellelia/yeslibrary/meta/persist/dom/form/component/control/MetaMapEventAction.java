/*
 * Handles map event metadata entirely through the load and save inherited from
 * MetaBaseScriptAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEvent;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaMapEventAction extends MetaBaseScriptAction<MetaMapEvent> {

}
