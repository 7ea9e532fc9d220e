/*
 * Reuses the flow-layout panel mapping unchanged, so flex-flow panels are handled as
 * MetaFlowLayoutPanel.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

public class MetaFlexFlowLayoutPanelAction extends MetaFlowLayoutPanelAction {
	
}
