/*
 * Abstract chart view that sets up one chart area, lets a subclass supply its series, and adds
 * styling, pinch zoom and tap-to-show values. The constructor order matters: initSeries must run
 * before setShowTextAndStyle, which styles the series it returns. A pinch scales both axes. A tap
 * on a data point writes its y values into showVal, which onDraw paints over the chart on every
 * draw.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartArea;
import com.artfulbits.aiCharts.Base.ChartAxis;
import com.artfulbits.aiCharts.Base.ChartAxisScale;
import com.artfulbits.aiCharts.Base.ChartPoint;
import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.ChartView;
import com.artfulbits.aiCharts.Enums.Alignment;
import com.artfulbits.aiCharts.Types.ChartColumnType;
import com.landalin.android.espbase.R;

import java.util.ArrayList;

public abstract class ESPChartBase extends ChartView {

	private ChartArea area;
	private ScaleGestureDetector scalingDetector;
	/**
	 * Text painted by onDraw; it stays empty until a tap hits a data point.
	 */
	private String showVal = "";
	/**
	 * Set from initSeries in the constructor; subclasses add their points to it.
	 */
	protected ChartSeries series;

	public ESPChartBase(Context context) {
		super(context);
		area = new ChartArea();
		getAreas().add(area);
		setHitTestEnabled(true);
		// initSeries runs while the subclass is still being constructed, so the subclass's own
		// field initializers have not run yet.
		series = initSeries();
		setCommonStyle();
		setScalling();
		setShowTextAndStyle();

		
	}

	abstract protected ChartSeries initSeries();
	/**
	 * 图表通用样式
	 */
	protected void setCommonStyle() {
		// 设置背景
		this.setBackgroundResource(R.drawable.esp_chart_bg);
	
		// 坐标轴样式
		TextPaint axisLabelsPaint = new TextPaint();
		axisLabelsPaint.setColor(0xFF000000);
		axisLabelsPaint.setDither(true);
		axisLabelsPaint.setAntiAlias(true);
	
		// Reads the first area, which is the one added in the constructor, so this method must run
		// after that add.
		for (ChartAxis axis : ((ChartArea) getAreas().get(0)).getAxes()) {
			axis.setLineType(2, 0xFF000000);// 坐标轴样式
			axis.getLabelPaint().set(axisLabelsPaint);// 文字样式
			axis.setGridLineColor(0xFFcccccc);// 网格样式
			// 设置grid是否显示
			axis.setGridVisible(true);
			// 允许滑动
			axis.setScrollBarEnabled(true);
	
		}
	
	}

	protected void setScalling() {
		// 设置平移 7：水平和垂直均可平移
		this.setPanning(7);
		
		scalingDetector = new ScaleGestureDetector(this.getContext(),
				new ScaleGestureDetector.OnScaleGestureListener() {
					@Override
					public void onScaleEnd(ScaleGestureDetector detector) {
					}

					@Override
					public boolean onScaleBegin(ScaleGestureDetector detector) {
						return true;
					}

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						final ChartAxisScale scaleX = area.getDefaultXAxis()
								.getScale();
						final ChartAxisScale scaleY = area.getDefaultYAxis()
								.getScale();

						// The factor is the previous span divided by the current span: spreading
						// fingers from 200 to 250 px gives 0.8, pinching from 250 to 200 gives
						// 1.25, and both axes get the same factor.
						final double coefficient = detector
								.getPreviousSpan()
								/ detector.getCurrentSpan();
						// 放大兩個方向
						scaleX.mulZoom(coefficient);
						scaleY.mulZoom(coefficient);
						return detector.isInProgress();
					}
				});
		// The listener runs before onTouchEvent and returns true, consuming the event, only while
		// a pinch is in progress, so single-finger taps still reach onTouchEvent and the hit test.
		this.setOnTouchListener(new OnTouchListener() {		
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("xxx","OnTouchListener onTouch");
				scalingDetector.onTouchEvent(event);
				return scalingDetector.isInProgress();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int  x = (int) event.getX();
		int  y = (int) event.getY();
		
		// Only lifting the finger triggers the hit test.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 获得TouchPoint
			Point m_tPoint = new Point();
			m_tPoint.x = x;
			m_tPoint.y = y;

			// HITTEST
			ArrayList<Object> objects = new ArrayList<Object>();
			getChart().hitTest(m_tPoint.x, m_tPoint.y, objects);
			// Fewer than two hit objects counts as a miss and clears the shown value; on a hit,
			// only the second object is checked for a ChartPoint.
			if(objects.size()<2){
				if(!"".equals(showVal)){
					showVal="";

				}
				return super.onTouchEvent(event);
			}
						if(objects.get(1)instanceof ChartPoint){
				ChartPoint m_point = (ChartPoint)objects.get(1);	
				
				double ys[]=m_point.getY(); 
				StringBuilder sb=new StringBuilder();
				for (int i = 0; i < ys.length; i++) {
					sb.append(ys[i]+", ");
				}
			    // Joins all y values with ", " and trims the trailing separator: {12.5} becomes
			    // "12.5" and {1.0, 2.0} becomes "1.0, 2.0".
			    showVal=sb.substring(0, sb.length()-2);
				Log.i("xxx", "onTouchEvent");
			}
			
		}
				
		
		return super.onTouchEvent(event);
	}
	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		paint.setAntiAlias(true);//去锯齿
		
		// Drawn after the chart in 30 px black text with its baseline at (50, 100), so it sits on
		// top of the chart; an empty string draws nothing.
		canvas.drawText(showVal, 50, 100, paint);
	}
	/**
	 * Needs series to be set, so it runs last in the constructor; it turns on series labels in 20
	 * px bold blue, with markers aligned Near.
	 */
	protected void setShowTextAndStyle() {
		series.setAttribute(ChartColumnType.MARKER_ALIGN, Alignment.Near);
		Paint textPaint = new Paint();
		textPaint.setTextSize(20);
		textPaint.setColor(Color.BLUE);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		series.setTextPaint(textPaint);
		series.setShowLabel(true);
	
	}

}
