/*
 * Ties the status bar type to MetaComponentAction without overriding anything, so the inherited
 * load and save do all the work.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaStatusBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

public class MetaStatusBarAction extends MetaComponentAction<MetaStatusBar> {

	public MetaStatusBarAction() {
		
	}

}
