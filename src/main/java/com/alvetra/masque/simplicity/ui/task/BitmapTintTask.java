/*
 * Decodes a drawable resource off the UI thread, applies a lighting color filter and sets the
 * result on an ImageView from the UI thread. execute receives an Integer array holding the
 * resource id, then the tint. doInBackground passes it to createTintedDrawable, and onPostExecute
 * hands the drawable to showTintedDrawable. The view is held through a weak reference, so a
 * pending task does not keep a discarded row's view reachable.
 */
package com.alvetra.masque.simplicity.ui.task;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alvetra.util.Logger;

import java.lang.ref.WeakReference;

public class BitmapTintTask extends AsyncTask {
    private final WeakReference imageViewRef;
    private final String TAG = "BitmapTintTask";
    private Resources resources;

    public BitmapTintTask(ImageView imageView, Resources resources) {
        imageViewRef = new WeakReference(imageView);
        this.resources = resources;
        Logger.info(TAG, "onCreate();");
    }

    protected BitmapDrawable createTintedDrawable(Integer... params) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // ALPHA_8 keeps only the alpha channel of the decoded resource.
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        Bitmap icon = BitmapFactory.decodeResource(resources, params[0], options);

        BitmapDrawable swatchBitmapDrawable = new BitmapDrawable(resources, icon);
        // LightingColorFilter multiplies each color channel by the tint and adds 0. For example, a
        // tint of 0xFF8000 keeps red fully, roughly halves green and removes blue.
        LightingColorFilter cf = new LightingColorFilter(params[1], 0);
        swatchBitmapDrawable.setColorFilter(cf);

        Logger.info(TAG, "returning bitmap");

        return swatchBitmapDrawable;
    }

    protected void showTintedDrawable(BitmapDrawable tintedDrawable) {
        Logger.info(TAG, "onPostExecute();");
        if (imageViewRef != null && tintedDrawable != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            // A drawable whose bitmap has already been recycled is not set on the view.
            if (imageView != null && !tintedDrawable.getBitmap().isRecycled()) {
                imageView.setImageDrawable(tintedDrawable);
                Logger.info(TAG, "setting image.");
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return createTintedDrawable((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object tintedDrawable) {
        showTintedDrawable((BitmapDrawable) tintedDrawable);
    }
}
