/*
 * Holds the single action map shared by MetaEnhanceLoad and MetaEnhanceSave. It pairs each enhance
 * element tag with the DOM action that handles that element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaEnhanceActionMap extends MetaActionMap {
	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static MetaEnhanceActionMap instance;

	private MetaEnhanceActionMap() {
	};

	@Override
	protected Object[][] getActionLookupTable() {
		// Each row pairs an element tag with its action, and every call builds fresh action
		// instances. The ExtSysService tag gets the ExtService behaviour because
		// MetaExtSysServiceAction subclasses MetaExtServiceAction.
		return (new Object[][] {
				{ "Enhance", new MetaEnhanceAction() },
				{ "ExtService", new MetaExtServiceAction() },
				{ "Service", new MetaServiceAction() },
				{ "ExtImportService", new MetaExtImportServiceAction() },
				{ "ExtExportService", new MetaExtExportServiceAction() },

				{ "ImportService", new MetaImportServiceAction() },
				{ "ExportService", new MetaExportServiceAction() },

				{ "ExtPostExportService", new MetaExtPostExportServiceAction() },
				{ "PostExportService", new MetaPostExportServiceAction() },

				{ "ExtMidFunction", new MetaExtMidFunctionAction() },
				{ "MidFunction", new MetaMidFunctionAction() },

				{ "ExtUIFunction", new MetaExtUIFunctionAction() },
				{ "UIFunction", new MetaUIFunctionAction() },
				{ "ExtStartListener", new MetaExtStartListenerAction() }, 
				{ "StartListener", new MetaStartListenerAction() }, 
				{ "ExtSysService", new MetaExtSysServiceAction() }
				});
	}

	public static MetaEnhanceActionMap getInstance() {
		if (instance == null) {
			instance = new MetaEnhanceActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		// No host lookup table is supplied for enhance elements.
		return null;
	}
}
