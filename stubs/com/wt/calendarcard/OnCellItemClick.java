// Stand-in for the calendar card library's OnCellItemClick (not served).
package com.wt.calendarcard;

import android.view.View;

public interface OnCellItemClick {
	void onCellClick(CalendarCard card, View v, CardGridItem item);
}
