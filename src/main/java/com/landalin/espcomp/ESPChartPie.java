/*
 * Pie chart view whose slices can be pulled outward by dragging. On touch-down the listener
 * hit-tests the chart and remembers the first slice point found, along with its current expand
 * radius. On move it sets that slice's radius from how far the finger has moved away from or
 * toward the view centre, and on touch-up it drops the slice. The fields m_tPoint, m_point and
 * m_startOffset carry this state from one event to the next.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartPoint;
import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.Types.ChartPieType;
import com.artfulbits.aiCharts.Types.ChartTypes;

import java.util.ArrayList;

public class ESPChartPie extends ESPChartBase implements ESPComponent {

	private Properties p;
	Point m_tPoint = new Point();
	ChartPoint m_point = null;
	int m_startOffset = 0;
	private ESPChartBase thisChart = this;

	public ESPChartPie(Context context) {
		super(context);
		p = new Properties(this);
		setPiePartDrag();
		setDataSet("xxx");
	}


	@Override
	protected ChartSeries initSeries() {
		ChartSeries series = new ChartSeries(ChartTypes.Pie);
		getSeries().add(series);
		return series;
	}
	
	private void setPiePartDrag() {
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int x = (int) event.getX();
				int y = (int) event.getY();

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// remember the touch-down point
					m_tPoint.x = x;
					m_tPoint.y = y;

					// collect the chart objects under the touch point
					ArrayList<Object> hits = new ArrayList<Object>();
					// hitTest fills hits with the chart objects at the touch point; only the first
					// ChartPoint is used, and its EXPAND_RADIUS is read as an Integer to serve as
					// the base for the drag.
					getChart().hitTest(m_tPoint.x, m_tPoint.y, hits);

					// check result
					for (Object result : hits) {
						if (result instanceof ChartPoint) {
							m_point = (ChartPoint) result; // set active point
							m_startOffset = (Integer) m_point
							                                  .getAttribute(ChartPieType.EXPAND_RADIUS);
							break;
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// make point inactive
					m_point = null;
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// expand the slice by the radial drag distance, at most 30
					if (m_point != null) {
						// Radii are measured from the view centre, and m_tPoint stays at the down
						// position, so each move recomputes from the start instead of
						// accumulating. With a 400x300 view, a touch-down at (260,230) is 100 px
						// out and a move to (290,270) is 150 px out, so offset = m_startOffset +
						// 50, then capped to 30. Only the upper cap applies, so dragging inward
						// can go below zero.
						int xOld = m_tPoint.x - thisChart.getWidth() / 2;
						int xN = x - thisChart.getWidth() / 2;
						int yOld = m_tPoint.y - thisChart.getHeight() / 2;
						int yN = y - thisChart.getHeight() / 2;
						int oldDistance = (int) Math.sqrt(xOld * xOld + yOld * yOld);
						int newDistance = (int) Math.sqrt(xN * xN + yN * yN);
						int offset = m_startOffset
								+ (newDistance - oldDistance);
						offset = Math.min(offset, 30);
						m_point.setAttribute(ChartPieType.EXPAND_RADIUS, offset);
					}
				}

				// Returning false leaves the event to the view's own onTouchEvent as well.
				return false;
			}
		});
	}
	
	@Override
	public ESPContainer findParentComponent() {
		return (ESPContainer) this.getParent();
	}

	@Override
	public Properties getProperties() {
		return p;
	}

	@Override
	public void setProperties(ESPComponent.Properties p) {
		this.p = (Properties) p;
	}
	
	public void setDataSet(String dataSet) {
		double[] data = new double[] { 12.5, 14.6, 55.3, 57.5, 65.0, 12.5,
				14.6, 55.3, 57.5, 65.0, 100 };

		// populate chart points
		for (int i = 0; i < data.length; i++) {
			series.getPoints().addXY(i, new double[] { data[i] });
		}
	}

	/**
	 * Properties for chart pie
	 */
	public static class Properties
					extends
					ESPComponent.Properties {
		public Properties(View objectView) {
			super(objectView);
		}

	}
}
