/*
 * Timer nodes use MetaNodeAction's load and save, adding no attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaTimer;

public class MetaTimerAction extends MetaNodeAction<MetaTimer> {

}
