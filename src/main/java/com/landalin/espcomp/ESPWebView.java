/*
 * Wraps WebView as an ESPComponent whose Properties object holds the view and its WebSettings; the
 * JavaScript and zoom setters record each flag and pass it straight to those settings.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ESPWebView extends WebView implements ESPComponent{

    /**
     * Field initializers run after the WebView constructor, so getSettings is usable inside the
     * Properties constructor.
     */
    private ESPWebView.Properties properties = new ESPWebView.Properties(this);

    public ESPWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ESPWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public ESPWebView(Context context) {
        super(context);
    }

    public static class Properties extends ESPComponent.Properties{

        private ESPWebView espWebView;
        private boolean enableJs;  //js是否可用
        private boolean enableZoom; //缩放控制，出现控制按钮
        private WebSettings webSettings;

        public Properties(View objectView) {
            super(objectView);
            // The cast requires the view passed in to be an ESPWebView.
            espWebView = (ESPWebView)objectView;
            webSettings = espWebView.getSettings();
        }

        /**
         * Returns the last value given to setEnableJS, false until then; it does not read the
         * settings back.
         */
        public boolean isEnableJS() {
            return enableJs;
        }

        public void setEnableJS(boolean b) {
            enableJs = b;
            espWebView.getSettings().setJavaScriptEnabled(b);
        }

        public boolean isEnableZoom() {
            return enableZoom;
        }

        public void setEnableZoom(boolean b) {
            enableZoom = b;
            espWebView.getSettings().setBuiltInZoomControls(b);
        }

        public WebSettings getWebSettings() {
            return webSettings;
        }
    }

    @Override
    public ESPContainer findParentComponent() {
        // Assumes the parent is an ESPContainer; any other non-null parent makes the cast throw
        // ClassCastException.
        return (ESPContainer)this.getParent();
    }

    @Override
    public ESPWebView.Properties getProperties() {
        return properties;
    }

    @Override
    public void setProperties(ESPComponent.Properties p) {
        properties = (ESPWebView.Properties)p;
    }

    @Override
    public void setDataSet(String id) {

    }
}
