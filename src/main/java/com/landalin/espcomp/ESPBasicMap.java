/*
 * Map view component whose properties object uses the map's controller and view to apply zoom
 * level, built-in zoom controls and satellite mode. Every constructor builds a fresh Properties
 * that takes the view's controller and creates a BMapManager from the given context.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;

public class ESPBasicMap extends MapView implements ESPComponent {

	private Properties properties;

	public ESPBasicMap(Context context) {
		super(context);
		// Built here rather than in a field initializer because Properties also needs the
		// constructor's context, and super must run first so the view can hand out its controller.
		properties = new Properties(this, context);
	}

	public ESPBasicMap(Context context, AttributeSet attr) {
		super(context, attr);
		properties = new Properties(this, context);
		
		
	}

	public ESPBasicMap(Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		properties = new Properties(this, context);
	}

	@Override
	public ESPContainer findParentComponent() {
		// Throws ClassCastException when the parent view is not an ESPContainer.
		return (ESPContainer) this.getParent();
	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public void setProperties(ESPComponent.Properties properties) {
		// Only ESPBasicMap.Properties is accepted; any other subtype fails the cast.
		this.properties = (ESPBasicMap.Properties) properties;
	}

	public static class Properties extends ESPComponent.Properties {
		
		private int zoom;
		private boolean zoomControls;
		private boolean enableSatelite; // 开启卫星图
		private ESPBasicMap espMap; 
		private MapController mapController;
		private BMapManager bMapManager;
		public Properties(View objectView, Context activity) {
			super(objectView);
			espMap = (ESPBasicMap) objectView;
			mapController = espMap.getController();
			
			bMapManager = new BMapManager(activity);
			
		}

		public int getZoom() {
			return zoom;
		}

		public void setZoom(int zoom) {
			// Each setter records the value and applies it to the map at once, so getters report
			// the last value passed in, not one read back from the map.
			this.zoom = zoom;
			this.mapController.setZoom(zoom);
		}

		public boolean isZoomControls() {
			return zoomControls;
		}

		public void setZoomControls(boolean zoomControls) {
			this.zoomControls = zoomControls;
			this.espMap.setBuiltInZoomControls(zoomControls);
		}

		public boolean isEnableSatelite() {
			return enableSatelite;
		}

		public void setEnableSatelite(boolean enableSatelite) {
			this.enableSatelite = enableSatelite;
			this.espMap.setSatellite(enableSatelite);  //开启卫星
		}
	}

	@Override
	public void setDataSet(String id) {
		
	}

}
