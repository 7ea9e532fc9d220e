/*
 * Binds the shared panel attribute mapping to column-layout panels and adds nothing of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaColumnLayoutPanel;

public class MetaColumnLayoutPanelAction extends MetaPanelAction<MetaColumnLayoutPanel> {
	
}
