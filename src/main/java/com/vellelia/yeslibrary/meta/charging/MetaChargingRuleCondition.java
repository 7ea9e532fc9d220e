package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * Script under the "Condition" tag of a charging rule: the condition under which the rule (or rule collection) applies.
 */
public class MetaChargingRuleCondition extends MetaBaseScript {
	public static final String TAG_NAME = "Condition";

	public MetaChargingRuleCondition() {
		super(TAG_NAME);
	}

	@Override
	public MetaChargingRuleCondition clone() {
		return (MetaChargingRuleCondition) super.clone();
	}

	@Override
	public MetaChargingRuleCondition newInstance() {
		return new MetaChargingRuleCondition();
	}
}
