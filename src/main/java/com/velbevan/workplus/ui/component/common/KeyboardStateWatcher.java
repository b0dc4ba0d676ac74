/*
 * Detects the soft keyboard showing and hiding by comparing the root view's visible window frame
 * with a baseline frame captured once. The constructor posts that capture and then registers a
 * global layout listener. On each layout pass, the listener measures the height lost from the
 * baseline and reports changes to the one registered listener.
 */
package com.velbevan.workplus.ui.component.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardStateWatcher {

  private View mRootView;

  private OnKeyboardStateChangeListener mListener;

  private Rect mRect = new Rect();

  private Rect mOriRect = new Rect();

  private int mKeyboardHeight = -1;

  private boolean isKeyboardShow = false;

  public KeyboardStateWatcher(View root) {
    mRootView = root;

    if (root == null) {
      throw new RuntimeException(KeyboardStateWatcher.class.getName() + " RootView Can NOT be null");
    }

    // Deferred with post so the baseline frame is read on a later UI-thread pass rather than
    // during construction, and it is taken only while still empty.
    root.post(new Runnable() {
      @Override
      public void run() {
        if (mOriRect.height() == 0) {
          root.getWindowVisibleDisplayFrame(mOriRect);
        }

        setGlobalLayoutListener();
      }
    });
  }

  public void setOnKeyboardStateListener(OnKeyboardStateChangeListener listener) {
    mListener = listener;
  }

  private void setGlobalLayoutListener() {
    mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        if (mOriRect.height() == 0) {
          throw new RuntimeException(KeyboardStateWatcher.class.getName() + " You must call init() before setGlobalLayoutListener()");
        }

        if (mListener == null) {
          return;
        }

        mRootView.getWindowVisibleDisplayFrame(mRect);
        int heightDiff = mOriRect.height() - mRect.height();

        if (heightDiff != mKeyboardHeight) {
          // The first measured difference only seeds mKeyboardHeight and fires no callback. For
          // example, with a baseline of 2000 and a current height of 2000, 0 is stored silently; a
          // later height of 1200 gives 800 and fires onKeyBoardShow(800).
          if (mKeyboardHeight != -1) {
            if (heightDiff > 0) {
              mListener.onKeyBoardShow(heightDiff);
              isKeyboardShow = true;
            } else {
              mListener.onKeyBoardHide();
              isKeyboardShow = false;
            }
          }
          mKeyboardHeight = heightDiff;
        }
      }
    });
  }
}
