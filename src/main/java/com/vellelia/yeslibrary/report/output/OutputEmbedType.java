/*
 * Type codes for embedded objects; OutputEmbed.fromJSON switches on them to pick which subclass to
 * build.
 */
package com.vellelia.yeslibrary.report.output;

public class OutputEmbedType {
	public static final int Text = 0;
	public static final int Image = 1;
	public static final int Chart = 2;
}
