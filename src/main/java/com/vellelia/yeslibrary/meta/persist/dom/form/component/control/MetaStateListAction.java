/*
 * Persists a state list control using only the inherited component load and save, with nothing
 * added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaStateList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaStateListAction extends MetaComponentAction<MetaStateList> {

}
