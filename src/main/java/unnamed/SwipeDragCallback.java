package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDragCallback extends DragHelper.Callback {
        public final SwipeDismissBehavior behavior;
        /**
         * -1 means no pointer is captured, and tryCaptureView refuses a new capture until release
         * resets it.
         */
        public int activePointerId = -1;
        public int originalLeft;

        public SwipeDragCallback(SwipeDismissBehavior behavior) {
            this.behavior = behavior;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return activePointerId == -1 && behavior.a(child);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (behavior.b != null) {
                behavior.b.a(state);
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top pins the view vertically, so only horizontal movement
            // happens.
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View child, int pointerId) {
            this.activePointerId = pointerId;
            // The left edge at capture is the origin for clamping, fading and the dismiss
            // distance.
            originalLeft = child.getLeft();
            ViewParent parent = child.getParent();
            if (parent != null) {
                // This stops ancestors such as scrolling containers from intercepting the gesture
                // mid-drag.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View child, float velocityX, float velocityY) {
            int targetLeft;
            boolean dismiss = false;
            // This is cleared before settling so a new capture can begin.
            activePointerId = -1;
            int childWidth = child.getWidth();
            if (shouldDismiss(child, velocityX)) {
                // The target is one full width past the origin on the side the view moved toward:
                // with origin 0, width 300 and left -40, the target is -300.
                targetLeft =
                        child.getLeft() < originalLeft
                                ? originalLeft - childWidth
                                : originalLeft + childWidth;
                dismiss = true;
            } else {
                targetLeft = originalLeft;
            }
            // If settling began, the result is posted for later animation frames; otherwise
            // nothing is posted.
            if (behavior.a.settleCapturedViewAt(targetLeft, child.getTop())) {
                ViewCompatHelper.postOnAnimation(child, behavior.new b(child, dismiss));
            } else if (dismiss && behavior.b != null) {
                behavior.b.a(child);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // In RTL layouts the start-to-end and end-to-start ranges are mirrored.
            final boolean isRtl = ViewCompatHelper.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

            int min, max;
            switch (behavior.f) {
                // start to end
                case 0:
                    if (isRtl) {
                        min = originalLeft - child.getWidth();
                        max = originalLeft;
                    } else {
                        min = originalLeft;
                        max = originalLeft + child.getWidth();
                    }
                    break;
                // end to start
                case 1:
                    if (isRtl) {
                        min = originalLeft;
                        max = originalLeft + child.getWidth();
                    } else {
                        min = originalLeft - child.getWidth();
                        max = originalLeft;
                    }
                    break;
                // any direction
                default:
                    min = originalLeft - child.getWidth();
                    max = originalLeft + child.getWidth();
                    break;
            }

            return SwipeDismissBehavior.a(min, left, max);
        }

        @Override
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
            final float startAlphaDistance = originalLeft + (child.getWidth() * behavior.h);
            final float endAlphaDistance = originalLeft + (child.getWidth() * behavior.i);

            if (left <= startAlphaDistance) {
                child.setAlpha(1);
            } else if (left >= endAlphaDistance) {
                child.setAlpha(0);
            } else {
                // We're between the start and end distances
                final float distance =
                        SwipeDismissBehavior.b(
                                startAlphaDistance, endAlphaDistance, left);
                child.setAlpha(
                        SwipeDismissBehavior.a(
                                0f, 1f - distance, 1f));
            }
        }

        public final boolean shouldDismiss(View child, float xvel) {
            // A nonzero fling velocity decides by direction alone and ignores how far the view
            // moved.
            if (xvel != 0f) {
                final boolean isRtl = ViewCompatHelper.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;

                if (behavior.f == 2) {
                    // Any direction: always allow dismissal
                    return true;
                } else if (behavior.f == 0) {
                    // Start to end: only allow dismissal towards the end
                    return isRtl ? xvel < 0f : xvel > 0f;
                } else if (behavior.f == 1) {
                    // End to start: only allow dismissal towards the start
                    return isRtl ? xvel > 0f : xvel < 0f;
                }
            } else {
                // Distance counts in either direction, since only its absolute value is compared.
                int distance = child.getLeft() - originalLeft;

                // The threshold scales with width: if the product rounds to 150 on a 300-wide
                // view, a release 150px off the origin dismisses.
                final int thresholdDistance =
                        Math.round(child.getWidth() * behavior.g);

                return Math.abs(distance) >= thresholdDistance;
            }

            // This is reached only with a nonzero velocity and a mode other than 0, 1 or 2.
            return false;
        }

}
