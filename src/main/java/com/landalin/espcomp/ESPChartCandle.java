/*
 * Chart view that draws candlesticks. initSeries creates a ChartTypes.CandleStick series and adds
 * it to the chart's series list. The constructor attaches a Properties object to this view, then
 * fills the series with six fixed sample candles.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.Types.ChartTypes;

public class ESPChartCandle extends ESPChartBase implements ESPComponent  {

	private Properties p;

	public ESPChartCandle(Context context) {
		super(context);
		p = new Properties(this);
		setDataSet("xxx");

	}
	
	@Override
	protected ChartSeries initSeries() {
		ChartSeries series = new ChartSeries(ChartTypes.CandleStick);
		getSeries().add(series);
		return series;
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

	// add candlestick points
	public void setDataSet(String dataSet) {
		// Each candle sits at one x position from 1 to 6 with four y values; in every array the
		// first value is the smallest and the second the largest, so those two bound the other
		// pair.
		series.getPoints().addXY(1, new double[] { 10, 26, 15, 20 });
		series.getPoints().addXY(2, new double[] { 11, 30, 16, 22 });
		series.getPoints().addXY(3, new double[] { 15, 34, 19, 30 });
		series.getPoints().addXY(4, new double[] { 10, 27, 13, 25 });
		series.getPoints().addXY(5, new double[] { 10, 26, 15, 20 });
		series.getPoints().addXY(6, new double[] { 7, 24, 11, 19 });
	}

	/**
	 * Properties for chart candlestick
	 */
	public static class Properties
					extends
					ESPComponent.Properties {
		public Properties(View objectView) {
			super(objectView);
		}

	}

}
