/*
 * Shows a vertical list of month calendar cards, one per month, from a few months before the
 * current month to a few after, and reports the date the user taps. Each constructor sets the
 * month counts, fills the month list, and only then builds the adapter, because the adapter reads
 * that list for its count and items. The adapter creates CalendarCard views on demand and records
 * each new one. It routes cell clicks back to this view, which clears the check on every other
 * recorded card and passes the date to the listener.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wt.calendarcard.CalendarCard;
import com.wt.calendarcard.CardGridItem;
import com.wt.calendarcard.OnCellItemClick;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarView extends PullListView {

	private final static int DEFAULT_MONTH_BEFORE = 3;
	private final static int DEFAULT_MONTH_AFTER = 3;

	private int beforeMonthCount = -1;
	private int afterMonthCount = -1;
	/**
	 * Total number of months shown: the months before, plus the months after, plus the current
	 * month. It stays -1 until a constructor sets it.
	 */
	private int monthCount = -1;

	private ArrayList<Calendar> cals = null;
	private CalendarAdapter adapter;
	/**
	 * Gets every card the adapter has built. Recycled views are not added again, so each distinct
	 * card appears once.
	 */
	private ArrayList<CalendarCard> cards = new ArrayList<CalendarCard>();

	private OnDateSelectedListener dateSelectedListener;

	public CalendarView(Context context) {
		super(context);
		defaultInit(context);
	}

	/**
	 * The month counts are used as given. For example, 2 before and 1 after gives four months,
	 * starting two months back.
	 */
	public CalendarView(Context context, int beforeMonthCount, int afterMonthCount) {
		super(context);
		this.beforeMonthCount = beforeMonthCount;
		this.afterMonthCount = afterMonthCount;
		this.monthCount = this.beforeMonthCount + this.afterMonthCount + 1;
		initCalendars();
		initView(context);
	}

	public CalendarView(Context context, AttributeSet attrs) {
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
		// The start is the current month shifted back. With the defaults of 3 and 3, that gives
		// seven months, from three months ago to three months ahead.
		startCal.add(Calendar.MONTH, -1 * beforeMonthCount);
		for (int i = 0; i < monthCount; i++) {
			// Each month is cloned from the start, so every entry is its own Calendar. Adding to
			// startCal itself would move all earlier entries too.
			Calendar cal = (Calendar) startCal.clone();
			cal.add(Calendar.MONTH, i);
			cals.add(cal);
		}
	}

	private void initView(Context context) {
		setBackgroundColor(Color.WHITE);
		setDivider(null);
		setVerticalScrollBarEnabled(false);
		adapter = new CalendarAdapter(context);
		setAdapter(adapter);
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

	private class CalendarAdapter extends BaseAdapter implements OnCellItemClick {

		/*** log tag ***/
		@SuppressWarnings("unused")
		private static final String TAG = "CalendarAdapter";

		private Context mContext;

		public CalendarAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			return cals.size();
		}

		@Override
		public Object getItem(int position) {
			return cals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CalendarCard card = null;
			// A recycled card keeps its old month until setDateDisplay and notifyChanges point it
			// at this position's month.
			if (convertView != null) {
				card = (CalendarCard) convertView;
			} else {
				card = new CalendarCard(mContext);
				cards.add(card);
			}
			card.setDateDisplay(cals.get(position));
			card.notifyChanges();
			card.setOnCellItemClick(this);
			return card;
		}

		@Override
		public void onCellClick(CalendarCard card, View v, CardGridItem item) {
			// Checks on the other cards are cleared before the listener runs, so only the tapped
			// card keeps a checked cell.
			cancelOtherChecked(card);
			if (dateSelectedListener != null) {
				dateSelectedListener.onDateSelected(v, item.getDate());
			}
		}
	}

	public interface OnDateSelectedListener {
		void onDateSelected(View view, Calendar date);
	}
}
