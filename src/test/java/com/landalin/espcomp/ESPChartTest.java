/*
 * Robolectric tests for the chart components. They cover the series each chart builds when
 * created, pinch zoom on a column chart, the value label drawn after lifting a finger on a line
 * point, and dragging a pie slice outwards. A chart is shown either alone as the activity content
 * or inside a parsed form, placed in the form's lower half. Touches are sent through
 * dispatchTouchEvent, using events built by event and twoFingers.
 */
package com.landalin.espcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartArea;
import com.artfulbits.aiCharts.Base.ChartPoint;
import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.Types.ChartPieType;
import com.landalin.xmlparse.DomXmlParse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESPChartTest {

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private <T extends View> T show(T chart) {
		activity.setContentView(chart);
		shadowOf(Looper.getMainLooper()).idle();
		return chart;
	}

	/** Shows a form holding one chart of the given clazz in its lower half, away from the form's origin. */
	@SuppressWarnings("unchecked")
	private <T extends View> T showLowInForm(String clazz) {
		DomXmlParse parse = new DomXmlParse(activity, new Handler(Looper.getMainLooper()));
		// percentY 0.5 with percentHeight 0.5 puts the chart in the lower half at full width.
		parse.readXML("<application><forms><form id='f'><C id='chart' clazz='" + clazz + "'>"
				+ "<P name='percentX' type='Number'>0</P><P name='percentY' type='Number'>0.5</P>"
				+ "<P name='percentWidth' type='Number'>1</P><P name='percentHeight' type='Number'>0.5</P>"
				+ "</C></form></forms><models></models></application>");
		show(parse.getFormList().get(0));
		T chart = (T) parse.getIdToComponent().get("chart");
		// A top greater than 0 confirms the chart sits away from the form's origin, so its own
		// coordinates differ from the form's.
		assertTrue(chart.getTop() > 0);
		return chart;
	}

	/**
	 * Builds a one-pointer event at (x, y), with both the down time and the event time set to now.
	 */
	static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	/**
	 * Builds two finger pointers, with ids 0 and 1, at x0 and x1 on the same y.
	 */
	static MotionEvent twoFingers(int action, float x0, float x1, float y) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void eachChartBuildsItsSeries() {
		ESPChartBase[] charts = { new ESPChartArea(activity), new ESPChartBubble(activity),
				new ESPChartColumn(activity), new ESPChartLine(activity), new ESPChartPie(activity),
				new ESPChartPolar(activity) };
		for (ESPChartBase chart : charts) {
			ChartSeries series = chart.getSeries().get(0);
			// Each of the six charts is expected to have one area and 11 points, the last with y
			// 100. The candle chart instead has 6 points, and the third point's second y value is
			// 34.
			assertEquals(11, series.getPoints().size());
			assertEquals(100.0, series.getPoints().get(10).getY()[0], 0);
			assertEquals(1, chart.getAreas().size());
		}
		ChartSeries candles = new ESPChartCandle(activity).getSeries().get(0);
		assertEquals(6, candles.getPoints().size());
		assertEquals(34.0, candles.getPoints().get(2).getY()[1], 0);
	}

	@Test
	public void pinchZoomsBothAxes() {
		ESPChartColumn chart = show(new ESPChartColumn(activity));
		ChartArea area = chart.getAreas().get(0);
		float y = chart.getHeight() / 2f;

		chart.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 300, y));
		// The action carries pointer index 1 for the second finger. Five moves then spread the
		// fingers from 100 px apart (300, 400) to 500 px apart (100, 600).
		chart.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 400, y));
		for (int step = 1; step <= 5; step++) {
			chart.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 300 - 40 * step, 400 + 40 * step, y));
		}

		double zoomX = area.getDefaultXAxis().getScale().getZoom();
		// Spreading the fingers is expected to drop the x zoom below 0.5 and set the y zoom to
		// exactly the same value.
		assertTrue("zoom " + zoomX, zoomX < 0.5);
		assertEquals(zoomX, area.getDefaultYAxis().getScale().getZoom(), 0);
	}

	@Test
	public void liftingOnAPointShowsItsValues() {
		ESPChartLine chart = showLowInForm("ChartLine");
		// Picks x two pixels past 3/11 of the width; for example, a width of 1100 gives 302.
		int x = chart.getWidth() * 3 / 11 + 2;
		chart.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, 50));
		chart.dispatchTouchEvent(event(MotionEvent.ACTION_UP, x, 50));

		final StringBuilder drawn = new StringBuilder();
		chart.draw(new Canvas() {
			@Override
			public void drawText(String text, float tx, float ty, Paint paint) {
				drawn.append(text).append('@').append((int) tx).append(',').append((int) ty);
			}
		});
		// Exactly one text is expected: 57.5, drawn at (50, 100).
		assertEquals("57.5@50,100", drawn.toString());
	}

	@Test
	public void draggingAPieSliceOutwardsPullsItOutAtMost30() {
		ESPChartPie pie = showLowInForm("ChartPie");
		float cx = pie.getWidth() / 2f;
		float cy = pie.getHeight() / 2f;
		// Maps x = cx + 100 to a point index from 0 to 10; for example, a width of 1100 gives 650
		// * 11 / 1100 = 6.5, which truncates to 6.
		ChartPoint slice = pie.getSeries().get(0).getPoints().get((int) ((cx + 100) * 11 / pie.getWidth()));
		assertEquals(0, slice.getAttribute(ChartPieType.EXPAND_RADIUS));

		pie.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cx + 100, cy));
		pie.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx + 120, cy));
		// A 20 px outward drag sets the expand radius to 20, and dragging out to 100 px caps it at
		// 30.
		assertEquals(20, slice.getAttribute(ChartPieType.EXPAND_RADIUS));
		pie.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cx + 200, cy));
		assertEquals(30, slice.getAttribute(ChartPieType.EXPAND_RADIUS));
		pie.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cx + 200, cy));
	}
}
