/*
 * Applies font style codes and alignment codes to a TextView. The string and int constants are the
 * only values the two setters act on.
 */
package com.landalin.espcomp.utils;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public class ESPCompUtils {

    public static final String FONT_NORMAL = "N";
    public static final String FONT_BOLD = "B";//粗体
    public static final String FONT_ITALIC = "I";//斜体

    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    /**
     * An unknown or null style code leaves the current typeface unchanged. The constant is on the
     * left of equals, so a null code does not throw.
     */
    public static void setTextStyle(TextView tv, String fontStyle){
        if(FONT_NORMAL.equals(fontStyle))
            tv.setTypeface(Typeface.DEFAULT);
        else if(FONT_BOLD.equals(fontStyle))
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        else if(FONT_ITALIC.equals(fontStyle))
            tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }

    /**
     * Any value other than 0, 1 or 2 leaves the gravity unchanged. setGravity replaces the
     * vertical part of the gravity as well, so existing vertical alignment is lost.
     */
    public static void setTextAlign(TextView tv, int align){
        switch (align){
            case TEXT_ALIGN_LEFT:
                    tv.setGravity(Gravity.LEFT);
                break;
            case TEXT_ALIGN_CENTER:
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case TEXT_ALIGN_RIGHT:
                    tv.setGravity(Gravity.RIGHT);
                break;
        }
    }
}
