// Stand-in for aiCharts' chart types (not served, not rebuilt).
package com.artfulbits.aiCharts.Types;

public enum ChartTypes {
	Area, Bubble, CandleStick, Column, Line, Pie, Polar
}
