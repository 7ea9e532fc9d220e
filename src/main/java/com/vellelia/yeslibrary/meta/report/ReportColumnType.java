/*
 * Converts the column kinds Fix (0), Expand (1), Group (2) and Total (3) between codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportColumnType {
	public final static int Fix = 0; 
	public final static int Expand = 1;
	public final static int Group = 2;
	public final static int Total = 3;
	
	public final static String STR_Fix = "Fix";
	public final static String STR_Expand = "Expand";
	public final static String STR_Group = "Group";
	public final static String STR_Total = "Total";
	
	public static int parse(String aValue){
		// Stays -1 unless one branch of the case-insensitive chain matches, so parse("total")
		// gives 3 and null gives -1.
		int result = -1;
		if(STR_Fix.equalsIgnoreCase(aValue))
			result = Fix;
		else if(STR_Expand.equalsIgnoreCase(aValue))
			result = Expand;
		else if(STR_Group.equalsIgnoreCase(aValue))
			result = Group;
		else if(STR_Total.equalsIgnoreCase(aValue))
			result = Total;
		return result;
	}
	
	public static String toString(int aValue){
		// Starts null rather than empty, so toString(4) or any other unknown code returns null,
		// unlike most sibling converters.
		String result = null;
		switch(aValue){
			case Fix:
				result = STR_Fix; break;
			case Expand:
				result = STR_Expand; break;
			case Group:
				result = STR_Group; break;
			case Total:
				result = STR_Total; break;
		}
		return result;
	}

}
