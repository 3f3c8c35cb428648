/*
 * Builds a preview icon for a custom color set off the UI thread and shows it in an ImageView. The
 * single string parameter is a JSON object whose bg_color, bg_accent_color,
 * complication_center_color, base_tick_color and base_hand_color entries each tint one drawable
 * layer, painted in that order onto a mutable base bitmap. The shadow layer goes between the
 * accent and the info circles and is drawn untinted. doInBackground runs buildCustomIcon, and
 * onPostExecute passes the drawable to showIcon, which sets it only if the view is still
 * reachable.
 */
package com.alvetra.masque.simplicity.ui.task;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.alvetra.util.Logger;
import com.alvetra.masque.simplicity.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomIconTask extends AsyncTask {

    private final String TAG = CustomIconTask.class.getSimpleName();

    /**
     * Stays null when the task is constructed without a view, in which case showIcon does nothing.
     */
    private WeakReference imageViewRef = null;

    private Resources resources;

    public CustomIconTask(ImageView imageView, Resources resources) {
        if (imageView != null) {
            imageViewRef = new WeakReference(imageView);
        }
        this.resources = resources;
        Logger.info(TAG, "onCreate();");

    }

    protected BitmapDrawable buildCustomIcon(String... params) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The base must be mutable so the Canvas can paint every later layer directly into it.
        options.inMutable = true;

        Bitmap background = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_base, options); //use this as our canvas

        Canvas canvas = new Canvas(background);

        Paint paint = new Paint(); //get us a paint instance

        //params[0] is a serialized JSON object containing the color data.
        try {
            JSONObject customColor = new JSONObject(params[0]);
            Logger.verbose(TAG, "Color config for icon.");
            Logger.verbose(TAG, params[0]);

            paint.setColorFilter(new LightingColorFilter(Color.parseColor(customColor.getString("bg_color")), 0)); //set the filter to the background color
            // Redraws the base bitmap onto its own canvas through the background filter to tint
            // it, and each later layer is painted over it in turn.
            canvas.drawBitmap(background, 0, 0, paint); //draw the background to the canvas

            paint.setColorFilter(new LightingColorFilter(Color.parseColor(customColor.getString("bg_accent_color")), 0)); //set the filter to the background accent color
            Bitmap accent = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_accent);

            canvas.drawBitmap(accent, 0, 0, paint);
            // Each layer bitmap is recycled right after it is drawn, since only the base bitmap is
            // returned.
            accent.recycle();

            // Clearing the filter draws the shadow layer in its own colors.
            paint.setColorFilter(null);
            Bitmap shadows = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_shadows);
            canvas.drawBitmap(shadows, 0, 0, paint);
            shadows.recycle();


            paint.setColorFilter(new LightingColorFilter(Color.parseColor(customColor.getString("complication_center_color")), 0)); //set the filter to the complication center color
            Bitmap infoCircles = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_info_circles);
            canvas.drawBitmap(infoCircles, 0, 0, paint);
            infoCircles.recycle();


            paint.setColorFilter(new LightingColorFilter(Color.parseColor(customColor.getString("base_tick_color")), 0));
            Bitmap ticks = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_ticks);
            canvas.drawBitmap(ticks, 0, 0, paint);
            ticks.recycle();

            paint.setColorFilter(new LightingColorFilter(Color.parseColor(customColor.getString("base_hand_color")), 0));
            Bitmap hands = BitmapFactory.decodeResource(resources, R.drawable.custom_color_icon_hands);
            canvas.drawBitmap(hands, 0, 0, paint);
            hands.recycle();

        } catch (JSONException e) {
            // Malformed JSON or a missing key stops layering at that point. The layers already
            // drawn are kept, and the partly built icon is still returned. For example, with no
            // base_tick_color key, the ticks and hands are never drawn.
            Logger.error(TAG, "Failed to acquire color data from custom color.", e);
        }


        BitmapDrawable tintedDrawable = new BitmapDrawable(background);


        return tintedDrawable;
    }

    protected void showIcon(BitmapDrawable tintedDrawable) {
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
        // The parameters are cast to String[] because callers pass the JSON text in a String
        // array.
        return buildCustomIcon((String[]) params);
    }

    @Override
    protected void onPostExecute(Object bd) {
        showIcon((BitmapDrawable) bd);
    }
}
