/*
 * Translates grouping policies between case-insensitive names and codes, with Discrete as 0 and
 * Period as 1; parse yields -1 for unknown or null text.
 */
package com.vellelia.yeslibrary.meta.datamigration;

//分组的划分策略
public class DMGroupingPolicyType {
	public static final String	STR_Discrete	= "Discrete";

	public static final String	STR_Period		= "Period";

	public static final int	Discrete	= 0;

	public static final int	Period		= 1;

	public static int parse(String value) {
		if (STR_Discrete.equalsIgnoreCase(value)) {
			return Discrete;
		} else if (STR_Period.equalsIgnoreCase(value)) {
			return Period;
		}
		return -1;
	}

	public static String toString(int value) {
		// Unmatched codes leave str at its initial empty string, not the null that DMFieldType and
		// DMOpSign return.
		String str = "";
		switch (value) {
		case Discrete:
			str = STR_Discrete;
			break;
		case Period:
			str = STR_Period;
			break;
		}
		return str;
	}
}
