/*
 * Binds the menu bar type to MetaComponentAction and overrides neither load nor save, so the
 * inherited methods do all the work.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaMenuBarAction extends MetaComponentAction<MetaMenuBar> {
    
	public MetaMenuBarAction() {
		
	}

}
