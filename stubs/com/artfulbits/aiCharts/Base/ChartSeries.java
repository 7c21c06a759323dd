// Stand-in for aiCharts' ChartSeries (not served, not rebuilt): its points, attributes and label
// style. A pie series starts its points' EXPAND_RADIUS at 0.
package com.artfulbits.aiCharts.Base;

import android.graphics.Paint;

import com.artfulbits.aiCharts.Types.ChartPieType;
import com.artfulbits.aiCharts.Types.ChartTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChartSeries {

	private final ChartTypes type;
	private final Points points = new Points();
	private final Map<String, Object> attributes = new HashMap<String, Object>();
	private Paint textPaint;
	private boolean showLabel;

	public ChartSeries(ChartTypes type) {
		this.type = type;
		if (type == ChartTypes.Pie) {
			attributes.put(ChartPieType.EXPAND_RADIUS, 0);
		}
	}

	public Points getPoints() {
		return points;
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setTextPaint(Paint paint) {
		textPaint = paint;
	}

	public void setShowLabel(boolean show) {
		showLabel = show;
	}

	public class Points extends ArrayList<ChartPoint> {

		public ChartPoint addXY(double x, double[] ys) {
			ChartPoint point = new ChartPoint(ChartSeries.this, x, ys);
			add(point);
			return point;
		}
	}
}
