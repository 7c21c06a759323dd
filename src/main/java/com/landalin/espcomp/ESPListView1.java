/*
 * List view with swipe-to-reveal row actions. Setting a cell layout name on its Properties
 * installs a CellItemAdapter, which inflates that layout for 40 rows. The touch listener compares
 * the down and up points: a horizontal swipe of more than 20 px within one row marks that row as
 * slid, with a direction, and the next touch-up clears it. SlideAdapter.getView then shows that
 * row's swipe_back panel with two direction-specific buttons. Each button reports an action string
 * to the OnActionListener, then hides the panel and redraws.
 */
package com.landalin.espcomp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.landalin.android.espbase.R;

public class ESPListView1 extends ListView implements ESPComponent {

	private static final String TAG = "ESPListView";
	private Properties p;
	private OnActionListener onActionListener;

	/**
	 * No adapter is set here, so rows appear only after Properties.setCellItem runs; until then,
	 * touch-up events stop at the null-adapter check.
	 */
	public ESPListView1(Context context) {
		super(context);
		this.p = new Properties(this);
		
		this.setOnTouchListener(new ESPListViewTouchListener());
		this.setOnActionListener(new ESPListViewActionListener());

	}

	@Override
	public ESPContainer findParentComponent() {
		return (ESPContainer) this.getParent();
	}

	public Properties getProperties() {
		return p;
	}

	public void setProperties(ESPComponent.Properties p) {
		this.p = (Properties) p;
	}

	// 设置动作监听
	public void setOnActionListener(OnActionListener onActionListener) {
		this.onActionListener = onActionListener;
	}

	public class CellItemAdapter extends SlideAdapter {

		private Context context;
		private LayoutInflater inflater;
		private String cellItem;

		public CellItemAdapter(Context context, String cellItem) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.cellItem = cellItem;
		}

