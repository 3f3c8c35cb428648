/*
 * Writes a bitmap as a PNG under target/screens, relative to the working directory, creating the
 * folder if needed, then prints the file's path.
 */
package com.alvetra.masque.simplicity.start;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the starts put their pictures: target/screens/.
 */
final class Screens {

    static void save(Bitmap picture, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
