// Stand-in for aiCharts' ChartPoint (not served, not rebuilt): X, Y values and attributes; an
// attribute the point has not set is its series' one.
package com.artfulbits.aiCharts.Base;

import java.util.HashMap;
import java.util.Map;

public class ChartPoint {

	private final ChartSeries series;
	private final double x;
	private final double[] ys;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	ChartPoint(ChartSeries series, double x, double[] ys) {
		this.series = series;
		this.x = x;
		this.ys = ys;
	}

	public double[] getY() {
		return ys;
	}

	public Object getAttribute(String name) {
		return attributes.containsKey(name) ? attributes.get(name) : series.getAttribute(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}
}
