/*
 * Adds no attributes of its own, so a button group is loaded and saved only by the inherited
 * MetaComponentAction load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.form.component.control.buttongroup.MetaButtonGroup;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaButtonGroupAction extends MetaComponentAction<MetaButtonGroup> {

}
