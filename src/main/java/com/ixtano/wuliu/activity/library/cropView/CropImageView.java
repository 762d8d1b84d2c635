/*
 * mFrame is kept in bitmap pixels, and fit works out the mapping to view pixels again on every
 * draw and at the start of every touch. onDraw and onTouchEvent both depend on that mapping.
 * setBitmap is the single place where a new image replaces the old one and the frame resets to the
 * full image, whether from loading or rotating. startCrop copies the bitmap, frame and output
 * settings before its worker thread starts.
 */
package com.ixtano.wuliu.activity.library.cropView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtano.wuliu.activity.library.cropView.callback.CropCallback;
import com.ixtano.wuliu.activity.library.cropView.callback.LoadCallback;
import com.ixtano.wuliu.activity.library.cropView.callback.SaveCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shows a bitmap fitted into the view under a crop frame. Dragging inside the frame moves it,
 * dragging near an edge or corner resizes it (FREE: any aspect ratio). Loading and cropping run
 * off the main thread and call back on it. The crop is cut from the loaded bitmap, scaled down to
 * the output max size and saved as JPEG.
 */
public class CropImageView extends View {

    public enum CropMode {
        FREE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        /**
         * Passed to Matrix.postRotate; positive values turn clockwise on screen.
         */
        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    /**
     * Brings load and crop results back to the main thread, because setBitmap and the callbacks
     * touch the view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, so slop, minimum frame size, stroke width and corner radius keep the same
     * physical size on every screen.
     */
    private final float mDensity;
    private CropMode mCropMode = CropMode.FREE;
    /**
     * JPEG quality from 0 to 100, handed to Bitmap.compress.
     */
    private int mCompressQuality = 100;
    private int mOutputMaxWidth;
    private int mOutputMaxHeight;
    /**
     * Null until a load succeeds; drawing and touch handling do nothing while it is null.
     */
    private Bitmap mBitmap;
    // 剪切框，以图片像素为单位
    private final RectF mFrame = new RectF();
    // 图片到控件的映射：x * mScale + mLeft
    private float mScale = 1;
    private float mLeft;
    private float mTop;
    /**
     * The drag chosen on ACTION_DOWN; a corner sets one horizontal and one vertical edge together.
     */
    private boolean mMoveFrame, mMoveLeft, mMoveTop, mMoveRight, mMoveBottom;
    /**
     * Previous touch point in bitmap pixels, so MOVE deltas are in bitmap pixels too.
     */
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
    }

    public void setCompressQuality(int quality) {
        mCompressQuality = quality;
    }

    /**
     * 0 means no limit.
     */
    public void setOutputMaxSize(int width, int height) {
        mOutputMaxWidth = width;
        mOutputMaxHeight = height;
    }

    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    /**
     * Decodes the file behind a file Uri, sampled down to at most 2048 pixels a side.
     */
    public void startLoad(Uri sourceUri, final LoadCallback callback) {
        // Only the path part of the Uri is read, so the source must be a file on disk.
        final String path = sourceUri.getPath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = 1;
                // Doubles the sample size until both sides fit: a 5000×3000 image tries 2
                // (2500×1500, still too wide), then 4 (1250×750). When the bounds cannot be read,
                // outWidth is -1, the loop stops at 1 and the second decode returns null.
                while (options.outWidth / options.inSampleSize > 2048
                        || options.outHeight / options.inSampleSize > 2048) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // A null bitmap from a missing or unreadable file goes to onError.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            callback.onError();
                        } else {
                            setBitmap(bitmap);
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Turns the image itself; the frame starts over on the whole image.
     */
    public void rotateImage(RotateDegrees degrees) {
        if (mBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        // A ±90° turn swaps width and height, so setBitmap also resets the frame, whose old
        // coordinates no longer fit.
        setBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(),
                matrix, true));
    }

