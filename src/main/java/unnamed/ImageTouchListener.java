/*
 * Each event while enabled is copied, mapped by the view's matrix, and either moves or pinches the
 * view relative to a stored baseline or records a new baseline through start. Disabled, it returns
 * false so the view handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; two fingers scale and turn it about its centre.
 * Touches are read in the parent's coordinates, so the view's own moves do not feed back.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public boolean enabled;
    /**
     * Finger count at the last baseline; 0 makes the next move take a fresh baseline.
     */
    public int pointers;
    public float lastX, lastY;
    public float startSpacing, startAngle, startScale, startRotation;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent touch) {
        if (!enabled) {
            return false;
        }
        // Works on a copy so the transform does not change the event the framework passes on; the
        // copy is recycled before returning.
        MotionEvent event = MotionEvent.obtain(touch);
        event.transform(view.getMatrix());
        int count = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pointers == 1 && count == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (pointers > 1 && count > 1) {
                    // Relative to the pinch start: startScale 1, start spacing 200 px, now 300 px
                    // gives 1.5.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Adds how far the line between the fingers has turned: 90 degrees at start,
                    // 120 now adds 30.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    // The finger count differs from the baseline, so this move only sets a new
                    // baseline instead of jumping.
                    start(view, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger may be the first one: the next move starts afresh.
                pointers = 0;
                break;
            default:
                // Down, pointer down, up and cancel all reset the baseline from the current
                // fingers.
                start(view, event);
        }
        event.recycle();
        return true;
    }

    public final void start(View view, MotionEvent event) {
        pointers = event.getPointerCount();
        lastX = event.getX();
        lastY = event.getY();
        if (pointers > 1) {
            // The 1 px floor keeps the scale division finite when both fingers start at the same
            // spot.
            startSpacing = Math.max(1f, spacing(event));
            startAngle = angle(event);
            startScale = view.getScaleX();
            startRotation = view.getRotation();
        }
    }

    public static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
