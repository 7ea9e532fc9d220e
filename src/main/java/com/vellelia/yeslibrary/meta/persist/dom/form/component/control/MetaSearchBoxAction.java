/*
 * Persists a search box control through the inherited component load and save. The instance
 * initializer assigns a search-box properties action during construction, so it is in place before
 * any load or save call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSearchBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSearchBoxPropertiesAction;

public class MetaSearchBoxAction extends MetaComponentAction<MetaSearchBox> {
    {
        this.propertiesAction = new MetaSearchBoxPropertiesAction();
    }
}
