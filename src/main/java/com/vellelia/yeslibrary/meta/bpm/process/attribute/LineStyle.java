/*
 * Converts connector line styles between their names and the int codes 0 to 10: one straight line
 * and ten curve variants. parseLineStyle tests each name in turn, ignoring case.
 * formatLineStyleString switches on the code. Together they map every defined pair in both
 * directions.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

/*
 * 连接符曲线类型
 */
public class LineStyle {
	/**
	 * StraightLine
	 */
	public final static String STR_STEAIGHT_LINE = "StraightLine";
	/**
	 * Codes run consecutively from 0, and each string constant is the name read and written for
	 * the code beside it.
	 */
	public final static int STEAIGHT_LINE = 0;
	/**
	 * ChamferCurveHOne
	 */
	public final static String STR_CHAMFER_CURVE_H_ONE = "ChamferCurveHOne";
	public final static int CHAMFER_CURVE_H_ONE = 1;
	/**
	 * ChamferCurveVOne
	 */
	public final static String STR_CHAMFER_CURVE_V_ONE = "ChamferCurveVOne";
	public final static int CHAMFER_CURVE_V_ONE = 2;
	/**
	 * ChamferCurveHTwo
	 */
	public final static String STR_CHAMFER_CURVE_H_TWO = "ChamferCurveHTwo";
	public final static int CHAMFER_CURVE_H_TWO = 3;
	/**
	 * ChamferCurveVTwo
	 */
	public final static String STR_CHAMFER_CURVE_V_TWO = "ChamferCurveVTwo";
	public final static int CHAMFER_CURVE_V_TWO = 4;
	
	/**
	 * FilletCurveHOne
	 */
	public final static String STR_FILLET_CURVE_H_ONE = "FilletCurveHOne";
	public final static int FILLET_CURVE_H_ONE = 5;
	
	/**
	 * FilletCurveVOne
	 */
	public final static String STR_FILLET_CURVE_V_ONE = "FilletCurveVOne";
	public final static int FILLET_CURVE_V_ONE = 6;
	
	/**
	 * FilletCurveHTwo
	 */
	public final static String STR_FILLET_CURVE_H_TWO = "FilletCurveHTwo";
	public final static int FILLET_CURVE_H_TWO = 7;
	
	/**
	 * FilletCurveVTwo
	 */
	public final static String STR_FILLET_CURVE_V_TWO = "FilletCurveVTwo";
	public final static int FILLET_CURVE_V_TWO = 8;
	
	/**
	 * ObliqueCurveHTwo
	 */
	public final static String STR_OBKIQUE_CURVE_H_TWO = "ObliqueCurveHTwo";
	/**
	 * Codes 9 and 10 are the only oblique styles, and both are Two variants; no oblique One code
	 * exists.
	 */
	public final static int OBKIQUE_CURVE_H_TWO = 9;
	
	/**
	 * ObliqueCurveVTwo
	 */
	public final static String STR_OBKIQUE_CURVE_V_TWO = "ObliqueCurveVTwo";
	public final static int OBKIQUE_CURVE_V_TWO = 10;
	
	/**
	 * 将字符串分析为线型类型，无法识别时返回-1
	 * @param lineStyle
	 * @return
	 */
	public static int parseLineStyle(String lineStyle) {
		// The comparison ignores case, so for example "filletcurvevone" returns 6. A null or
		// unmatched name falls through every branch.
		if (STR_STEAIGHT_LINE.equalsIgnoreCase(lineStyle)) { 
			return STEAIGHT_LINE;
		}
		else if (STR_CHAMFER_CURVE_H_ONE.equalsIgnoreCase(lineStyle)) {
			return CHAMFER_CURVE_H_ONE;
		}
		else if (STR_CHAMFER_CURVE_V_ONE.equalsIgnoreCase(lineStyle)) {
			return CHAMFER_CURVE_V_ONE;
		}
		else if (STR_CHAMFER_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			return CHAMFER_CURVE_H_TWO;
		}
		else if (STR_CHAMFER_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			return CHAMFER_CURVE_V_TWO;
		}
		else if (STR_FILLET_CURVE_H_ONE.equalsIgnoreCase(lineStyle)) {
			return FILLET_CURVE_H_ONE;
		}
		else if (STR_FILLET_CURVE_V_ONE.equalsIgnoreCase(lineStyle)) {
			return FILLET_CURVE_V_ONE;
		}
		else if (STR_FILLET_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			return FILLET_CURVE_H_TWO;
		}
		else if (STR_FILLET_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			return FILLET_CURVE_V_TWO;
		}
		else if (STR_OBKIQUE_CURVE_H_TWO.equalsIgnoreCase(lineStyle)) {
			return OBKIQUE_CURVE_H_TWO;
		}
		else if (STR_OBKIQUE_CURVE_V_TWO.equalsIgnoreCase(lineStyle)) {
			return OBKIQUE_CURVE_V_TWO;
		}
		else {
			// -1 lies outside the 0 to 10 range, so callers can tell an unrecognised name from any
			// real style.
			return -1;
		}
	}

	/**
	 * 将线型类型转换为字符串
	 * @param lineStyle
	 * @return
	 */
	public static String formatLineStyleString(int lineStyle) {
		// Stays null when the code matches no case, for example -1 or 11, so a failed parse
		// formats back to null.
		String s = null;
		
		// Each case returns the canonical spelling, so formatting a parsed name normalises its
		// case: "straightline" parses to 0 and formats as "StraightLine".
		switch (lineStyle) {
			case STEAIGHT_LINE:
				s = STR_STEAIGHT_LINE;
				break;
			case CHAMFER_CURVE_H_ONE:
				s = STR_CHAMFER_CURVE_H_ONE;
				break;
			case CHAMFER_CURVE_V_ONE:
				s = STR_CHAMFER_CURVE_V_ONE;
				break;
			case CHAMFER_CURVE_H_TWO:
				s = STR_CHAMFER_CURVE_H_TWO;
				break;
			case CHAMFER_CURVE_V_TWO:
				s = STR_CHAMFER_CURVE_V_TWO;
				break;
			case FILLET_CURVE_H_ONE:
				s = STR_FILLET_CURVE_H_ONE;
				break;
			case FILLET_CURVE_V_ONE:
				s = STR_FILLET_CURVE_V_ONE;
				break;
			case FILLET_CURVE_H_TWO:
				s = STR_FILLET_CURVE_H_TWO;
				break;
			case FILLET_CURVE_V_TWO:
				s = STR_FILLET_CURVE_V_TWO;
				break;
			case OBKIQUE_CURVE_H_TWO:
				s = STR_OBKIQUE_CURVE_H_TWO;
				break;
			case OBKIQUE_CURVE_V_TWO:
				s = STR_OBKIQUE_CURVE_V_TWO;
				break;
		}
		
		return s;
	}
}
