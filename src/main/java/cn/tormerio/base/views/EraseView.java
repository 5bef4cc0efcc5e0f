/*
 * A scratch card view that draws text copied from an assigned TextView and covers it with an
 * opaque grey bitmap, which touch strokes clear with a CLEAR transfer mode. When the finger lifts,
 * it samples the cover's alpha on a grid. If at least half the samples are transparent, it clears
 * the whole cover once and notifies the listener. Touches do nothing until canErase is true and
 * the view has been laid out with a non-zero size. ReStartdraw repaints the cover for a new round.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 刮刮卡：灰色涂层盖住奖品文字，手指刮开一半以上时显示结果
 */
public class EraseView extends View {

	/** 涂层颜色 */
	private static final int COVER_COLOR = 0xFFC0C0C0;
	/** 刮开比例达到此值即显示结果 */
	private static final float RESULT_PERCENT = 0.5f;
	/** 统计刮开比例时的取样间隔(像素) */
	private static final int SAMPLE_STEP = 8;

	/** 是否可以刮 */
	public boolean canErase;

	private ResultTextListener listener;
	/** 奖品文字 */
	private TextView textView;

	/**
	 * The offscreen cover layer, sized to the view. It is created in onSizeChanged, so it stays
	 * null until the view has a non-zero size.
	 */
	private Bitmap coverBitmap;
	private Canvas coverCanvas;
	private final Paint erasePaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private float lastX;
	private float lastY;
	/**
	 * Stops the result from firing twice, and decides whether a resized cover starts clear or
	 * grey.
	 */
	private boolean resultShown;

	public EraseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		erasePaint.setAntiAlias(true);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		// A 40 dp stroke converted to pixels, for example 120 px at density 3.
		erasePaint.setStrokeWidth(40 * context.getResources().getDisplayMetrics().density);
		// CLEAR makes touched pixels fully transparent, which is exactly what erasedPercent
		// counts.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setshowTextHitListen(ResultTextListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置奖品文字，涂层下显示它的内容
	 */
	public void setmTextView(TextView textView) {
		this.textView = textView;
		// Only notifies if a listener is already set, so setshowTextHitListen must be called
		// first.
		if (listener != null) {
			listener.ShowTextHit();
		}
	}

	/**
	 * 重新盖上涂层
	 */
	public void ReStartdraw() {
		resultShown = false;
		path.reset();
		// Before layout there is no canvas. In that case onSizeChanged paints the cover grey
		// later, because resultShown is now false.
		if (coverCanvas != null) {
			coverCanvas.drawColor(COVER_COLOR);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0 && h > 0) {
			// A fresh bitmap on each size change discards earlier strokes.
			coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			coverCanvas = new Canvas(coverBitmap);
			coverCanvas.drawColor(resultShown ? Color.TRANSPARENT : COVER_COLOR);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (textView != null && textView.getText() != null) {
			textPaint.setColor(textView.getCurrentTextColor());
			textPaint.setTextSize(textView.getTextSize());
			// Centres the text vertically. Ascent is negative, so subtracting half of descent plus
			// ascent moves the baseline below the middle. For example, height 100, ascent -30 and
			// descent 8 give y = 50 + 11 = 61.
			float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
			canvas.drawText(textView.getText().toString(), getWidth() / 2f, y, textPaint);
		}
		if (coverBitmap != null) {
			// Drawn after the text so the cover hides it wherever pixels remain opaque.
			canvas.drawBitmap(coverBitmap, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false on the down event means the rest of that gesture is not delivered to
		// this view.
		if (!canErase || coverCanvas == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				listener.hideTextHit();
			}
			path.moveTo(x, y);
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Smooths the stroke with a quadratic curve through the previous point to the
			// midpoint. For example, last point (10,10) and new point (30,20) end the curve at
			// (20,15). The whole growing path is redrawn each move, and clearing pixels twice
			// changes nothing.
			path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			coverCanvas.drawPath(path, erasePaint);
			lastX = x;
			lastY = y;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			coverCanvas.drawPath(path, erasePaint);
			// The path is reset only at lift, so each stroke's path keeps growing throughout its
			// gesture.
			path.reset();
			invalidate();
			// Sampling runs on every lift until the result has been shown.
			if (!resultShown && erasedPercent() >= RESULT_PERCENT) {
				// 刮开足够多：去掉涂层并显示结果
				resultShown = true;
				// Clears whatever cover remains in one step.
				coverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				if (listener != null) {
					listener.ShowResult();
				}
			}
			break;
		default:
			break;
		}
		// Consuming the down event keeps the following move and up events coming to this view.
		return true;
	}

	/**
	 * 涂层被刮开的比例
	 */
	private float erasedPercent() {
		int total = 0;
		int erased = 0;
		// Samples every 8th pixel in both directions. For example, a 400x200 cover gives 50x25 =
		// 1250 samples, and 625 transparent samples reach exactly 0.5.
		for (int x = 0; x < coverBitmap.getWidth(); x += SAMPLE_STEP) {
			for (int y = 0; y < coverBitmap.getHeight(); y += SAMPLE_STEP) {
				total++;
				if (Color.alpha(coverBitmap.getPixel(x, y)) == 0) {
					erased++;
				}
			}
		}
		return total == 0 ? 0 : (float) erased / total;
	}
}
