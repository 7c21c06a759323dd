/*
 * Button component whose properties object mirrors text and font onto the view, and whose clicks
 * run a Lua script. On each click a new Lua state is built. The properties' id-to-component map is
 * exposed as the global dataMap and an ESPLuaUtils helper as luaTool. A fixed script calling
 * luaTool:changeToView('test') then runs, and the state is closed.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.landalin.espcomp.utils.ESPCompUtils;
import com.landalin.espcomp.utils.ESPLuaUtils;

import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class ESPBasicButton extends Button implements ESPComponent {

	private static final String TAG = "FormButton";

	// 定义组件的属性 持久化对象
	private Properties p = new Properties(this);

	public ESPBasicButton(Context context) {
		super(context);
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 通过Lua脚本处理点击

				// Using a fresh state per click, closed after the script, means no Lua globals carry
				// over from one click to the next.
				LuaState L = LuaStateFactory.newLuaState();
				L.openLibs();// 打开Lua支持库

				// A failure to push either global is only printed; the script below runs
				// regardless.
				try {
					L.pushObjectValue(p.getIdToComponent());
					L.setGlobal("dataMap");

					L.pushObjectValue(new ESPLuaUtils(p.getContext()));// 压入数据提供器
					L.setGlobal("luaTool");
				} catch (LuaException e) {
					e.printStackTrace();
				}

				L.LdoString("luaTool:changeToView('test');  ");// 加载界面
				L.close();

			}
		});
	}

	@Override
	public ESPContainer findParentComponent() {
		// Throws ClassCastException if the parent view is not an ESPContainer.
		return (ESPContainer) this.getParent();
	}

	@Override
	public Properties getProperties() {
		return p;
	}

	@Override
	public void setProperties(ESPComponent.Properties p) {
		// Only ESPBasicButton.Properties is accepted; any other subtype fails this cast.
		this.p = (ESPBasicButton.Properties) p;
	}

	public static class Properties extends ESPComponent.Properties {


		private String text;

		private String font; // 格式： xx:aa,bb,cc
								// (xx::24,red,000000,black,bold)字号24 字体颜色 红色 背景
								// 透明000000 阴影black 样式bold

		public Properties(View objectView) {
			super(objectView);
		}

		public String getText() {
			return text;
		}

		/**
		 * The value is stored and pushed to the view at once, so the field and the shown text stay
		 * in step.
		 */
		public void setText(String text) {
			this.text = text;
			((ESPBasicButton) objectView).setText(text);
		}

		public String getFont() {
			return font;
		}

		public void setFont(String font) {
			this.font = font;
			ESPCompUtils.setTextStyle((ESPBasicButton) objectView, font);
		}


	}

	@Override
	public void setDataSet(String id) {
		
	}

}