    public void startCrop(final Uri saveUri, final CropCallback cropCallback,
                          final SaveCallback saveCallback) {
        // Snapshot taken on the calling thread, so view changes made during a running crop do not
        // affect it. Without a loaded bitmap, createBitmap throws inside the try and both
        // callbacks report errors.
        final Bitmap source = mBitmap;
        final Rect rect = new Rect();
        // Rounds the float frame to whole bitmap pixels.
        mFrame.round(rect);
        final int quality = mCompressQuality;
        final int maxWidth = mOutputMaxWidth;
        final int maxHeight = mOutputMaxHeight;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap cropped = null;
                boolean saved = false;
                try {
                    cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(),
                            rect.height());
                    float scale = 1;
                    // Keeps the aspect ratio while fitting both limits. For example, a 1000×500
                    // crop with a 400×400 maximum gives min(0.4, 0.8) = 0.4, which is 400×200. A
                    // limit applies only when both sizes are positive.
                    if (maxWidth > 0 && maxHeight > 0) {
                        scale = Math.min((float) maxWidth / rect.width(),
                                (float) maxHeight / rect.height());
                    }
                    // Only shrinks, never enlarges; Math.max(1, …) keeps each side at least one
                    // pixel.
                    if (scale < 1) {
                        cropped = Bitmap.createScaledBitmap(cropped,
                                Math.max(1, Math.round(rect.width() * scale)),
                                Math.max(1, Math.round(rect.height() * scale)), true);
                    }
                    OutputStream out = new FileOutputStream(saveUri.getPath());
                    try {
                        // saved is set only when compress reports success, and the stream is
                        // closed even when compress throws.
                        saved = cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // cropCallback can get a bitmap while saveCallback reports an error, when cutting
                // worked but writing the file failed.
                final Bitmap result = cropped;
                final boolean success = saved;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            cropCallback.onError();
                        } else {
                            cropCallback.onSuccess(result);
                        }
                        if (success) {
                            saveCallback.onSuccess(saveUri);
                        } else {
                            saveCallback.onError();
                        }
                    }
                });
            }
        }).start();
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mFrame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    private void fit() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // One uniform scale fits the whole bitmap into the padded area. For example, 2000×1000 in
        // a 1000×1000 area gives 0.5 and mTop = padding + 250, which centres the image.
        mScale = Math.min((float) width / mBitmap.getWidth(), (float) height / mBitmap.getHeight());
        mLeft = getPaddingLeft() + (width - mBitmap.getWidth() * mScale) / 2;
        mTop = getPaddingTop() + (height - mBitmap.getHeight() * mScale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        // Recomputed on each draw, so changes in size or padding need no extra step.
        fit();
        canvas.save();
        canvas.translate(mLeft, mTop);
        canvas.scale(mScale, mScale);
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.restore();

        float right = mLeft + mBitmap.getWidth() * mScale;
        float bottom = mTop + mBitmap.getHeight() * mScale;
        // Frame mapped to view pixels with x * mScale + mLeft.
        RectF f = new RectF(mLeft + mFrame.left * mScale, mTop + mFrame.top * mScale,
                mLeft + mFrame.right * mScale, mTop + mFrame.bottom * mScale);
        // 框外变暗
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        // Four bands (above, below, left and right of the frame) dim the image outside it without
        // covering the frame.
        canvas.drawRect(mLeft, mTop, right, f.top, mPaint);
        canvas.drawRect(mLeft, f.bottom, right, bottom, mPaint);
        canvas.drawRect(mLeft, f.top, f.left, f.bottom, mPaint);
        canvas.drawRect(f.right, f.top, right, f.bottom, mPaint);
        // 边框和四个角
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawRect(f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        float r = 6 * mDensity;
        canvas.drawCircle(f.left, f.top, r, mPaint);
        canvas.drawCircle(f.right, f.top, r, mPaint);
        canvas.drawCircle(f.left, f.bottom, r, mPaint);
        canvas.drawCircle(f.right, f.bottom, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // The mapping is fixed at the start of each gesture so the conversion matches what was
        // drawn; MOVE reuses it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fit();
        }
        // 触点换算成图片像素
        float x = (event.getX() - mLeft) / mScale;
        float y = (event.getY() - mTop) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // 24 dp of slop in bitmap pixels; at density 2 and mScale 0.5 that is 96 pixels.
                float slop = 24 * mDensity / mScale;
                boolean inX = x > mFrame.left - slop && x < mFrame.right + slop;
                boolean inY = y > mFrame.top - slop && y < mFrame.bottom + slop;
                // When a small frame puts both edges inside the slop, left wins over right and top
                // over bottom, so one drag never moves opposite edges.
                mMoveLeft = inY && Math.abs(x - mFrame.left) < slop;
                mMoveRight = inY && !mMoveLeft && Math.abs(x - mFrame.right) < slop;
                mMoveTop = inX && Math.abs(y - mFrame.top) < slop;
                mMoveBottom = inX && !mMoveTop && Math.abs(y - mFrame.bottom) < slop;
                // The whole frame moves only when no edge is hit and the touch lies inside the
                // frame.
                mMoveFrame = !(mMoveLeft || mMoveRight || mMoveTop || mMoveBottom)
                        && mFrame.contains(x, y);
                if (!mMoveFrame && !(mMoveLeft || mMoveRight || mMoveTop || mMoveBottom)) {
                    // A touch outside the frame and its slop is not consumed, so the parent can
                    // handle it.
                    return false;
                }
                mLastX = x;
                mLastY = y;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                int width = mBitmap.getWidth();
                int height = mBitmap.getHeight();
                if (mMoveFrame) {
                    // Clamped so the frame stays on the bitmap: dx can reach at most the left edge
                    // (-left) or the right edge (width - right).
                    mFrame.offset(clamp(dx, -mFrame.left, width - mFrame.right),
                            clamp(dy, -mFrame.top, height - mFrame.bottom));
                } else {
                    // The frame never shrinks below 48 dp on screen, converted to bitmap pixels.
                    float min = 48 * mDensity / mScale;
                    if (mMoveLeft) {
                        mFrame.left = clamp(mFrame.left + dx, 0, mFrame.right - min);
                    }
                    if (mMoveRight) {
                        mFrame.right = clamp(mFrame.right + dx, mFrame.left + min, width);
                    }
                    if (mMoveTop) {
                        mFrame.top = clamp(mFrame.top + dy, 0, mFrame.bottom - min);
                    }
                    if (mMoveBottom) {
                        mFrame.bottom = clamp(mFrame.bottom + dy, mFrame.top + min, height);
                    }
                }
                invalidate();
                return true;
            }
        }
        // UP and CANCEL are consumed without changes; the drag flags are reset on the next DOWN.
        return true;
    }

    /**
     * When the range is empty, max wins over min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }
}
