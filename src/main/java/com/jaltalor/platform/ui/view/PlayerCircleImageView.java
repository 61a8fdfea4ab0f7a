/*
 * Draws its drawable as a centred circle with an optional ring around it. setBorder stores the gap
 * and the ring width, styles the ring paint and requests a redraw. onDraw scales a bitmap to fill
 * the inner circle and then strokes the ring at the view's edge. Drawables that are not bitmaps
 * fall back to normal image drawing, with the ring still drawn on top.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round image, with a ring of a colour and width around it and a gap between image and ring.
 */
public class PlayerCircleImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gap;
    private int borderWidth;

    public PlayerCircleImageView(Context context) {
        this(context, null);
    }

    public PlayerCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes drawCircle paint only the ring rather than a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int gap, int borderWidth, int borderColor) {
        this.gap = gap;
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // Redraws right away, because onDraw reads the gap and the width on every frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Example: a 100 by 100 view with border 4 and gap 2 has radius 50 and inner radius
            // 44. A 200 by 300 bitmap is scaled by 88 / 200 = 0.44 to 88 by 132 and shifted by 6
            // and -16, so its shorter side exactly fills the circle and the longer side is cropped
            // evenly.
            float inner = radius - borderWidth - gap;
            float scale = inner * 2 / Math.min(bitmap.getWidth(), bitmap.getHeight());
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(cx - bitmap.getWidth() * scale / 2, cy - bitmap.getHeight() * scale / 2);
            shader.setLocalMatrix(matrix);
            imagePaint.setShader(shader);
            canvas.drawCircle(cx, cy, inner, imagePaint);
        } else {
            super.onDraw(canvas);
        }
        if (borderWidth > 0) {
            // Centring the stroke at the radius minus half its width keeps the whole ring inside
            // the view; with width 4 it covers 46 to 50, which leaves the gap from 44 to 46 empty.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
