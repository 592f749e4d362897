/*
 * Replacement for SimpleCropView's CropImageView, which no registry here serves. It keeps the
 * bitmap, holds the largest centred frame of the chosen ratio (FREE and FIT_IMAGE: the whole
 * image), draws that frame over the image, rotates by quarter turns and crops the real pixels.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Holds the bitmap and a fixed crop frame: each new bitmap or ratio recomputes the largest centred
 * frame of that ratio, onDraw outlines it, rotation swaps in a turned bitmap and so recentres it,
 * and getCroppedBitmap cuts that frame. Unlike SimpleCropView, whose frame the user drags and
 * resizes, this frame ignores touch.
 */
public class CropImageView extends ImageView {
    public enum CropMode {
        FREE(0, 0), FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private int ratioX, ratioY;
    private final Rect frame = new Rect();
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        updateFrame();
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
    }

    /** A ratio of 0 takes the whole image. */
    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        updateFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    private void updateFrame() {
        if (bitmap != null) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            int frameWidth = width, frameHeight = height;
            if (ratioX > 0 && ratioY > 0) {
                if ((long) width * ratioY > (long) height * ratioX) {
                    frameWidth = Math.max(1, height * ratioX / ratioY);
                } else {
                    frameHeight = Math.max(1, width * ratioY / ratioX);
                }
            }
            int left = (width - frameWidth) / 2, top = (height - frameHeight) / 2;
            frame.set(left, top, left + frameWidth, top + frameHeight);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(frame);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }
}
