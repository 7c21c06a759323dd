/*
 * Rounded image component whose properties object holds an image name. When the name is set, the
 * bitmap is loaded through a new ResFileManager and shown at once.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;

import com.landalin.androidcomp.RoundedImageView;
import com.landalin.resmanager.ResFileManager;

public class ESPBasicImage extends RoundedImageView implements ESPComponent {

	// 定义组件的属性 持久化对象
	private Properties p = new Properties(this);

	public ESPBasicImage(Context context) {
		super(context);
	}

	@Override
	public ESPContainer findParentComponent() {
		// Throws ClassCastException when the parent view is not an ESPContainer.
		return (ESPContainer) this.getParent();
	}

	@Override
	public Properties getProperties() {
		return p;
	}

	@Override
	public void setProperties(ESPComponent.Properties p) {
		// Only ESPBasicImage.Properties is accepted; any other subtype fails the cast.
		this.p = (ESPBasicImage.Properties) p;
	}

	public static class Properties extends ESPComponent.Properties {

		private String imageName;

		public Properties(View objectView) {
			super(objectView);
		}

		public String getImageName() {
			return imageName;
		}

		/**
		 * Shows the image of that name from the downloaded resources' Image folder.
		 */
		public void setImageName(String imageName) {
			this.imageName = imageName;
			((ESPBasicImage) objectView).setImageBitmap(new ResFileManager().getDrawableRes(imageName));
		}

	}

	@Override
	public void setDataSet(String id) {
		
	}

}
