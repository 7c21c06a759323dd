/*
 * Chart view that draws vertical columns. initSeries makes a ChartTypes.Column series and adds it
 * to the chart. The constructor binds a Properties object to this view and loads sample data
 * through setDataSet.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.Types.ChartTypes;

public class ESPChartColumn extends ESPChartBase implements ESPComponent {

	private Properties p;

	public ESPChartColumn(Context context) {
		super(context);
		p = new Properties(this);
		setDataSet("xxx");

	}
	
	@Override
	protected ChartSeries initSeries() {
		ChartSeries series = new ChartSeries(ChartTypes.Column);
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

	public void setDataSet(String dataSet) {
		// The eleven fixed values become points at x = 0..10 with one y each, so the last column
		// sits at x 10 with height 100.
		double[] data = new double[] { 12.5, 14.6, 55.3, 57.5, 65.0, 12.5,
				14.6, 55.3, 57.5, 65.0, 100 };
		// populate chart points
		for (int i = 0; i < data.length; i++) {
			series.getPoints().addXY(i, new double[] { data[i] });
		}
	}

	/**
	 * Properties for chart column
	 */
	public static class Properties
					extends
					ESPComponent.Properties {
		public Properties(View objectView) {
			super(objectView);
		}

	}
}
