// Stand-in for aiCharts' ChartView (aiCharts is not served and is a renderer, not rebuilt): a plain
// view that holds areas and series and hit-tests its points; it draws no chart.
package com.artfulbits.aiCharts;

import android.content.Context;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartArea;
import com.artfulbits.aiCharts.Base.ChartSeries;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends View {

	private final List<ChartArea> areas = new ArrayList<ChartArea>();
	private final List<ChartSeries> series = new ArrayList<ChartSeries>();
	private boolean hitTestEnabled;
	private int panning;

	public ChartView(Context context) {
		super(context);
	}

	public List<ChartArea> getAreas() {
		return areas;
	}

	public List<ChartSeries> getSeries() {
		return series;
	}

	public void setHitTestEnabled(boolean enabled) {
		hitTestEnabled = enabled;
	}

	public void setPanning(int panning) {
		this.panning = panning;
	}

	public ChartView getChart() {
		return this;
	}

	/**
	 * Adds what lies under (x, y): the first area, then the point of the first series whose share
	 * of the view's width holds x (points share the width in order).
	 */
	public void hitTest(int x, int y, List<Object> results) {
		if (!hitTestEnabled || areas.isEmpty() || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return;
		}
		results.add(areas.get(0));
		for (ChartSeries s : series) {
			int count = s.getPoints().size();
			if (count > 0) {
				results.add(s.getPoints().get(x * count / getWidth()));
				return;
			}
		}
	}
}
