package com.galremex.deluxe.BeachPhotoEditor.MultiTouch;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageTouchListener;

/**
 * An ImageView that is moved with one finger and zoomed with two.
 */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moving and zooming come from this listener, attached once for the view's life.
        ImageTouchListener touchListener = new ImageTouchListener();
        touchListener.setEnabled(true);
        setOnTouchListener(touchListener);
    }

    /** A newly shown picture starts in its place, unscaled and unturned. */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // The view's own offset, scale and rotation are reset after the new picture, so a move or
        // zoom of the previous one does not carry over.
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
        setRotation(0);
    }
}
