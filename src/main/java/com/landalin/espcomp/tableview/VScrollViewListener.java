package com.landalin.espcomp.tableview;

/**
 * 垂直滑动接口
 */
public interface VScrollViewListener {
	/**
	 * 当垂直滑动的view的列表的位置发生发生变化，会调用次方法
	 * @param scrollView  滑动的view
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
     */
	public abstract void vonScrollChanged(VScrollView scrollView, int l, int t,
			int oldl, int oldt);
}
