/*
 * Integer codes for embed kinds, returned by each embed object's getCompositeType.
 */
package com.vellelia.yeslibrary.meta.report.embed;

public class ReportEmbedType {
	public static final int Text = 0;
	public static final int Image = 1;
	public static final int Chart = 2;
}
