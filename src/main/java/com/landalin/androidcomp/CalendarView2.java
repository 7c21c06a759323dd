/*
 * Shows month calendar cards stacked in one vertical LinearLayout inside a ReboundScrollView, and
 * reports the date the user taps. Unlike a list adapter, it builds every card up front when the
 * view is created. With the defaults, that is three cards: last month, this month and next month.
 * Each card sends its cell clicks to this view. This view then clears the check on all other cards
 * and passes the tapped date to the listener.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wt.calendarcard.CalendarCard;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.OnCellItemClick;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView2 extends ReboundScrollView implements OnCellItemClick {

	private final static int DEFAULT_MONTH_BEFORE = 1;
	private final static int DEFAULT_MONTH_AFTER = 1;

	private int beforeMonthCount = -1;
	private int afterMonthCount = -1;
	private int monthCount = -1;

	private ArrayList<Calendar> cals = null;
	private LinearLayout layout;
	private ArrayList<CalendarCard> cards = new ArrayList<CalendarCard>();

	private OnDateSelectedListener dateSelectedListener;

	public CalendarView2(Context context) {
		super(context);
		defaultInit(context);
	}

	public CalendarView2(Context context, int beforeMonthCount, int afterMonthCount) {
		super(context);
		this.beforeMonthCount = beforeMonthCount;
		this.afterMonthCount = afterMonthCount;
		// Adds one for the current month. For example, 2 before and 2 after gives five cards.
		this.monthCount = this.beforeMonthCount + this.afterMonthCount + 1;
		initCalendars();
		initView(context);
	}

	public CalendarView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultInit(context);
	}

	private void defaultInit(Context context) {
		beforeMonthCount = DEFAULT_MONTH_BEFORE;
		afterMonthCount = DEFAULT_MONTH_AFTER;
		monthCount = beforeMonthCount + afterMonthCount + 1;
		initCalendars();
		initView(context);
	}

	private void initCalendars() {
		cals = new ArrayList<Calendar>();
		Calendar startCal = Calendar.getInstance();
		// The start is moved back by beforeMonthCount months. Each later entry is a clone advanced
		// by its index, so the entries never share one Calendar.
		startCal.add(Calendar.MONTH, -1 * beforeMonthCount);
		for (int i = 0; i < monthCount; i++) {
			Calendar cal = (Calendar) startCal.clone();
			cal.add(Calendar.MONTH, i);
			cals.add(cal);
		}
	}

	private void initView(Context context) {
		setBackgroundColor(Color.WHITE);
		setVerticalScrollBarEnabled(false);

		layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The layout matches the parent's width and wraps its height, so the scroll view can
		// scroll through all stacked cards.
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(layout);
		// One card per month, built in month order. Every card is stored in cards, so
		// cancelOtherChecked reaches all of them.
		for (int i = 0; i < cals.size(); i++) {
			CalendarCard card = new CalendarCard(context);
			card.setDateDisplay(cals.get(i));
			card.notifyChanges();
			card.setOnCellItemClick(this);
			cards.add(card);
			layout.addView(card);
		}
	}

	public OnDateSelectedListener getDateSelectedListener() {
		return dateSelectedListener;
	}

	public void setDateSelectedListener(OnDateSelectedListener dateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener;
	}

	private void cancelOtherChecked(CalendarCard currentCheckedCard) {
		for (CalendarCard card : cards) {
			if (card != currentCheckedCard) {
				card.cleanCheck();
			}
		}
	}

	@Override
	public void onCellClick(CalendarCard card, View v, CardGridItem item) {
		cancelOtherChecked(card);
		if (dateSelectedListener != null) {
			dateSelectedListener.onDateSelected(v, item.getDate());
		}
	}

	public interface OnDateSelectedListener {
		void onDateSelected(View view, Calendar date);
	}
}
