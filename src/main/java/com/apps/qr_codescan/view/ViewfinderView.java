/*
 * Draws the scanning overlay that sits over the camera preview, using the framing rectangle that
 * CameraManager reports on every draw. Outside the frame it paints a mask; inside it shows either
 * a decoded result bitmap or an animated viewfinder with corner marks, a moving scan line, a hint
 * and candidate points. drawResultBitmap and drawViewfinder switch between the two modes, and
 * addPossibleResultPoint queues points that appear on the next draw. In viewfinder mode each draw
 * schedules another redraw of the frame area, so the animation keeps running until a result bitmap
 * is set.
 */
package com.apps.qr_codescan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.apps.qr_codescan.ColorRes;
import com.apps.qr_codescan.StringRes;
import com.apps.qr_codescan.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {

    /**
     * Static, so every instance shares the value written by the most recent constructor.
     */
    private static float density; // 屏幕密度
    private int cornerSize; // 拐角尺寸

    /**
     * Moves 5 px down per draw and wraps to the frame top once it reaches the frame bottom.
     */
    private int scanLineY; // 扫描线y坐标
    private int frameBottom; // 扫描框矩形下沿y坐标
    private Paint paint; // 画笔
    private Bitmap resultBitmap; // 解码结果图像
    private final int maskColor; // 取景框外的背景颜色
    private final int resultColor; // 成功解码后这面的背景颜色
    private final int pointColor; // 点颜色
    /**
     * Points gathered since the last draw; onDraw swaps in a fresh set, so each point is drawn
     * large only once.
     */
    private Collection<ResultPoint> possiblePoints; // 可能的条码坐标
    /**
     * Points from the previous draw, redrawn small and faded; null once a draw finds no new
     * points.
     */
    private Collection<ResultPoint> lastPossiblePoints; // 上一次可能的条码坐标
    /**
     * Set on the first draw that has a frame, so later frame changes do not reset the scan line.
     */
    boolean initialized;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 屏幕密度
        ViewfinderView.density = context.getResources().getDisplayMetrics().density;
        // 将20dp转为px值
        this.cornerSize = (int)(20.0f * ViewfinderView.density);
        // 初始化画笔
        this.paint = new Paint();
        Resources resources = this.getResources();
        this.maskColor = resources.getColor(ColorRes.mask_color);
        this.resultColor = resources.getColor(ColorRes.result_color);
        this.pointColor = resources.getColor(ColorRes.point_color);
        this.possiblePoints = new HashSet<ResultPoint>(5);
    }

    /**
     * 添加可能的条码坐标
     * @param point
     */
    public final void addPossibleResultPoint(ResultPoint point) {
        // Coordinates are offsets from the frame's top-left corner; a point equal to one already
        // queued is kept once.
        this.possiblePoints.add(point);
    }

    /**
     * 绘制识别结果
     * @param bitmap
     */
    public final void drawResultBitmap(Bitmap bitmap) {
        this.resultBitmap = bitmap;
        // invalidate leads to onDraw, which skips the scan animation while a result bitmap is set,
        // so the periodic redraws stop.
        invalidate();
    }

    /**
     * 绘制取景框模式
     */
    public final void drawViewfinder() {
        // Clearing the bitmap brings back the animated branch, which restarts the delayed redraw
        // cycle.
        this.resultBitmap = null;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // No frame yet means nothing is drawn, not even the mask.
        if(frame == null) {
            return;
        }
        // 初始化扫描线坐标
        if(!this.initialized) {
            this.initialized = true;
            this.scanLineY = frame.top;
            this.frameBottom = frame.bottom;
        }
        // 获取屏幕的宽和高
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 绘制取景框之外的半透明区域
        this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);
        // 绘制4个块
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 on right and bottom leaves the frame's own edge pixels uncovered, so the strips
        // meet the frame without overlapping it.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
        if (resultBitmap != null) {
            // 在取景框内绘制不透明的识别结果图像
            paint.setAlpha(0xFF);
            canvas.drawBitmap(this.resultBitmap, frame.left, frame.top, paint);
        } else {
            // 定义扫描框的4个角
            paint.setColor(Color.GREEN);
            // Each corner is two bars, one cornerSize long by 10 px and one 10 px by cornerSize,
            // forming an L.
            canvas.drawRect(frame.left, frame.top, frame.left + this.cornerSize, frame.top + 10,
                    paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 10, frame.top + this.cornerSize,
                    paint);
            canvas.drawRect(frame.right - this.cornerSize, frame.top, frame.right, frame.top + 10,
                    paint);
            canvas.drawRect(frame.right - 10, frame.top, frame.right, frame.top + this.cornerSize,
                    paint);
            canvas.drawRect(frame.left, frame.bottom - 10, frame.left + this.cornerSize,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - this.cornerSize, frame.left + 10,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - this.cornerSize, frame.bottom - 10, frame.right,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - 10, frame.bottom - this.cornerSize, frame.right,
                    frame.bottom, paint);
            // 移动扫描线的位置
            this.scanLineY += 5;
            if(scanLineY >= frame.bottom) {
                this.scanLineY = frame.top;
            }
            // A 6 px tall bar centred on scanLineY, inset 5 px from each side of the frame.
            int scanLineLeft = frame.left + 5;
            int scanLineRight = frame.right - 5;
            canvas.drawRect(scanLineLeft, this.scanLineY - 3, scanLineRight,
                    this.scanLineY + 3, paint);
            // 绘制中间的文字
            paint.setColor(Color.WHITE);
            paint.setTextSize(16.0f * density);
            // Set after setColor because setColor replaces the alpha; 0x40 gives a faint white.
            paint.setAlpha(0x40);
            paint.setTextAlign(Align.CENTER);
            Typeface font = Typeface.create("System", Typeface.BOLD);
            paint.setTypeface(font);
            canvas.drawText(this.getResources().getString(StringRes.scan_hint), frame.exactCenterX(),
                    frame.bottom + 30.0f * density, paint);
            // 绘制可能的条码坐标和结果
            Collection<ResultPoint> currentPossible = this.possiblePoints;
            Collection<ResultPoint> currentLast = this.lastPossiblePoints;
            // An empty batch clears the last set, so faded points disappear one draw after new
            // points stop.
            if(currentPossible.isEmpty()) {
                this.lastPossiblePoints = null;
            } else {
                // The new set is installed before drawing, so points added during this draw go to
                // the next one.
                this.possiblePoints = new HashSet<ResultPoint>(5);
                this.lastPossiblePoints = currentPossible;
                paint.setAlpha(0xff);
                paint.setColor(this.pointColor);
                for(ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f,
                            paint);
                }
            }
            if(currentLast != null) {
                // Previous points use half alpha and half radius to show them fading.
                paint.setAlpha(0x7f);
                paint.setColor(this.pointColor);
                for(ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f,
                            paint);
                }
            }
            // Request another update at the animation interval, but don't repaint the entire
            // viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right,
                    frame.bottom);
        }
    }
}
