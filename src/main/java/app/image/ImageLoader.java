package app.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a URL into an ImageView off the main thread; on failure the view keeps what
 * it shows.
 */
public class ImageLoader {
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String url, ImageView imageView) {
        imageView.setTag(url);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> {
                        // A recycled row may show another image by now.
                        if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
