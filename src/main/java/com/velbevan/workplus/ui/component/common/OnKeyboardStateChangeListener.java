/*
 * Callback contract for reporting that the soft keyboard appeared, with its height, or was
 * dismissed.
 */
package com.velbevan.workplus.ui.component.common;

public interface OnKeyboardStateChangeListener {

  void onKeyBoardShow(int keyBoardHeight);

  void onKeyBoardHide();
}
