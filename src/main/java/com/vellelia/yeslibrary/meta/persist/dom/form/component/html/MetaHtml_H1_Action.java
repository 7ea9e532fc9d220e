/*
 * Binds the shared HTML element mapping to the H1 meta type without adding attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H1;

public class MetaHtml_H1_Action extends MetaHtmlElementAction<MetaHtml_H1> {

}
