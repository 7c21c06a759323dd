/*
 * Area-chart component built on ESPChartBase. initSeries adds one area series to the chart, and
 * the constructor then fills it with eleven fixed sample values through setDataSet, ignoring the
 * id it passes.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;

import com.artfulbits.aiCharts.Base.ChartSeries;
import com.artfulbits.aiCharts.Types.ChartTypes;

public class ESPChartArea extends ESPChartBase implements ESPComponent {

	// 定义组件的属性 持久化对象
	private Properties p = new Properties(this);

	public ESPChartArea(Context context) {
		super(context);
		// Runs after super, so the series created by initSeries already exists.
		setDataSet("xxx");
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
		this.p = (ESPChartArea.Properties) p;
	}

	public static class Properties extends ESPComponent.Properties {

		public Properties(View objectView) {
			super(objectView);
		}

	}

	@Override
	public void setDataSet(String id) {
		final double content[] = new double[] { 12.5, 14.6, 55.3, 57.5, 65.0,
				12.5, 14.6, 55.3, 57.5, 65.0, 100.0 };
		for (int i = 0; i < content.length; i++) {
			// Point i gets x = i and a single y, for example x 10 with y 100.0; points are
			// appended, so each further call adds eleven more.
			series.getPoints().addXY(i, new double[] { content[i] });
		}
	}

	@Override
	protected ChartSeries initSeries() {
		// Called from the base constructor, before this class's field initializers run, so p is
		// still null here and must not be used.
		ChartSeries series = new ChartSeries(ChartTypes.Area);
		getSeries().add(series);
		return series;
	}

}
