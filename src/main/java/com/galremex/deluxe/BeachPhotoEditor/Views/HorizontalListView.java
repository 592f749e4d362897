/*
 * Every adapter view is built at once in fillViews and laid side by side from x = 0. The whole row
 * scrolls through the view's own scroll offset, kept within the content's width. A tap is matched
 * to a child by adding that offset to its x. The data observer refills the row whenever the
 * adapter changes, and setAdapter needs a non-null adapter.
 */
package com.galremex.deluxe.BeachPhotoEditor.Views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in a row that scrolls sideways, and reports a tap on one of them
 * as an item click, with itself as the parent.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    public final GestureDetector gestureDetector;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // GestureDetector reports the scroll and tap of a gesture only if onDown returns
                // true.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                // The last child's right edge is the content width, because the children touch
                // from 0.
                int end = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
                // Say the content is 1000 wide, the view 400, scrollX 550 and distanceX 100:
                // min(600, 650) gives 600. When the content is narrower than the view, end minus
                // width is negative and the max holds the row at 0.
                scrollTo(Math.max(0, Math.min(end - getWidth(), getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Adding scrollX turns the tap into content coordinates, the ones child bounds
                // use. A tap at 50 with scrollX 300 hits the child spanning 300 to 356.
                int x = (int) event.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is the adapter position, because fillViews adds child i
                        // for position i.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                // A tap past the last child is no item click.
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            // The old adapter is unhooked so its changes no longer refill this row.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(observer);
        // The scroll returns to the start so a shorter new list is not shown past its end.
        scrollTo(0, 0);
        fillViews();
    }

    public final void fillViews() {
        // Each fill builds every view anew with a null convertView, so nothing is reused and the
        // cost grows with the item count.
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            // addViewInLayout adds without a layout request per child; one requestLayout follows
            // after the loop.
            addViewInLayout(child, i, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unspecified width lets each child keep its own width instead of being squeezed into
        // the row, while the height follows the parent.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A fixed width in the child's params, like the 56 dp thumbnails, becomes an exact
            // spec and so measures to that size.
            child.measure(getChildMeasureSpec(unspecified, 0, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children stay at their content positions; only the scroll offset moves the row.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    /** Items are tapped, not selected. */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
