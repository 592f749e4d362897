package com.galremex.deluxe.BeachPhotoEditor.MultiTouch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageTouchListener;

/**
 * An ImageView that is moved with one finger and zoomed with two.
 */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageTouchListener touchListener = new ImageTouchListener();
        touchListener.setEnabled(true);
        setOnTouchListener(touchListener);
    }
}
