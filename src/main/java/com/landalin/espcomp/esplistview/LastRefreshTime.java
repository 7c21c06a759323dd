/*
 * Stores the time of the last list refresh in a private preferences file as text like "3月5日 9:07"
 * and reads it back as a label. setLastRefresh must have run at least once before getLastRefresh
 * returns anything other than an empty string. The reader parses the stored text by splitting it,
 * so the two methods depend on the same format.
 */
package com.landalin.espcomp.esplistview;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**刷新时间工具类
 */
public class LastRefreshTime {
    private static final String LAST_REFRESH_SP_NAME = "last_refresh";
    private static final String LAST_REFRESH_KEY = "last_refresh_time";

    /**记录最后刷新时间
     * @param context
     */
    public static void setLastRefresh(Context context) {
        StringBuilder sb = new StringBuilder();
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added; in March it is 2 and becomes 3.
        int month = ca.get(Calendar.MONTH)+1;//获取月份
        int day = ca.get(Calendar.DATE);//获取日
        int hour = ca.get(Calendar.HOUR_OF_DAY);//获取小时
        int min = ca.get(Calendar.MINUTE);//获取分钟
        String msg = "";
        // Only the minute is zero-padded, so 9:07 is written as "9:07" and 14:30 as "14:30"; the
        // year is never stored.
        msg = sb.append(String.valueOf(month)+"月"
                +String.valueOf(day)+"日"+" "+String.valueOf(hour)
                +":"+(min<10?"0"+String.valueOf(min):String.valueOf(min))).toString();
        SharedPreferences sp = context.getSharedPreferences(LAST_REFRESH_SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LAST_REFRESH_KEY, msg);
        // commit() writes to storage synchronously before returning.
        editor.commit();
    }

    /**获取最后刷新时间
     * @param context
     * @return
     */
    public static String getLastRefresh(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LAST_REFRESH_SP_NAME, Context.MODE_PRIVATE);
        String last = sp.getString(LAST_REFRESH_KEY, "");
        // When nothing has been saved yet, the default "" comes back and the method returns ""
        // with no prefix.
        if(!"".equals(last)) {
            StringBuilder sb = new StringBuilder();
            sb.append("上次刷新时间: ");
            Calendar ca = Calendar.getInstance();
            int month = ca.get(Calendar.MONTH)+1;//获取月份
            int day = ca.get(Calendar.DATE);//获取日
            // The parsing follows the format written by setLastRefresh. For "3月5日 9:07" the month
            // is "3", the day is "5" and the time is "9:07".
            String lastMonth = last.split("月")[0];
            String lastDay = last.split("月")[1].split("日")[0];
            String lastTime = last.split(" ")[1];
            boolean today = false;
            // Only month and day are compared, as text against unpadded numbers, so an entry from
            // the same day a year earlier is still shown as 今天.
            if(lastMonth.equals(String.valueOf(month)) &&
                    lastDay.equals(String.valueOf(day))) {
                today = true;
            }
            if(today) {
                sb.append("今天").append(" ").append(lastTime);
                return sb.toString();
            } else {
                return sb.append(last).toString();
            }
        } else {
            return "";
        }
    }
}
