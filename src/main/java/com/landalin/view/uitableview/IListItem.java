/*
 * Declares a list item whose clickable flag can be read and changed.
 */
package com.landalin.view.uitableview;

public interface IListItem {
	public boolean isClickable();
	public void setClickable(boolean clickable);
}
