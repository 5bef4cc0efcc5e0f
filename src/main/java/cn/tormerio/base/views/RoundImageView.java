/*
 * An ImageView that clips its drawing to a centred circle whose diameter is the shorter side.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示图片的ImageView(如头像)
 */
public class RoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// With a zero width or height it draws without clipping.
		if (width == 0 || height == 0) {
			super.onDraw(canvas);
			return;
		}
		// 以较短边为直径裁成圆形
		clipPath.reset();
		// For example, a 200x120 view gives centre (100,60) and radius 60.
		clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// save and restore limit the clip to this draw only.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
