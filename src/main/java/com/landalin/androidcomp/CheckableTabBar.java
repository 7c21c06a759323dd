/*
 * A horizontal or vertical row of tabs, where each child view is one tab and exactly one tab shows
 * the checked background. XML attributes give the two backgrounds, the tab count and the default
 * tab. When the view is attached, each child gets a touch listener that checks that child's index
 * on ACTION_DOWN. The default tab is then checked. checkItem swaps the backgrounds of the new and
 * previous tabs and tells the listener both indices and views.
 */
package com.landalin.androidcomp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.landalin.android.espbase.R;

public class CheckableTabBar extends LinearLayout {

	/*** 未选中的背景 ***/
	private Drawable unCheckedBg;
	/*** 选中的背景 ***/
	private Drawable checkedBg;

	/*** 数量 ***/
	private int itemCount;

	/*** 默认选中的条目索引 ***/
	private int defCheckedItemIndex;

	/*** 当前选中的条目索引 ***/
	private int curentCheckedItemIndex = -1;

	/*** 上次选中的条目索引 ***/
	private int lastCheckedItemIndex = -1;

	/*** 条目选中变化监听器 ***/
	private OnCheckedTabChangeListener onCheckedTabChangeListener;

	/**
	 * Without attributes, both backgrounds are null, itemCount is 0 and the default index is 0.
	 */
	public CheckableTabBar(Context context) {
		super(context);
	}

	public CheckableTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only attributes actually set in XML appear in the index list. Any that are missing keep
		// their field defaults.
		TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.CheckableTabBar);
		int count = types.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = types.getIndex(i);
			switch (attr) {
			case R.styleable.CheckableTabBar_unCheckedBackground:
				unCheckedBg = types.getDrawable(attr);
				break;
			case R.styleable.CheckableTabBar_checkedBackground:
				checkedBg = types.getDrawable(attr);
				break;
			case R.styleable.CheckableTabBar_itemCount:
				// A value of 0 means the count is taken from the child count when the view is
				// attached.
				itemCount = types.getInteger(attr, 0);
				break;
			case R.styleable.CheckableTabBar_defCheckedItemIndex:
				defCheckedItemIndex = types.getInteger(attr, 0);
				break;
			default:
				break;
			}
		}
		types.recycle();
	}

	/**
	 * 检查条目
	 */
	public void checkItem(int itemIndex) {
		// Valid range is 0 to itemCount - 1. Without an itemCount from XML, attaching sets it to
		// the number of children.
		if (itemIndex < 0 || itemIndex > itemCount - 1) {
			throw new RuntimeException("传入了错误的索引. itemIndex : " + itemIndex + ", itemCount : "
					+ itemCount);
		}
		// Checking the tab that is already current does nothing, and no callback fires.
		if (curentCheckedItemIndex != itemIndex) {
			lastCheckedItemIndex = curentCheckedItemIndex;
			curentCheckedItemIndex = itemIndex;
			getItemView(itemIndex).setBackgroundDrawable(checkedBg);
			// On the first check, the last index is -1, and getChildAt returns null for it. The
			// null test below skips restyling in that case.
			View lastCheckedItem = getItemView(lastCheckedItemIndex);
			if (lastCheckedItem != null)
				lastCheckedItem.setBackgroundDrawable(unCheckedBg);
			if (onCheckedTabChangeListener != null) {
				View lastCheckedItemView = null;
				// The listener gets a null previous view when no tab was checked before.
				if (lastCheckedItemIndex != -1) {
					lastCheckedItemView = getItemView(lastCheckedItemIndex);
				}
				onCheckedTabChangeListener
						.OnCheckedTabChanged(lastCheckedItemIndex, curentCheckedItemIndex,
								getItemView(itemIndex), lastCheckedItemView);
			}
		}
	}

	/**
	 * 获取条目视图
	 */
	public View getItemView(int index) {
		return this.getChildAt(index);
	}

	public void setOnCheckedTabChangeListener(
			OnCheckedTabChangeListener onCheckedTabChangeListener) {
		this.onCheckedTabChangeListener = onCheckedTabChangeListener;
	}

	private class OnChildTouchListener implements OnTouchListener {

		private int itemIndex;

		public OnChildTouchListener(int itemIndex) {
			this.itemIndex = itemIndex;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				CheckableTabBar.this.checkItem(this.itemIndex);
			}
			// Returning false leaves the touch unconsumed, so the child's own click handling still
			// runs.
			return false;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		int childCount = this.getChildCount();
		// With no children and no itemCount, the count stays 0. The valid range is then empty, so
		// the checkItem call below throws.
		if (itemCount == 0)
			itemCount = childCount;
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			child.setOnTouchListener(new OnChildTouchListener(i));
		}
		// This runs on every attach. If the view is reattached after the user picked another tab,
		// the selection goes back to the default tab.
		checkItem(defCheckedItemIndex);
	}

	public interface OnCheckedTabChangeListener {
		void OnCheckedTabChanged(int lastCheckedItemIndex, int curContentCheckedItemIndex,
				View currentView, View lastView);
	}
}
