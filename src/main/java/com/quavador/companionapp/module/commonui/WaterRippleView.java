/*
 * Draws a centred icon with expanding, fading ring strokes around it and, while running, redraws
 * itself every 50 ms to animate them. initAttributes reads the XML attributes and builds the paint
 * and one offset slot per ring. onMeasure sizes the view, sets maxRadius and then lets
 * resetRipples stagger the offsets. onDraw paints the icon and, when running, the rings, which
 * also advances the offsets; start and stop toggle running and schedule a redraw.
 */
package com.quavador.companionapp.module.commonui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 水波纹控件
 */
@SuppressLint("AppCompatCustomView")
public class WaterRippleView extends ImageView {

    /**
     * 波纹数量
     */
    public int rippleCount;
    /**
     * 波纹间隔
     */
    public int rippleSpacing;
    /**
     * 波纹的绘制画笔
     */
    public Paint ripplePaint;
    /**
     * 是否开始波纹动画
     */
    public boolean running = false;
    /**
     * 当前View的最大半径
     */
    public int maxRadius;
    /**
     * 当前View的中间Icon
     */
    public Bitmap centerBitmap;

    /**
     * One entry per ring, giving how far that ring has travelled outward in pixels; a negative
     * value means the ring has not appeared yet.
     */
    public int[] rippleOffsets;

    /**
     * Set in onMeasure and used to centre both the icon and the rings.
     */
    public int viewWidth;
    public int viewHeight;


    public WaterRippleView(Context context) {
        this(context, null);
    }


    public WaterRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getClass().getSimpleName();
        initAttributes(context, attrs);
    }

    /**
     * 修改图片颜色
     */
    public static Bitmap tintBitmap(Bitmap inputBitmap, int tintColor) {
        // A null input yields null, so a missing icon attribute leaves centerBitmap null and the
        // view draws only the rings.
        if (inputBitmap == null) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), inputBitmap.getConfig());
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint();
        // SRC_IN keeps the alpha of the source pixels and replaces their colour with tintColor, so
        // the icon's shape survives in one colour on a new bitmap of the same size and config.
        ColorFilter filter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        canvas.drawBitmap(inputBitmap, 0, 0, paint);
        return outputBitmap;
    }


    /**
     * 绘制中间Icon
     */
    public final void drawCenterIcon(Canvas canvas) {
        if (centerBitmap == null) {
            return;
        }
        // The icon sits at integer halves of the free space; e.g. an 80 px view and a 40 px icon
        // put it at 20,20.
        int left = (viewWidth - centerBitmap.getWidth()) / 2;
        int top = (viewHeight - centerBitmap.getHeight()) / 2;
        canvas.drawBitmap(centerBitmap, left, top, null);
    }

    /**
     * 绘制波纹
     */
    public final void drawRipples(Canvas canvas) {
        for (int i : rippleOffsets) {
            // Offsets below zero belong to rings still waiting their turn after resetRipples.
            if (i < 0) {
                continue;
            }
            ripplePaint.setStrokeWidth(i);
            // Opacity falls linearly with distance: with maxRadius 20 and offset 10, alpha is 255
            // - 2550/20 = 128, and it reaches 0 at maxRadius.
            ripplePaint.setAlpha(255 - 255 * i / maxRadius);
            // The radius starts just inside the icon edge (half the icon width minus 2) and grows
            // by half the offset, so the stroke, which is offset pixels wide, spreads outward from
            // the icon.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2,
                    centerIconWidth() / 2 + i / 2 - 2, ripplePaint);
        }
        // Every ring, waiting ones included, moves 4 px per frame and wraps to 0 once past
        // maxRadius. At one frame per 50 ms this is 80 px per second.
        for (int i = 0; i < rippleOffsets.length; i++) {
            rippleOffsets[i] += 4;
            if (rippleOffsets[i] > maxRadius) {
                rippleOffsets[i] = 0;
            }
        }
    }

    private int centerIconWidth() {
        return centerBitmap == null ? 0 : centerBitmap.getWidth();
    }

    public final void resetRipples() {
        for (int i = 0; i < rippleOffsets.length; i++) {
            // Spreads the rings evenly over the radius: maxRadius 20 and three rings give 0, -6
            // and -12, since -20 / 3 is -6 in integer division. With zero rings the array is empty
            // and no division happens.
            rippleOffsets[i] = -maxRadius / rippleCount * i;
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterRippleView);
        int rippleColor = a.getColor(R.styleable.WaterRippleView_rippleColor, ContextCompat.getColor(context, R.color.tv_water2));
        Drawable rippleCenterIconDrawable = a.getDrawable(R.styleable.WaterRippleView_rippleCenterIcon);
        // The defaults are two rings, 10 px spacing and not running; the count sets the length of
        // the offset array below.
        rippleCount = a.getInt(R.styleable.WaterRippleView_rippleCount, 2);
        rippleSpacing = a.getDimensionPixelSize(R.styleable.WaterRippleView_rippleSpacing, 10);
        running = a.getBoolean(R.styleable.WaterRippleView_rippleAutoRunning, false);
        a.recycle();
        // The icon drawable must be a BitmapDrawable for this cast to succeed.
        centerBitmap = tintBitmap(rippleCenterIconDrawable == null ? null : ((BitmapDrawable) rippleCenterIconDrawable).getBitmap(), ContextCompat.getColor(context, R.color.tv_water2));
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(rippleColor);
        rippleOffsets = new int[rippleCount];
    }


    @Override
    public void onDraw(Canvas canvas) {
        //绘制中间icon
        drawCenterIcon(canvas);
        //绘制波纹
        if (running) {
            drawRipples(canvas);
            // Each drawn frame schedules the next, so the loop continues until running is false.
            postInvalidateDelayed(50);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The wanted size is the icon plus rippleCount × rippleSpacing on each side: a 40 px icon
        // with two rings at 10 px gives (20 + 20) × 2 = 80, and resolveSize then honours the
        // parent's constraints.
        int size = (centerIconWidth() / 2 + rippleCount * rippleSpacing) * 2;
        viewWidth = resolveSize(size, widthMeasureSpec);
        viewHeight = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        // maxRadius is taken from the width only, and the offsets are reset because their spacing
        // depends on it.
        maxRadius = (viewWidth - centerIconWidth()) / 2;
        resetRipples();
    }


    /**
     * 开始波纹动画
     */
    public void start() {
        if (!running) {
            running = true;
            postInvalidate();
        }
    }

    /**
     * 停止波纹动画
     */
    public void stop() {
        if (running) {
            running = false;
            // Resetting and redrawing returns the view to the icon alone, and a later start begins
            // from the staggered positions.
            resetRipples();
            postInvalidate();
        }
    }
}
