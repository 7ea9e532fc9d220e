/*
 * Uses MetaLayoutItemAction unchanged, so a row index gets only its Key handling and setLoadTemp
 * step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

public class MetaLayoutRowIndexAction extends MetaLayoutItemAction {
}
