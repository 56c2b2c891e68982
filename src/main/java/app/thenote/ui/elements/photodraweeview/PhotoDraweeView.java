/*
 * Every touch goes first to the pinch detector and, only while no pinch is running, to the gesture
 * detector. Pinch, drag and fling all edit one Matrix, with keepInside clamping its translation
 * after each change, and onDraw applies that Matrix to the canvas before Fresco draws. The scale
 * field must match the Matrix's zoom, so both are reset together in update.
 */
package app.thenote.ui.elements.photodraweeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco view that shows one image fitted to the view, zoomed by pinch (1x to 3x) and moved by drag while
 * zoomed. A tap goes to the view-tap and photo-tap listeners.
 */
public class PhotoDraweeView extends SimpleDraweeView implements OnScaleDragGestureListener {
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    /**
     * Read only by onScaleEnd, which passes them back to update; drawing does not use them.
     */
    private int imageWidth;
    private int imageHeight;

    private OnViewTapListener viewTapListener;
    private OnPhotoTapListener photoTapListener;
    private OnScaleChangeListener scaleChangeListener;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                PhotoDraweeView.this.onScaleEnd();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the new one, so they are
                // negated to move the image with the finger.
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                PhotoDraweeView.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                if (photoTapListener != null && getWidth() > 0 && getHeight() > 0) {
                    // The tap is mapped back through the zoom, as a fraction of the view.
                    float[] point = {e.getX(), e.getY()};
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    inverse.mapPoints(point);
                    // Example: a 1000x800 view zoomed 2x about its centre has translation (-500,
                    // -400); a tap at (0, 0) maps back to (250, 200) and is reported as 0.25,
                    // 0.25.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this, point[0] / getWidth(), point[1] / getHeight());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    /**
     * Called with the size of the image once it is decoded: the view starts again from the fitted image.
     */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        matrix.reset();
        scale = 1f;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pan, fling and tap are skipped while a pinch runs, so a two-finger move does not also
        // pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The zoom transforms the canvas around Fresco's own fit-center drawing; restoreToCount
        // undoes it for anything drawn after.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x a drag does nothing, so the fitted image stays in place.
        if (scale <= 1f) return;
        matrix.postTranslate(dx, dy);
        keepInside();
    }

    /**
     * Velocity is in pixels per second: a 2000 px/s fling shifts 200 px, then keepInside clamps
     * it.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // A fling moves the zoomed image a tenth of its speed, at once.
        onDrag(velocityX / 10f, velocityY / 10f);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The zoom is clamped to [1, 3] and the matrix gets only the step: at 2.5x a pinch factor
        // of 1.5 asks for 3.75, is held to 3, and the matrix scales by 1.2, which the listener
        // also receives.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = newScale / scale;
        scale = newScale;
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
        if (scaleChangeListener != null) scaleChangeListener.onScaleChange(factor, focusX, focusY);
    }

    @Override
    public void onScaleEnd() {
        // onScale never lets scale fall below 1, so this runs only when a pinch ends at exactly
        // 1x.
        if (scale <= 1f) update(imageWidth, imageHeight);
    }

    /**
     * The zoomed view never leaves a gap at its edges.
     */
    private void keepInside() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Bounds come from the view's size, not the image's: a 1000 px wide view at 2x allows x
        // translation from -1000 to 0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        values[Matrix.MTRANS_X] = Math.max(minX, Math.min(0f, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0f, values[Matrix.MTRANS_Y]));
        matrix.setValues(values);
        invalidate();
    }
}
