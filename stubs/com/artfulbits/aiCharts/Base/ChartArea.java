// Stand-in for aiCharts' ChartArea (not served, not rebuilt): an X and a Y axis.
package com.artfulbits.aiCharts.Base;

import java.util.Arrays;
import java.util.List;

public class ChartArea {

	private final ChartAxis xAxis = new ChartAxis();
	private final ChartAxis yAxis = new ChartAxis();

	public List<ChartAxis> getAxes() {
		return Arrays.asList(xAxis, yAxis);
	}

	public ChartAxis getDefaultXAxis() {
		return xAxis;
	}

	public ChartAxis getDefaultYAxis() {
		return yAxis;
	}
}
