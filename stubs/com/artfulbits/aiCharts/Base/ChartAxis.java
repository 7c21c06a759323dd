// Stand-in for aiCharts' ChartAxis (not served, not rebuilt): keeps its style and its scale.
package com.artfulbits.aiCharts.Base;

import android.text.TextPaint;

public class ChartAxis {

	private final TextPaint labelPaint = new TextPaint();
	private final ChartAxisScale scale = new ChartAxisScale();
	private int lineWidth;
	private int lineColor;
	private int gridLineColor;
	private boolean gridVisible;
	private boolean scrollBarEnabled;

	public void setLineType(int width, int color) {
		lineWidth = width;
		lineColor = color;
	}

	public TextPaint getLabelPaint() {
		return labelPaint;
	}

	public void setGridLineColor(int color) {
		gridLineColor = color;
	}

	public void setGridVisible(boolean visible) {
		gridVisible = visible;
	}

	public void setScrollBarEnabled(boolean enabled) {
		scrollBarEnabled = enabled;
	}

	public ChartAxisScale getScale() {
		return scale;
	}
}
