// Stand-in for the calendar card library's CardGridItem (not served): the date of one cell.
package com.wt.calendarcard;

import java.util.Calendar;

public class CardGridItem {

	private final Calendar date;

	public CardGridItem(Calendar date) {
		this.date = date;
	}

	public Calendar getDate() {
		return date;
	}
}
