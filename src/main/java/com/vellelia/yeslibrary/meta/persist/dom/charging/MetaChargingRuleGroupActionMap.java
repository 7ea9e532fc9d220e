/*
 * Shared lookup table for charging rule group files, pairing each element tag with the action that
 * reads and writes it; Condition and Expression use the plain script action, while the group tag
 * comes from MetaChargingRuleGroupProfile.TAG_NAME.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

public class MetaChargingRuleGroupActionMap extends MetaActionMap {
	
	protected Object[][] getActionLookupTable() {
		return new Object[][] {
			{"ChargingRule", new MetaChargingRuleAction()},
			{"ChargingRuleCollection", new MetaChargingRuleCollectionAction()},
			{"ChargingPara", new MetaChargingParaAction()},
			{MetaChargingRuleGroupProfile.TAG_NAME, new MetaChargingRuleGroupAction()},
			{"Condition", new MetaBaseScriptAction<>()},
			{"Expression", new MetaBaseScriptAction<>()},
			{"TargetObject", new MetaChargingTargetObjectAction()},
			{"TargetField", new MetaChargingTargetFieldAction()},
		};
	}
	
	private static MetaChargingRuleGroupActionMap instance = null;
	
	/**
	 * Built lazily on the first call; later calls return that same map, so its table is shared by
	 * every rule group load.
	 */
	public static MetaChargingRuleGroupActionMap getInstance() {
		if (instance == null) {
			instance = new MetaChargingRuleGroupActionMap();
		}
		return instance;
	}

	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
