/*
 * Static helpers that style text views. One finds the toolbar's title TextView and gives it
 * Roboto-Regular, one gives a TextView Roboto-Light, and one rewraps a TextView's current text in
 * a SpannableStringBuilder.
 */
package com.security.antivirus.sefeanti;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

public class Main_Style {

    public Main_Style() {
    }

    public static void Main_Toolbars(Context context, Toolbar toolbar) {
        int counter = 0;
        // Children are checked in order, and the loop stops at the first TextView whose text
        // equals the toolbar title. If none matches, the counter reaches the child count and the
        // method returns without changing any font.
        while(true) {
            if(counter < toolbar.getChildCount()) {
                View child = toolbar.getChildAt(counter);
                if(child instanceof TextView) {
                    TextView textView = (TextView)child;
                    if(textView.getText().equals(toolbar.getTitle())) {
                        textView.setTypeface(FontUtils.getFonts(context, "Roboto-Regular.ttf"));
                        break;
                    }
                }

                ++counter;
                continue;
            }

            return;
        }

    }

    public static void Main_Time_Left(Context context, TextView v) {
        v.setTypeface(FontUtils.getFonts(context, "Roboto-Light.ttf"));
    }

    public static void Main_Time_Left1(Context context, TextView v) {
        SpannableStringBuilder cs = new SpannableStringBuilder(v.getText());
        v.setText(cs);
    }
}
