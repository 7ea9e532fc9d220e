/*
 * Binds the shared panel attribute mapping to general panels without adding attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;

public class MetaGeneralPanelAction extends MetaPanelAction<MetaGeneralPanel> {
	
}
