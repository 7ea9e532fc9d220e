/*
 * Persists a segmented control through the inherited component load and save. The instance
 * initializer gives each action instance its own segmented-control properties action, set during
 * construction before any load or save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSegmentedControlPropertiesAction;

public class MetaSegmentedControlAction extends MetaComponentAction<MetaSegmentedControl> {
    {
        this.propertiesAction = new MetaSegmentedControlPropertiesAction();
    }
}
