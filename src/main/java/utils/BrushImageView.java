package utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The background eraser's cursor, laid over the image: a circle of the brush's radius drawn offset
 * pixels above the finger at (centerX, centerY), where the erasing happens, and a dot at the finger.
 */
public class BrushImageView extends View {

    public float offset;
    public float centerX;
    public float centerY;
    public float radius;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fingerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushImageView(Context context) {
        this(context, null);
    }

    public BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3f);
        ringPaint.setColor(Color.RED);
        fingerPaint.setColor(Color.argb(160, 255, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0f) {
            return;
        }
        canvas.drawCircle(centerX, centerY - offset, radius, ringPaint);
        canvas.drawLine(centerX, centerY - offset + radius, centerX, centerY, ringPaint);
        canvas.drawCircle(centerX, centerY, 8f, fingerPaint);
    }
}
