/*
 * Param action that inherits all its load and save behavior from MetaBaseScriptAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaParam;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaParamAction extends MetaBaseScriptAction<MetaParam> {
}
