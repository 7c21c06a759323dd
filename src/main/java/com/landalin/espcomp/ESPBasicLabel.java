/*
 * Text label component whose properties object keeps text, font, alignment and colour, and pushes
 * each value to the view as soon as it is set; font and alignment handling is delegated to
 * ESPCompUtils.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.landalin.espcomp.utils.ESPCompUtils;

public class ESPBasicLabel extends TextView implements ESPComponent {

	// 定义组件的属性 持久化对象
	private Properties p = new Properties(this);
	public ESPBasicLabel(Context context) {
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
		// Only ESPBasicLabel.Properties is accepted; any other subtype fails the cast.
		this.p = (ESPBasicLabel.Properties) p;
	}

	public static class Properties extends ESPComponent.Properties {

		private String text;
		private String font; // 格式： xx:aa,bb,cc (xx::24,red,000000,black,bold)字号24 字体颜色
								// 红色 背景透明000000 阴影black 样式bold
		private int align;  //对齐方式 0居左 1居中 2居右 (ESPCompUtils.setTextAlign)
		private String textColor; // #000000
		
		public Properties(View objectView) {
			super(objectView);
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
			((ESPBasicLabel) objectView).setText(text);
		}

		public String getFont() {
			return font;
		}

		public void setFont(String font) {
			this.font = font;
			ESPCompUtils.setTextStyle((ESPBasicLabel) objectView, font);

		}

		public String getTextColor() {
			return textColor;
		}

		public void setTextColor(String textColor) {
			// The field is assigned before parsing. If Color.parseColor rejects the string, for
			// example "123456" without the leading #, it throws IllegalArgumentException, and
			// getTextColor still returns the rejected value.
			this.textColor = textColor;
			((ESPBasicLabel) objectView).setTextColor(Color.parseColor(textColor));
		}

		public int getAlignment() {
			return align;
		}

		/**
		 * Sets the label's gravity through ESPCompUtils.setTextAlign.
		 */
		public void setAlignment(int align) {
			this.align = align;
			ESPCompUtils.setTextAlign((ESPBasicLabel) objectView, align);
		}

	}
	@Override
	public void setDataSet(String id) {
		
	}
}
