/*
 * Stand-in for play-services-base's SignInButton (part of Google sign-in, a sign-in service that is
 * not rebuilt here): a clickable frame with the sign-in label.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.wstick.hk.R;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;

    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
        setClickable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        label.setText(R.string.common_signin_button_text_long);
    }
}
