/*
 * Binds the shared HTML element mapping to the H2 meta type without adding attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H2;

public class MetaHtml_H2_Action extends MetaHtmlElementAction<MetaHtml_H2> {

}
