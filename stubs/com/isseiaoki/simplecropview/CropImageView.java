// Stands in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (not served): the image is shown
// fitted and centred under a crop frame; dragging a corner resizes the frame, dragging inside moves it;
// getCroppedBitmap cuts the image to the frame, rotateImage turns the image by a quarter turn.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This class extends View, unlike SimpleCropView's CropImageView, which extends ImageView, so
 * ImageView methods are not available on it.
 */
public class CropImageView extends View {

    /**
     * Only the two quarter turns exist here, while SimpleCropView's enum also has half and
     * three-quarter turns in both directions.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final float MIN_FRAME = 16f;

    private Bitmap imageBitmap;
    /** The frame in the image's pixels. */
    private final RectF frame = new RectF();
    private final Matrix imageToView = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float scale = 1f;
    private float lastX;
    private float lastY;
    /** 0 none, 1..4 the corner held (left-top, right-top, right-bottom, left-bottom), 5 the whole frame. */
    private int dragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        if (bitmap != null) {
            frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            frame.setEmpty();
        }
        updateMatrix();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public Bitmap getCroppedBitmap() {
        if (imageBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.min(imageBitmap.getWidth() - left, Math.round(frame.width()));
        int height = Math.min(imageBitmap.getHeight() - top, Math.round(frame.height()));
        return Bitmap.createBitmap(imageBitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    public void rotateImage(RotateDegrees degrees) {
        if (imageBitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
                imageBitmap.getHeight(), rotation, true));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        imageToView.reset();
        if (imageBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / imageBitmap.getWidth(), (float) getHeight() / imageBitmap.getHeight());
        imageToView.postScale(scale, scale);
        imageToView.postTranslate((getWidth() - imageBitmap.getWidth() * scale) / 2f,
                (getHeight() - imageBitmap.getHeight() * scale) / 2f);
    }

    private RectF frameOnView() {
        RectF onView = new RectF();
        imageToView.mapRect(onView, frame);
        return onView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null || imageBitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(imageBitmap, imageToView, null);
        RectF image = new RectF(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        imageToView.mapRect(image);
        RectF onView = frameOnView();
        canvas.drawRect(image.left, image.top, image.right, onView.top, shadePaint);
        canvas.drawRect(image.left, onView.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, onView.top, onView.left, onView.bottom, shadePaint);
        canvas.drawRect(onView.right, onView.top, image.right, onView.bottom, shadePaint);
        canvas.drawRect(onView, framePaint);
        float handle = 12f;
        canvas.drawCircle(onView.left, onView.top, handle, framePaint);
        canvas.drawCircle(onView.right, onView.top, handle, framePaint);
        canvas.drawCircle(onView.right, onView.bottom, handle, framePaint);
        canvas.drawCircle(onView.left, onView.bottom, handle, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = grab(x, y);
                lastX = x;
                lastY = y;
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveFrame((x - lastX) / scale, (y - lastY) / scale);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return true;
        }
    }

    private int grab(float x, float y) {
        RectF onView = frameOnView();
        float reach = 24f * getResources().getDisplayMetrics().density;
        float[][] corners = {{onView.left, onView.top}, {onView.right, onView.top},
                {onView.right, onView.bottom}, {onView.left, onView.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i + 1;
            }
        }
        return onView.contains(x, y) ? 5 : 0;
    }

    private void moveFrame(float dx, float dy) {
        float maxX = imageBitmap.getWidth();
        float maxY = imageBitmap.getHeight();
        if (dragging == 5) {
            dx = Math.max(-frame.left, Math.min(maxX - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(maxY - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (dragging == 1 || dragging == 4) {
            frame.left = Math.max(0, Math.min(frame.right - MIN_FRAME, frame.left + dx));
        } else {
            frame.right = Math.min(maxX, Math.max(frame.left + MIN_FRAME, frame.right + dx));
        }
        if (dragging == 1 || dragging == 2) {
            frame.top = Math.max(0, Math.min(frame.bottom - MIN_FRAME, frame.top + dy));
        } else {
            frame.bottom = Math.min(maxY, Math.max(frame.top + MIN_FRAME, frame.bottom + dy));
        }
    }
}
