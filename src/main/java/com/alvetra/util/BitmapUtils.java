package com.alvetra.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * Calculates an integer that is a power of 2 based on the difference
     * between the height and width of the source image and the height and
     * width of the target image.
     *
     * @param options the image to resize
     * @param reqWidth the target width (in pixels)
     * @param reqHeight the target height (in pixels)
     * @return the calculated size (1 for no change, 2 for half, 4 for a quarter, etc)
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int sampleSize = 1;
        int inputHeight = options.outHeight;
        int inputWidth = options.outWidth;

        // A source already within the target on both sides keeps 1, so it is decoded at full size.
        if (inputHeight > reqHeight || inputWidth > reqWidth) {

            int halfInputHeight = inputHeight / 2;
            int halfInputWidth = inputWidth / 2;

            // Doubles while half the source, divided by the current size, is still larger than the
            // target in both dimensions, so the decoded image stays above the target on each side.
            // Example: 1000x800 to 100x100 gives halves 500x400, then 1 to 2 to 4, and stops
            // because 100 is not greater than 100; the decode is 250x200.
            while ((halfInputHeight / sampleSize) > reqHeight && (halfInputWidth / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Takes an unscaled bitmap resource and decodes a downsampled version of it.
     *
     * @param resources application resources
     * @param resourceId the bitmap resource id
     * @param targetSize the target size in pixels
     * @return the scaled bitmap
     */
    public static Bitmap decodeSampledBitmap(Resources resources, int resourceId, int targetSize) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight, without
        // allocating pixels. calculateInSampleSize needs those sizes before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, targetSize, targetSize);
        options.inDither = true;

        // This must be reset to false, or the second decode also returns no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    /**
     * Takes an unscaled bitmap resource and decodes a downsampled version of it.
     *
     * @param resources application resources
     * @param resourceId the bitmap resource id
     * @param targetSize the target size in pixels
     * @param config the BitmapFactory.Options.inPreferredConfig to use
     * @return the scaled bitmap
     */
    public static Bitmap decodeSampledBitmap(Resources resources, int resourceId, int targetSize, Bitmap.Config config) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, targetSize, targetSize);
        options.inDither = true;
        options.inPreferredConfig = config;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resourceId, options);
    }
}
