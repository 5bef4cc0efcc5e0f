/*
 * Touch handler that pans and pinch-zooms an ImageView by rewriting its image matrix. Each move
 * starts again from savedMatrix, the matrix captured at first or second finger down, and applies
 * the total change since then, so steps do not compound.
 */
package cn.tormerio.base.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * @ClassName: ImageZoomTouchListener
 * @Description: 图片放大缩小监听
 */
public final class ImageZoomTouchListener implements View.OnTouchListener {

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	// 图片的状态如无状态，拖拖拉拉，缩放 None = 0; Drag = 1; Zoom = 2;
	int mode = 0;

	// 定义用于事件
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the zoom began. The scale is the current spacing divided by oldDist.
	 */
	float oldDist = 1f;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: // 第一个按下事件
			matrix.set(view.getImageMatrix());
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // 第二个触点按下事件
			oldDist = spacing(event);
			// A spacing of 10px or less is ignored, which keeps oldDist away from zero before it
			// divides.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				mode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends both drag and zoom until the next first-finger down.
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (mode == 2) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: 100px at the start and 150px now gives a scale of 1.5 about
					// midPoint.
					float scale = newDist / oldDist;
					// 设置缩放比,缩放中心点.
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		// The matrix is applied on every event. Returning true consumes the stream so MOVE and UP
		// keep arriving. v must be an ImageView.
		view.setImageMatrix(matrix);
		return true;
	}

	/**
	 * 触碰两点间距离
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
}
