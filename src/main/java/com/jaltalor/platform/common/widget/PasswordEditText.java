/*
 * An EditText whose input type switches between a visible and a masked password variation, with an
 * optional toggle icon as its right compound drawable. A tap released over the icon flips the
 * state through setToggleState, and the constructor uses the same method to start with no toggle
 * and the text masked.
 */
package com.jaltalor.platform.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A password field with a toggle at its right end that shows or hides the password.
 */
public class PasswordEditText extends EditText {
    private boolean toggleShown;
    private boolean passwordVisible;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setToggleState(false, false);
    }

    public boolean isPasswordVisible() {
        return passwordVisible;
    }

    /**
     * Shows or hides the toggle, and shows the password in clear text or as dots.
     */
    public void setToggleState(boolean showToggle, boolean visible) {
        toggleShown = showToggle;
        passwordVisible = visible;
        // setInputType can move the cursor, so the old end of the selection is put back, clipped
        // to the current text length.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        if (selection >= 0) {
            setSelection(Math.min(selection, length()));
        }
        Drawable[] drawables = getCompoundDrawables();
        // Only the right drawable changes; the left, top and bottom ones are kept.
        setCompoundDrawables(drawables[0], drawables[1], showToggle ? toggleIcon(visible) : null, drawables[3]);
    }

    private Drawable toggleIcon(boolean visible) {
        // 20dp in pixels, for example 60 at density 3; the bounds must be set because
        // setCompoundDrawables draws with them.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(visible ? 0xFFFE6031 : 0xFFBBBBBB);
        icon.setBounds(0, 0, size, size);
        return icon;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable toggle = getCompoundDrawables()[2];
        if (toggleShown && toggle != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - toggle.getBounds().width()) {
            setToggleState(true, !passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
