// Stand-in for aiCharts' column type attributes (not served, not rebuilt).
package com.artfulbits.aiCharts.Types;

public class ChartColumnType {
	public static final String MARKER_ALIGN = "MARKER_ALIGN";
}
