/*
 * Binds the shared panel attribute mapping to border-layout panels and adds nothing of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaBorderLayoutPanel;

public class MetaBorderLayoutPanelAction extends MetaPanelAction<MetaBorderLayoutPanel> {
	
}
