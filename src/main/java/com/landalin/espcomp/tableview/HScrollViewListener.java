package com.landalin.espcomp.tableview;

/**
 * 水平滑动接口
 */
public interface HScrollViewListener {
	/**
	 * 当水平滑动的view的列表的位置发生发生变化，会调用次方法
	 * @param scrollView
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
     */
	public abstract void honScrollChanged(HScrollView scrollView, int l, int t,
			int oldl, int oldt);
}
