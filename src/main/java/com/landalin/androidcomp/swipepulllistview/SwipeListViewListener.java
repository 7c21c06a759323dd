/*
 * Callback contract a swipeable list uses to report opening, closing and moving rows, clicks on a
 * row's front or back view, dismissals, multi-choice changes and reaching either end of the list;
 * only onChangeSwipeMode returns a value to the caller.
 */
package com.landalin.androidcomp.swipepulllistview;

/**
 * SwipeListView callback class for user notifications
 */
public interface SwipeListViewListener {

    void onOpened(int position, boolean toRight);

    void onClosed(int position, boolean fromRight);

    void onListChanged();

    void onMove(int position, float x);

    void onStartOpen(int position, int action, boolean right);

    void onStartClose(int position, boolean right);

    void onClickFrontView(int position);

    void onClickBackView(int position);

    void onDismiss(int[] reverseSortedPositions);

    int onChangeSwipeMode(int position);

    void onChoiceChanged(int position, boolean selected);

    void onChoiceStarted();

    void onChoiceEnded();

    void onFirstListItem();

    void onLastListItem();

}
