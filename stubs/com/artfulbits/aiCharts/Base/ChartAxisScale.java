// Stand-in for aiCharts' ChartAxisScale (not served, not rebuilt): keeps the zoom.
package com.artfulbits.aiCharts.Base;

public class ChartAxisScale {

	private double zoom = 1;

	public void mulZoom(double coefficient) {
		zoom *= coefficient;
	}

	public double getZoom() {
		return zoom;
	}
}
