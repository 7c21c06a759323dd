/*
 * Editable text component whose properties object holds text, colour, font and placeholder and
 * applies each one to the view when it is set; the placeholder becomes the hint, and font parsing
 * is delegated to ESPCompUtils.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.landalin.espcomp.utils.ESPCompUtils;

public class ESPBasicTextInput extends EditText implements ESPComponent {

	// 定义组件的属性 持久化对象
	private Properties p = new Properties(this);

	public ESPBasicTextInput(Context context) {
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
		// Only ESPBasicTextInput.Properties is accepted; any other subtype fails the cast.
		this.p = (ESPBasicTextInput.Properties) p;
	}

	public static class Properties extends ESPComponent.Properties {

		private String text; // 文本
		private String textColor; // 文本颜色
		private String font; // 格式： xx:aa,bb,cc (xx::24,red,000000,black,bold)字号24 字体颜色
								// 红色 背景透明000000 阴影black 样式bold
		private String placeholder; // 占位字符串

		public Properties(View objectView) {
			super(objectView);
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			// Only text set here is stored; what the user types changes the view but not this
			// field, so getText returns the last value passed to setText.
			this.text = text;
			((ESPBasicTextInput) objectView).setText(text);
		}

		public String getTextColor() {
			return textColor;
		}

		public void setTextColor(String textColor) {
			// Assigned before Color.parseColor, so a string it rejects throws
			// IllegalArgumentException after the field has already changed.
			this.textColor = textColor;
			((ESPBasicTextInput) objectView).setTextColor(Color
					.parseColor(textColor));
		}

		public String getFont() {
			return font;
		}

		public void setFont(String font) {
			this.font = font;
			ESPCompUtils.setTextStyle((ESPBasicTextInput) objectView, font);
		}

		public String getPlaceholder() {
			return placeholder;
		}

		public void setPlaceholder(String placeholder) {
			// Shown as the EditText hint, which is visible only while the field is empty.
			this.placeholder = placeholder;
			((ESPBasicTextInput) objectView).setHint(placeholder);
		}

	}

	@Override
	public void setDataSet(String id) {
		
	}

}
