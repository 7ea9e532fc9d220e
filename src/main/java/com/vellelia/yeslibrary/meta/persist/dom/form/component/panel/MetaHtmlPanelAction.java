/*
 * Binds the shared panel attribute mapping to HTML panels without adding attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaHtmlPanel;

public class MetaHtmlPanelAction extends MetaPanelAction<MetaHtmlPanel> {
	
}
