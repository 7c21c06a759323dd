// Stand-in for aiCharts' pie type attributes (not served, not rebuilt).
package com.artfulbits.aiCharts.Types;

public class ChartPieType {
	public static final String EXPAND_RADIUS = "EXPAND_RADIUS";
}
