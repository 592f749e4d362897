/*
 * One Matrix holds the sticker's position, size and turn. Drawing, the handle positions from
 * corners() and hit tests through its inverse all derive from it. placeIfNeeded sets the starting
 * matrix once, from onLayout or onDraw, as soon as the view has a width, and setBitmap clears that
 * flag. Between touch events, mode keeps the gesture kind and lastX and lastY keep the previous
 * point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo: its bitmap is drawn through a matrix that a drag moves and the
 * bottom-right handle scales and turns. In edit mode a frame and two handles show; the top-left
 * handle deletes. Touches beside the bitmap pass on to the views below.
 */
public class StickerView extends View {
    public interface StickerListener {
        void onDelete();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }

    public static final int NONE = 0, DRAG = 1, TURN = 2;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean placed;
    public boolean editMode;
    public StickerListener listener;
    public int mode = NONE;
    public float lastX, lastY;
    public final float handleRadius;
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint turnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        turnPaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing placed makes the next layout or draw re-centre and re-scale for the new bitmap,
        // dropping earlier moves.
        placed = false;
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    /** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    public float[] corners() {
        // Mapping the bitmap's own bounds through the matrix gives their screen positions after
        // any move, scale or turn, as four x,y pairs.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** A new sticker starts in the middle, at most half as wide as the view. */
    public final void placeIfNeeded() {
        // A width of 0 means no layout yet, so placement waits; the flag stops later layouts from
        // undoing the user's moves.
        if (!placed && bitmap != null && getWidth() > 0) {
            float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
            matrix.setScale(scale, scale);
            // Example: a 400 px bitmap in a 600 px view scales by min(1, 300/400) = 0.75 to 300
            // px, with left (600 - 300) / 2 = 150; smaller bitmaps keep scale 1.
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
            placed = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        placeIfNeeded();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        placeIfNeeded();
        if (!placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (editMode) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, turnPaint);
        }
    }

    public final boolean near(float x, float y, float pointX, float pointY) {
        // The hit area is 1.5 times the drawn radius, so a touch within 18 dp of a handle counts.
        return Math.hypot(x - pointX, y - pointY) <= handleRadius * 1.5f;
    }

    public final boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // The inverse turns the touch into bitmap pixel coordinates, so a plain rectangle test
        // works at any turn or scale.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, so where it overlaps the bitmap a tap
                // deletes; lastX and lastY are not updated on this path.
                if (editMode && near(x, y, c[0], c[1])) {
                    listener.onDelete();
                    return true;
                }
                if (editMode && near(x, y, c[4], c[5])) {
                    mode = TURN;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (!editMode) {
                        listener.onSelect(this);
                        bringToFront();
                        listener.onBringToFront(this);
                    }
                } else {
                    // Declining the DOWN means no further events of this gesture come here, and
                    // views below get the touch.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // The handle's distance from the centre scales the sticker, its angle turns it.
                    float centerX = (c[0] + c[4]) / 2, centerY = (c[1] + c[5]) / 2;
                    double before = Math.hypot(lastX - centerX, lastY - centerY);
                    double after = Math.hypot(x - centerX, y - centerY);
                    // A zero distance would divide by zero or leave the angle undefined, so a
                    // finger exactly on the centre changes nothing.
                    if (before > 0 && after > 0) {
                        // Example: moving from 100 to 150 px off the centre scales by 1.5, and
                        // going from straight right to straight below turns by 90 degrees.
                        float scale = (float) (after / before);
                        matrix.postScale(scale, scale, centerX, centerY);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX) - Math.atan2(lastY - centerY, lastX - centerX)), centerX, centerY);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
