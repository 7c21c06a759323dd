// Stand-in for the calendar card library's CalendarCard (not served): one month, a checkable cell
// a day, seven to a row.
package com.wt.calendarcard;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridLayout;

import java.util.Calendar;

public class CalendarCard extends GridLayout {

	private Calendar dateDisplay = Calendar.getInstance();
	private OnCellItemClick onCellItemClick;

	public CalendarCard(Context context) {
		super(context);
		setColumnCount(7);
	}

	public void setDateDisplay(Calendar dateDisplay) {
		this.dateDisplay = dateDisplay;
	}

	public void setOnCellItemClick(OnCellItemClick onCellItemClick) {
		this.onCellItemClick = onCellItemClick;
	}

	/**
	 * Builds a cell for each day of the month set by setDateDisplay.
	 */
	public void notifyChanges() {
		removeAllViews();
		int days = dateDisplay.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			Calendar date = (Calendar) dateDisplay.clone();
			date.set(Calendar.DAY_OF_MONTH, day);
			final CardGridItem item = new CardGridItem(date);
			final CheckedTextView cell = new CheckedTextView(getContext());
			cell.setText(String.valueOf(day));
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cleanCheck();
					cell.setChecked(true);
					if (onCellItemClick != null) {
						onCellItemClick.onCellClick(CalendarCard.this, cell, item);
					}
				}
			});
			addView(cell);
		}
	}

	public void cleanCheck() {
		for (int i = 0; i < getChildCount(); i++) {
			((CheckedTextView) getChildAt(i)).setChecked(false);
		}
	}
}
