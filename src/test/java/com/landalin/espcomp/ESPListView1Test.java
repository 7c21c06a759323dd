/*
 * Robolectric test of the swipeable list: setUp builds an activity, gives the list a cell layout,
 * records every action callback as "position:action" and idles the main looper so rows are laid
 * out. The helpers map an adapter position to its visible child and fake a swipe as one down and
 * one up event at the row's vertical middle. The tests check which action pair a swipe reveals by
 * direction, that a click reports to the listener and hides the pair again, and that short or
 * zero-length swipes reveal nothing.
 */
package com.landalin.espcomp;

import static com.landalin.espcomp.ESPChartTest.event;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.landalin.android.espbase.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ESPListView1Test {

	private ESPListView1 list;
	private final List<String> actions = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ESPListView1(activity);
		list.getProperties().setCellItem("esp_listview_item");
		// Joining position and action into one string lets a whole sequence of callbacks be
		// compared as a single list.
		list.setOnActionListener((position, data, action, itemView, actionView) -> actions.add(position + ":" + action));
		activity.setContentView(list);
		// Without idling, layout has not run and row() finds no children.
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View row(int position) {
		// getChildAt counts only visible children, so the first visible position is subtracted;
		// with position 0 at the top, position 1 is child 1.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private View actions(int position) {
		return row(position).findViewById(R.id.swipe_back);
	}

	private void swipe(int position, float fromX, float toX) {
		// Using the row's middle keeps both events inside the same row.
		float y = row(position).getTop() + row(position).getHeight() / 2f;
		// No move events are sent, so the list must judge the swipe from the down and up points
		// alone.
		list.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, y));
		list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, toX, y));
		idle();
	}

	@Test
	public void swipingARowShowsItsActionsAndAClickTellsTheListener() {
		assertEquals(40, list.getAdapter().getCount());
		assertEquals(View.INVISIBLE, actions(1).getVisibility());

		// A 100-pixel leftward swipe on row 1 should reveal only that row's actions.
		swipe(1, 300, 200);

		assertEquals(View.VISIBLE, actions(1).getVisibility());
		assertEquals(View.INVISIBLE, actions(2).getVisibility());
		Button delete = row(1).findViewById(R.id.item_action1);
		assertEquals("删除", delete.getText().toString());
		assertEquals("取消", ((Button) row(1).findViewById(R.id.item_action2)).getText().toString());
		delete.performClick();
		idle();
		assertEquals(List.of("1:delete"), actions);
		assertEquals(View.INVISIBLE, actions(1).getVisibility());

		// A rightward swipe shows a different button pair than a leftward one.
		swipe(2, 100, 200);
		assertEquals("添加", ((Button) row(2).findViewById(R.id.item_action1)).getText().toString());
		assertEquals("移至顶部", ((Button) row(2).findViewById(R.id.item_action2)).getText().toString());
		// A swipe of length zero on another row is expected to close the open row 2.
		swipe(0, 100, 100);
		assertEquals(View.INVISIBLE, actions(2).getVisibility());
	}

	@Test
	public void aSwipeOf20PixelsOrLessShowsNoActions() {
		// Only 20 pixels of movement, the boundary the test name puts at "shows nothing".
		swipe(1, 300, 280);

		assertEquals(View.INVISIBLE, actions(1).getVisibility());
	}
}
