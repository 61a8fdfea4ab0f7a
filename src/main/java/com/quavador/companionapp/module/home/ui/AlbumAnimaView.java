/*
 * Custom view that paints a cover image inside a circle and, while rotating, turns it one degree
 * about every 10 ms. onMeasure squares the view and calls updateShader, which scales the cover to
 * the view width and wraps it in the BitmapShader that onDraw uses to fill the circle. start,
 * pause and the window attach and detach callbacks control a Runnable on handler that reposts
 * itself while the rotating flag is set.
 */
package com.quavador.companionapp.module.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quavador.companionapp.module.home.R;

public class AlbumAnimaView extends View {

	private Bitmap coverBitmap;
	private BitmapShader shader;

	/**
	 * view宽度
	 */
	private int viewWidth;
	/**
	 * view高度
	 */
	private int viewHeight;


	private float centerX, centerY;

	private Paint paint;
	/**
	 * 缩放比例
	 */
	private float scale;
	/**
	 * 占位图颜色
	 */
	private int placeholderColor = Color.GRAY;
	/**
	 * 旋转角度
	 */
	private int rotation;
	/**
	 * 旋转handler
	 */
	private Handler handler;

	/**
	 * 绘制区域
	 */
	private RectF bounds;

	public AlbumAnimaView(Context context) {
		super(context);
		initView(context, null);
	}

	public AlbumAnimaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public AlbumAnimaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void updateShader() {
		// Width stays 0 until onMeasure runs, so a cover set earlier is only stored, and the
		// shader is built at measure time.
		if (viewWidth == 0) return;

		// Without a cover, a view-sized bitmap filled with placeholderColor stands in.
		if (coverBitmap == null) {
			coverBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			coverBitmap.eraseColor(placeholderColor);
		}
		// Matches the bitmap width to the view width and keeps the aspect ratio: a 600x400 cover
		// in a 300-wide view gives scale 0.5 and a 300x200 bitmap. With CLAMP, the area past its
		// edge repeats the edge pixels.
		scale = 1f * viewWidth / coverBitmap.getWidth();
		coverBitmap = Bitmap.createScaledBitmap(coverBitmap, (int) (coverBitmap.getWidth() * scale),
				(int) (coverBitmap.getHeight() * scale), true);
		shader = new BitmapShader(coverBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	/**
	 * Drawable转Bitmap
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		// createBitmap rejects sizes below 1, and drawables without an intrinsic size report -1,
		// so such drawables render into a 1x1 bitmap.
		if (drawableWidth <= 0) {
			drawableWidth = 1;
		}
		if (drawableHeight <= 0) {
			drawableHeight = 1;
		}
		Bitmap bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	private void initView(Context context, AttributeSet attrs) {
		setWillNotDraw(false);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.play_view);
		Drawable bitmapDrawable = typedArray.getDrawable(R.styleable.play_view_cover);

		if (null != bitmapDrawable) {
			coverBitmap = drawableToBitmap(bitmapDrawable);
		}

		typedArray.recycle();

		rotation = 0;
		// The no-argument Handler binds to the looper of the thread that constructs the view.
		handler = new Handler();
		bounds = new RectF();
	}

	/**
	 * 更新Shader旋转角度
	 */
	private void advanceRotation() {
		rotation++;
		rotation = rotation % 360;
		postInvalidate();
	}

	/**
	 * 停止旋转
	 */
	public void pause() {
		if (!isRotating()) return;

		// Only clears the flag: the pending run sees it and stops reposting, and rotation keeps
		// its angle, so start resumes from there.
		rotating = false;
		postInvalidate();
	}

	/**
	 * 开始旋转
	 */
	public void start() {
		if (isRotating()) return;
		rotating = true;
		// Drops any pending run first, so only one repost chain exists.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(rotateRunnable, 10);
		postInvalidate();
	}

	/**
	 * 是否旋转
	 */
	private boolean rotating;

	public boolean isRotating() {
		return rotating;
	}

	private final Runnable rotateRunnable = new Runnable() {

		@Override
		public void run() {

			if (isViewRotating(AlbumAnimaView.this)) {
				advanceRotationOf(AlbumAnimaView.this);
				getHandler(AlbumAnimaView.this).postDelayed(getRotateRunnable(AlbumAnimaView.this), 10);
			}
		}
	};

	private static boolean isViewRotating(AlbumAnimaView view) {
		return view.rotating;
	}

	private static void advanceRotationOf(AlbumAnimaView view) {
		view.advanceRotation();

	}

	private static Runnable getRotateRunnable(AlbumAnimaView view) {
		return view.rotateRunnable;

	}

	private static Handler getHandler(AlbumAnimaView view) {
		return view.handler;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching removed the pending run, so a view still flagged as rotating restarts the
		// chain when it is attached again.
		if (rotating) {
			handler.removeCallbacks(rotateRunnable);
			handler.postDelayed(rotateRunnable, 10);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(rotateRunnable);
		super.onDetachedFromWindow();
	}


	public void setCoverBitmap(Bitmap bitmap) {
		coverBitmap = bitmap;
		updateShader();
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shader == null) return;

		// Measurement makes both sides equal, so the radius is half the side.
		float radius = centerX > centerY ? centerY : centerX;
		// Rotating the canvas about the centre turns the shader image together with the circle.
		canvas.rotate(rotation, centerX, centerY);
		canvas.drawCircle(centerX, centerY, radius, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Both sides become the smaller spec size, ignoring the spec mode; for example, 400x300
		// gives 300x300 with the centre at (150, 150).
		viewWidth = viewWidth > viewHeight ? viewHeight : viewWidth;
		viewHeight = viewWidth;
		setMeasuredDimension(viewWidth, viewHeight);
		centerX = viewWidth / 2f;
		centerY = viewHeight / 2f;

		Log.i("==>==", "mWidth:" + viewWidth);
		Log.i("==>==", "mHeight:" + viewHeight);
		Log.i("==>==", "mCenterX:" + centerX);
		Log.i("==>==", "mCenterY:" + centerY);

		int space = 20;
		bounds.set(0 + space, 0 + space, viewWidth - space, viewHeight - space);
		// Runs on every measure pass and rescales the current coverBitmap each time.
		updateShader();
	}

}
