/*
 * Both gesture detectors read the same touch stream from the image view, and every zoom goes
 * through setScale, which clamps the value and applies it as view scale. The scale field is the
 * one state shared by the pinch and double-tap paths, so each builds its next value from what the
 * other left.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;

/**
 * Shows the image at the "path" extra on a black screen. Pinch zooms between 1x and 4x, a double
 * tap switches between 1x and 2x, and a single tap closes the screen.
 */
public class ZoomImageActivity extends BaseActivity {

    private SimpleDraweeView ivImage;
    /**
     * Current zoom factor, kept within 1 to 4 by setScale.
     */
    private float scale = 1f;

    @Override
    public int getContentLayout() {
        return R.layout.activity_zoom_image;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ivImage = (SimpleDraweeView) findViewById(R.id.iv_image);
        // FIT_CENTER makes 1x show the whole image; zooming then scales the view itself rather
        // than the drawee's image.
        ivImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        FrescoUtil.loadUrl(getIntent().getStringExtra("path"), ivImage);

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply: at 2x a pinch step of 1.5 asks for 3x; at 3x the same step
                // asks for 4.5 and is held at 4.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        final GestureDetector tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x, such as 3.2 after a pinch, goes back to 1x; only 1x goes to
                // 2x.
                setScale(scale > 1f ? 1f : 2f);
                return true;
            }
        });
        ivImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event goes to both detectors; returning true claims the gesture so the rest
                // of its events keep arriving here.
                scaleDetector.onTouchEvent(event);
                tapDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void setScale(float newScale) {
        // Clamp: a request for 0.6 becomes 1, one for 5 becomes 4.
        scale = Math.max(1f, Math.min(newScale, 4f));
        ivImage.setScaleX(scale);
        ivImage.setScaleY(scale);
    }
}
