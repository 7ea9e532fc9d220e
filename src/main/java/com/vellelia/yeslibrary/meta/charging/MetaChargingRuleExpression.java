package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * Script under the "Expression" tag of a charging rule: the expression that computes the charge of the rule.
 */
public class MetaChargingRuleExpression extends MetaBaseScript {
	public static final String TAG_NAME = "Expression";

	public MetaChargingRuleExpression() {
		super(TAG_NAME);
	}

	@Override
	public MetaChargingRuleExpression clone() {
		return (MetaChargingRuleExpression) super.clone();
	}

	@Override
	public MetaChargingRuleExpression newInstance() {
		return new MetaChargingRuleExpression();
	}
}
