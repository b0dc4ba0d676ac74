/*
 * Gives a TextView bold text by turning on fake bold on its paint and also applying a bold
 * sans-serif-thin typeface.
 */
package com.velbevan.workplus.ui.component.Util;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewHelper {

  public static void mediumBold(TextView text) {
    text.getPaint().setFakeBoldText(true);
    text.setTypeface(Typeface.create("sans-serif-thin", Typeface.BOLD));
  }
}
