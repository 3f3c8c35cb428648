package com.alvetra.masque.simplicity.ui.task;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;

import java.lang.ref.WeakReference;

/**
 * Builds the two-colour background. It expects an Integer[] of the primary colour, then the
 * secondary colour.
 */
public class CustomBackgroundTask extends AsyncTask {

    private final String TAG = "CustomColorBackgroundTask";
    private final WeakReference imageViewRef;

    private Resources resources;

    public CustomBackgroundTask(ImageView imageView, Resources resources) {
        imageViewRef = new WeakReference(imageView);
        this.resources = resources;
        Logger.info(TAG, "onCreate();");

    }

    protected Bitmap buildCustomBackground(Integer... params) {
        //Tint the background with the primary color, then draw the accent layer over it tinted with the secondary color.

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Canvas needs a mutable bitmap; without this flag the Canvas constructor throws.
        options.inMutable = true;

        Bitmap background = BitmapFactory.decodeResource(resources, R.drawable.custom_color_bg_main, options); //use this as our canvas

        Canvas canvas = new Canvas(background);

        Paint paint = new Paint(); //get us a paint instance
        paint.setColorFilter(new LightingColorFilter(params[0], 0)); //set the filter to the primary color
        // Drawing the bitmap onto itself through the filter tints it in place. The primary layer
        // must come first so the accent lands on top.
        canvas.drawBitmap(background, 0, 0, paint); //draw the background to the canvas

        paint.setColorFilter(new LightingColorFilter(params[1], 0)); //set the filter to the secondary color
        Bitmap accent = BitmapFactory.decodeResource(resources, R.drawable.custom_color_bg_accent);
        canvas.drawBitmap(accent, 0, 0, paint);

        // Its pixels are already on the canvas, so the accent can be released. The background is
        // returned and must not be recycled.
        accent.recycle();

        return background;
    }

    protected void showBackground(Bitmap b) {
        Logger.info(TAG, "onPostExecute();");
        if (imageViewRef != null && b != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            if (imageView != null && !b.isRecycled()) {
                imageView.setImageBitmap(b);
                // The view only becomes visible here, after the bitmap is set.
                imageView.setVisibility(View.VISIBLE);
                Logger.info(TAG, "setting image.");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds only when execute is given an Integer[].
        return buildCustomBackground((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object c) {
        showBackground((Bitmap) c);
    }
}
