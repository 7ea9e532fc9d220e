package com.vellelia.yeslibrary.ui.form.function.parser;

import com.vellelia.yeslibrary.parser.DefaultFunImplMap;
import com.vellelia.yeslibrary.ui.form.function.ViewFunctionProvider;

/**
 * The functions of form expressions: the built-in ones of DefaultFunImplMap plus the view
 * clusters of ViewFunctionProvider. Plugins add their clusters to the shared instance.
 */
public class ViewFunctionImplMap extends DefaultFunImplMap {
	private static ViewFunctionImplMap INSTANCE = null;

	private ViewFunctionImplMap() {
		this.regFunctionProvider(new ViewFunctionProvider());
	}

	public static ViewFunctionImplMap getViewInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ViewFunctionImplMap();
		}

		return INSTANCE;
	}
}
