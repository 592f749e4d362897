/*
 * Copies the crop into a bitmap that can be drawn on, and each touch draws transparent circles
 * into it through a canvas. Done compresses the result to PNG and starts ImageFeather_Activity
 * with the bytes under "image". onCreate has to run before any touch, because it creates the
 * bitmap, the canvas and the eraser's transfer mode.
 */
package com.galremex.deluxe.BeachPhotoEditor.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galremex.deluxe.BeachPhotoEditor.R;

import java.io.ByteArrayOutputStream;

/**
 * Erases the crop's background: what the finger rubs becomes transparent. Done hands the picture
 * on to the feather screen as PNG bytes, which keep the transparency.
 */
public class ImageEraser_Activity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
    public ImageView imageView;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Brush radius on the screen, in pixels. */
    public float brushRadius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // The copy must be mutable, since a Canvas cannot draw into an immutable bitmap. ARGB_8888
        // keeps an alpha channel, so erased pixels become transparent instead of a solid colour.
        bitmap = CropImage_Activity.croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        // CLEAR sets every pixel under the shape to fully transparent, whatever the paint's colour
        // is.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The radius is 16 dp in pixels, so a screen of density 2 gives 32 px.
        brushRadius = 16 * getResources().getDisplayMetrics().density;
        imageView = (ImageView) findViewById(R.id.eraser_image);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this);
        findViewById(R.id.eraser_done).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The touch is taken from the view's coordinates into the bitmap's.
        Matrix toBitmap = new Matrix();
        imageView.getImageMatrix().invert(toBitmap);
        for (int i = 0; i < event.getPointerCount(); i++) {
            // Padding is taken off first because the image matrix works inside the padded content
            // area. Every pointer erases, so two fingers clear two spots.
            float[] point = {event.getX(i) - imageView.getPaddingLeft(), event.getY(i) - imageView.getPaddingTop()};
            toBitmap.mapPoints(point);
            // mapRadius scales the screen radius into bitmap pixels, so the brush keeps its size
            // on screen at any zoom. A picture shown at half size doubles 32 px to 64 bitmap
            // pixels.
            canvas.drawCircle(point[0], point[1], toBitmap.mapRadius(brushRadius), eraser);
        }
        // The view shows this same bitmap, changed in place, so it only needs redrawing.
        imageView.invalidate();
        // Returning true keeps the move events of the gesture coming.
        return true;
    }

    @Override
    public void onClick(View view) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Intent intent = new Intent(this, ImageFeather_Activity.class);
        intent.putExtra("image", stream.toByteArray());
        startActivity(intent);
    }
}
