// Stand-in for the map SDK's MapController (not served, not rebuilt): keeps the zoom it is given.
package com.baidu.mapapi.map;

public class MapController {

	private int zoom;

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public int getZoom() {
		return zoom;
	}
}
