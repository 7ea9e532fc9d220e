/*
 * Binds the shared HTML element mapping to the UL meta type without adding attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_UL;

public class MetaHtml_ULAction extends MetaHtmlElementAction<MetaHtml_UL> {

}
