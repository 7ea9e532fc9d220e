/*
 * Persists a score bar control with the inherited component load and save. The only addition is a
 * score-bar properties action, assigned in an instance initializer when the action is constructed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaScoreBarPropertiesAction;

public class MetaScoreBarAction extends MetaComponentAction {
	{
		propertiesAction = new MetaScoreBarPropertiesAction();
	}
}
