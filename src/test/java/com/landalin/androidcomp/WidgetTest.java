/*
 * Robolectric tests for the calendar list, the calendar scroll view and the checkable tab bar.
 * Each test builds a widget on a started activity, shows it, then clicks or touches its children.
 * It then checks the listener callbacks and the checked state. Both calendar tests record their
 * picked dates in chosen.
 */
package com.landalin.androidcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.landalin.android.espbase.R;
import com.wt.calendarcard.CalendarCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private Activity activity;
	/**
	 * Holds each date a calendar reports, in click order. JUnit creates a new instance for each
	 * test, so every test starts with an empty list.
	 */
	private final List<Calendar> chosen = new ArrayList<Calendar>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void show(View view) {
		activity.setContentView(view);
		// Idling the main looper runs the queued layout work, so the children exist before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns now shifted by whole months; for example, -3 gives three months back. Calendar
	 * clamps the day when the target month is shorter.
	 */
	private static Calendar monthsFromNow(int months) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, months);
		return cal;
	}

	/**
	 * Compares only the year, month and day, so the time of day is ignored.
	 */
	private static void assertSameDay(Calendar expected, int day, Calendar actual) {
		assertEquals(expected.get(Calendar.YEAR), actual.get(Calendar.YEAR));
		assertEquals(expected.get(Calendar.MONTH), actual.get(Calendar.MONTH));
		assertEquals(day, actual.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Treats day n as child n-1 of the card, so day 1 must be the card's first child.
	 */
	private static CheckedTextView day(CalendarCard card, int day) {
		return (CheckedTextView) card.getChildAt(day - 1);
	}

	@Test
	public void calendarListChoosesOneDayAcrossMonths() {
		CalendarView calendar = new CalendarView(activity);
		calendar.setDateSelectedListener((view, date) -> chosen.add(date));
		show(calendar);
		// Expects seven items, the first of which is today's date three months back.
		assertEquals(7, calendar.getAdapter().getCount());
		Calendar start = monthsFromNow(-3);
		assertSameDay(start, start.get(Calendar.DAY_OF_MONTH), (Calendar) calendar.getAdapter().getItem(0));

		CalendarCard first = (CalendarCard) calendar.getChildAt(0);
		CalendarCard second = (CalendarCard) calendar.getChildAt(1);
		day(first, 5).performClick();
		day(second, 9).performClick();

		assertSameDay(monthsFromNow(-3), 5, chosen.get(0));
		assertSameDay(monthsFromNow(-2), 9, chosen.get(1));
		// The click in the second card unchecks the day in the first card, so only one day is
		// selected across all the months.
		assertFalse(day(first, 5).isChecked());
		assertTrue(day(second, 9).isChecked());
	}

	@Test
	public void calendarScrollViewShowsOneMonthEachWay() {
		CalendarView2 calendar = new CalendarView2(activity);
		calendar.setDateSelectedListener((view, date) -> chosen.add(date));
		show(calendar);
		// The scroll view's only child is the layout that holds the month cards.
		LinearLayout cards = (LinearLayout) calendar.getChildAt(0);
		assertEquals(3, cards.getChildCount());

		CalendarCard last = (CalendarCard) cards.getChildAt(2);
		day((CalendarCard) cards.getChildAt(0), 2).performClick();
		day(last, 28).performClick();

		// Index 1 is the second click, on day 28 of the last card, which is expected to fall one
		// month ahead.
		assertSameDay(monthsFromNow(1), 28, chosen.get(1));
		assertFalse(day((CalendarCard) cards.getChildAt(0), 2).isChecked());
	}

	@Test
	public void tabBarChecksTheTouchedTab() {
		// Red marks unchecked tabs and green marks the checked one. The bar has three items, and
		// index 1 is checked by default.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.unCheckedBackground, "#ff0000")
				.addAttribute(R.attr.checkedBackground, "#00ff00")
				.addAttribute(R.attr.itemCount, "3")
				.addAttribute(R.attr.defCheckedItemIndex, "1").build();
		CheckableTabBar bar = new CheckableTabBar(activity, attrs);
		for (int i = 0; i < 3; i++) {
			bar.addView(new View(activity), new LinearLayout.LayoutParams(100, 100));
		}
		final List<String> changes = new ArrayList<String>();
		// Records each change as "last>current"; the default check reports last as -1.
		bar.setOnCheckedTabChangeListener((last, current, currentView, lastView) -> changes.add(last + ">" + current));
		show(bar);
		assertEquals(Color.GREEN, ((ColorDrawable) bar.getItemView(1).getBackground()).getColor());
		assertEquals(List.of("-1>1"), changes);

		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN is enough to switch tabs, so no ACTION_UP is sent.
		bar.getItemView(2).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));

		assertEquals(List.of("-1>1", "1>2"), changes);
		assertEquals(Color.GREEN, ((ColorDrawable) bar.getItemView(2).getBackground()).getColor());
		assertEquals(Color.RED, ((ColorDrawable) bar.getItemView(1).getBackground()).getColor());
		try {
			// Three tabs have indexes 0 to 2, so index 3 must throw a RuntimeException.
			bar.checkItem(3);
			fail("index 3 of 3 tabs must throw");
		} catch (RuntimeException expected) {
		}

		// Built without attributes, the bar checks index 0 once it is shown. That report is the
		// third entry in changes, after the two recorded above.
		CheckableTabBar built = new CheckableTabBar(activity);
		built.addView(new View(activity));
		built.addView(new View(activity));
		built.setOnCheckedTabChangeListener((last, current, currentView, lastView) -> changes.add("built " + current));
		show(built);
		assertEquals("built 0", changes.get(2));
	}
}