		@Override
		public int getCount() {
			// Always reports 40 rows, and getItem returns null, so actions receive null data.
			return 40;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		protected View getBindedView(int position, View convertView,
				ViewGroup parent) {
			// A recycled row is returned unchanged and nothing is bound per position, so every row
			// shows the same inflated layout.
			if (convertView != null) {
				// 复用
			} else {
				// 新建
				int itemLayoutId = 0;
				try {
					// Finds the layout id by reflecting on the R.layout field named cellItem; if
					// that lookup fails, the stack trace is printed and the id stays 0.
					itemLayoutId = R.layout.class.getField(cellItem).getInt(null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				convertView = inflater.inflate(itemLayoutId, null);
			}
			return convertView;
		}
	}

	public static class Properties
					extends
					ESPComponent.Properties {

		private String cellItem;

		public Properties(View objectView) {
			super(objectView);
		}

		public String getCellItem() {
			return cellItem;
		}

		/**
		 * Each call replaces the list's adapter with a new CellItemAdapter, which resets all slide
		 * state; objectView must be an ESPListView1 or the cast throws.
		 */
		public void setCellItem(String cellItem) {
			this.cellItem = cellItem;
			ESPListView1 espListView = (ESPListView1) objectView;
			espListView.setAdapter(espListView.new CellItemAdapter(objectView
					.getContext(), cellItem));
		}
	}

	// 列表项动作监听
	public interface OnActionListener {
		void onAction(int position, Object data, String action, View itemView,
				View itemActionView);
	}

	private abstract class SlideAdapter extends BaseAdapter {

		// 从左到右
		public static final int SLIDE_DIRECTION_L2R = 0;
		// 从右到左
		public static final int SLIDE_DIRECTION_R2L = 1;

		/**
		 * slidePosition is the row whose actions are shown, and lastSlidePosition keeps the
		 * previous value for logging. slide is true from a swipe until the next touch-up or button
		 * press.
		 */
		private int slidePosition = -1;
		private int lastSlidePosition = -1;
		private boolean slide = false;
		private int slideDirection;

		/**
		 * The action panel currently shown, kept so it can be hidden when the slide ends; null
		 * when none is open.
		 */
		private RelativeLayout lastActionView;

		public int getSlidePosition() {
			return slidePosition;
		}

		public void setSlidePosition(int slidePosition) {
			this.lastSlidePosition = this.slidePosition;
			this.slidePosition = slidePosition;
			Log.i(TAG, "setSlidePosition : " + slidePosition
					+ ", lastSlidePosition : " + lastSlidePosition);
		}

		public boolean isSlide() {
			return slide;
		}

		public void setSlide(boolean slide) {
			this.slide = slide;
			Log.i(TAG, "setSlide : " + slide);
		}

		public int getSlideDirection() {
			return slideDirection;
		}

		public void setSlideDirection(int slideDirection) {
			this.slideDirection = slideDirection;
			Log.i(TAG, "setSlideDirection : " + slideDirection);
		}

		protected abstract View getBindedView(int position, View convertView,
				ViewGroup parent);

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = getBindedView(position, convertView, parent);

			// When no slide is pending, any getView call hides the open panel, not only the call
			// for the row that owns it.
			if (!slide && lastActionView != null
					&& lastActionView.getVisibility() == View.VISIBLE) {
				setActionViewGone(lastActionView);
				lastActionView = null;
			}

			// Only the slid row gets its panel faded in over 1000 ms; the row layout must contain
			// swipe_back with item_action1 and item_action2 inside it.
			if (slide && position == slidePosition) {

				final RelativeLayout actionView = (RelativeLayout) v
						.findViewById(R.id.swipe_back);
				actionView.setVisibility(View.VISIBLE);
				Animation anim = new AlphaAnimation(0, 1);
				anim.setDuration(1000);
				actionView.startAnimation(anim);

				lastActionView = actionView;

				// A left-to-right swipe offers add and moveToFirst, while right-to-left offers
				// delete and cancel. Every button reports slidePosition, hides the panel, clears
				// slide and calls notifyDataSetChanged so the rows rebind.
				if (slideDirection == SlideAdapter.SLIDE_DIRECTION_L2R) {
					Button button1 = (Button) actionView
							.findViewById(R.id.item_action1);
					button1.setVisibility(View.VISIBLE);
					button1.setText("添加");
					button1.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							onActionListener.onAction(slidePosition, getItem(slidePosition), "add", v, actionView);
							setActionViewGone(lastActionView);
							lastActionView = null;
							slide = false;
							notifyDataSetChanged();
						}
					});

					Button button2 = (Button) actionView
							.findViewById(R.id.item_action2);
					button2.setVisibility(View.VISIBLE);
					button2.setText("移至顶部");
					button2.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							onActionListener.onAction(slidePosition, getItem(slidePosition), "moveToFirst", v, actionView);
							setActionViewGone(lastActionView);
							lastActionView = null;
							slide = false;
							notifyDataSetChanged();
						}
					});

				} else if (slideDirection == SlideAdapter.SLIDE_DIRECTION_R2L) {
					Button button1 = (Button) actionView
							.findViewById(R.id.item_action1);
					button1.setVisibility(View.VISIBLE);
					button1.setText("删除");
					button1.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							onActionListener.onAction(slidePosition, getItem(slidePosition), "delete", v, actionView);
							setActionViewGone(lastActionView);
							lastActionView = null;
							slide = false;
							notifyDataSetChanged();
						}
					});

					Button button2 = (Button) actionView
							.findViewById(R.id.item_action2);
					button2.setVisibility(View.VISIBLE);
					button2.setText("取消");
					button2.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							onActionListener.onAction(slidePosition, getItem(slidePosition), "cancel", v, actionView);
							setActionViewGone(lastActionView);
							lastActionView = null;
							slide = false;
							notifyDataSetChanged();
						}
					});
				}

			}
			return v;
		}

		/**
		 * Sets every child to GONE and the panel itself to INVISIBLE, then plays a 1000 ms fade
		 * from opaque to transparent.
		 */
		private void setActionViewGone(RelativeLayout actionView) {
			for (int i = 0, n = actionView.getChildCount(); i < n; i++) {
				actionView.getChildAt(i).setVisibility(View.GONE);
			}
			actionView.setVisibility(View.INVISIBLE);
			Animation anim = new AlphaAnimation(1, 0);
			anim.setDuration(1000);
			actionView.startAnimation(anim);
		}
	}

	private int slidePosition = -1;

	// ListView Item触摸监听程序
	private class ESPListViewTouchListener implements OnTouchListener {

		// 手指按下时的x坐标
		float x;
		// 手指按下时的y坐标
		float y;

		// 手指抬起时的x坐标
		float ux;
		// 手指抬起时的y坐标
		float uy;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {

			// 手指按下
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				break;

			// 手指移动
			case MotionEvent.ACTION_MOVE:

				break;

			case MotionEvent.ACTION_UP: {
				ux = event.getX();
				uy = event.getY();

				// 取手指按下时的ListVIew Item索引
				int downListViewItemIndex = ((ListView) v).pointToPosition(
						(int) x, (int) y);

				// 取手指抬起时的ListVIew Item索引
				int upListViewItemIndex = ((ListView) v).pointToPosition(
						(int) ux, (int) uy);

				SlideAdapter adapter = (SlideAdapter) getAdapter();
				if (adapter == null) {
					break;
				}

				// A touch-up while a row is slid only closes it; no new swipe is detected on that
				// same touch.
				if (adapter.isSlide()) {// 是滑动
					adapter.setSlide(false);
					adapter.notifyDataSetChanged();
				} else {// 不是滑动

					// Only horizontal travel counts, and both points must hit the same row index.
					// For example, down x=300 and up x=250 give x - ux = 50, so the direction is
					// R2L; down 100 and up 160 give -60, so it is L2R. Because the distance must
					// exceed 20, exactly one of the two branches below sets the direction.
					boolean isItemSlide = (downListViewItemIndex == upListViewItemIndex && Math
							.abs(x - ux) > 20);

					if (isItemSlide) {

						adapter.setSlide(true);
						adapter.setSlidePosition(upListViewItemIndex);

						if ((x - ux) > 20) {
							adapter.setSlideDirection(SlideAdapter.SLIDE_DIRECTION_R2L);
						}
						if ((x - ux) < -20) {
							adapter.setSlideDirection(SlideAdapter.SLIDE_DIRECTION_L2R);
						}
						adapter.notifyDataSetChanged();
					}
				}
			}
				break;

			default:
				break;
			}
			// Returning false lets the ListView's own touch handling still receive the event.
			return false;
		}

	}

	/**
	 * Default listener installed by the constructor; it only logs the position and action.
	 */
	private class ESPListViewActionListener implements OnActionListener {

		@Override
		public void onAction(int position, Object data, String action, View itemView,
				View itemActionView) {
			Log.i(TAG, "onAction . position = " + position + ", action = " + action);
			
		}}

	@Override
	public void setDataSet(String dataSet) {

	}
}
