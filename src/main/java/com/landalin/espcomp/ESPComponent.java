/*
 * Defines what every form component offers: a link to its parent container, a data set name, and a
 * Properties object. Properties holds the component's id, its placement as fractions, its pixel
 * size and the shared id-to-component map. Properties wraps the component's view: setting an id
 * also tags that view, and the context is always read from that view.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Implemented by every form component. Its Properties are filled by DomXmlParse through their
 * setters and place the component inside its parent container.
 */
public interface ESPComponent {

	public ESPContainer findParentComponent();

	public Properties getProperties();

	public void setProperties(Properties p);

	public void setDataSet(String dataSet);

	public static class Properties {

		/**
		 * Must not be null, because setId and getContext both dereference it.
		 */
		protected View objectView;

		private String id;
		private float percentX;
		private float percentY;
		/**
		 * Percent values and the pixel width and height are stored independently, and no setter
		 * derives one from the other.
		 */
		private float percentWidth;
		private float percentHeight;
		private float width;
		private float height;
		/**
		 * Stays null until setIdToComponent is called, so getIdToComponent can return null before
		 * then.
		 */
		private Map<String, ESPComponent> idToComponent;

		public Properties(View objectView) {
			this.objectView = objectView;
		}

		public String getId() {
			return id;
		}

		/**
		 * The view is tagged with its id, so ESPContainer.findChildComponent finds it.
		 */
		public void setId(String id) {
			this.id = id;
			objectView.setTag(id);
		}

		public float getPercentX() {
			return percentX;
		}

		public void setPercentX(float percentX) {
			this.percentX = percentX;
		}

		public float getPercentY() {
			return percentY;
		}

		public void setPercentY(float percentY) {
			this.percentY = percentY;
		}

		public float getPercentWidth() {
			return percentWidth;
		}

		public void setPercentWidth(float percentWidth) {
			this.percentWidth = percentWidth;
		}

		public float getPercentHeight() {
			return percentHeight;
		}

		public void setPercentHeight(float percentHeight) {
			this.percentHeight = percentHeight;
		}

		public float getWidth() {
			return width;
		}

		public void setWidth(float width) {
			this.width = width;
		}

		public float getHeight() {
			return height;
		}

		public void setHeight(float height) {
			this.height = height;
		}

		public Map<String, ESPComponent> getIdToComponent() {
			return idToComponent;
		}

		public void setIdToComponent(Map<String, ESPComponent> idToComponent) {
			this.idToComponent = idToComponent;
		}

		public Context getContext() {
			return objectView.getContext();
		}
	}
}
