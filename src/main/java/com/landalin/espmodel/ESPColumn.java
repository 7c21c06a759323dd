/*
 * Column description for a grid model: header text, width, text alignment and visibility, held as
 * plain fields with getters and setters, while the Handler goes straight to ESPModel.
 */
package com.landalin.espmodel;

import android.os.Handler;

public class ESPColumn extends ESPModel{

    private String headerText;

    private float width;

    private String textAlign;

    /**
     * Defaults to false until setVisible is called.
     */
    private boolean visible;

    public ESPColumn(Handler mHandler) {
        super(mHandler);
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
