/*
 * Shows an image through one matrix that starts fitted and centred, then is panned and
 * pinch-zoomed by touch. fitImage rebuilds the matrix whenever the drawable or view size changes,
 * dropping any pan or zoom. onTouchEvent adds translation and scale to it, and getTransForm and
 * getCurrentZoom read it back. Zoom stays between the fitted zoom and five times that.
 */
package utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The image the background eraser draws on: shown fitted and centred, moved and zoomed with two
 * fingers (one finger too while panning is on). getTransForm and getCurrentZoom give the image's
 * place on screen, so a touch at (x, y) is the image pixel ((x - tx) / zoom, (y - ty) / zoom).
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final float[] values = new float[9];
    /**
     * Zoom at which the whole image fits the view; it is the lower bound of pinch zoom, and
     * fitZoom * MAX_ZOOM is the upper bound.
     */
    private float fitZoom = 1f;
    private boolean pan;
    private final PointF lastMid = new PointF();
    private float lastDistance;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, the ImageView does not draw through the matrix passed to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public PointF getTransForm() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        // The matrix only gets uniform scales and translations, so the x scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /** With pan on, one finger moves the image; two fingers always do. */
    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        imageMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // A 540x540 image in a 1080x1920 view gives min(2, 3.56) = 2, so it shows at 1080x1080
            // with tx 0 and ty (1920 - 1080) / 2 = 420.
            fitZoom = Math.min((float) getWidth() / width, (float) getHeight() / height);
            imageMatrix.postScale(fitZoom, fitZoom);
            imageMatrix.postTranslate((getWidth() - width * fitZoom) / 2f, (getHeight() - height * fitZoom) / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lifting finger is left out, so the remaining ones carry on from where they are.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = 0;
        float midX = 0;
        float midY = 0;
        float[] first = new float[4];
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) {
                continue;
            }
            // Only the first two remaining fingers give the pinch distance; all of them give the
            // midpoint.
            if (count < 2) {
                first[count * 2] = event.getX(i);
                first[count * 2 + 1] = event.getY(i);
            }
            midX += event.getX(i);
            midY += event.getY(i);
            count++;
        }
        midX /= count;
        midY /= count;
        float distance = count > 1 ? (float) Math.hypot(first[0] - first[2], first[1] - first[3]) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Any change in finger count resets the baseline, so the midpoint jumping when a
                // finger is added does not move the image.
                lastMid.set(midX, midY);
                lastDistance = distance;
                break;
            case MotionEvent.ACTION_MOVE:
                if (count == 1 && !pan) {
                    break;
                }
                imageMatrix.postTranslate(midX - lastMid.x, midY - lastMid.y);
                if (count > 1 && lastDistance > 0f) {
                    float zoom = getCurrentZoom();
                    // The new zoom is clamped to fitZoom..5 x fitZoom and applied as a ratio about
                    // the midpoint, so the point between the fingers stays put. With fitZoom 2,
                    // zoom 8 and fingers spreading from 200 to 300 apart, 12 is clamped to 10 and
                    // the scale is 1.25.
                    float target = Math.max(fitZoom, Math.min(fitZoom * MAX_ZOOM, zoom * distance / lastDistance));
                    imageMatrix.postScale(target / zoom, target / zoom, midX, midY);
                }
                lastMid.set(midX, midY);
                lastDistance = distance;
                setImageMatrix(imageMatrix);
                break;
            default:
                break;
        }
        // Consuming every event keeps the later moves of a gesture coming to this view.
        return true;
    }
}
