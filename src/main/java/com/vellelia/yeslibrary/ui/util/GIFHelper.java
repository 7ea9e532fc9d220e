/*
 * Checks for a gif file name, builds a gif path under the app resource directory, and renders the
 * first or last frame of a Movie into a new ARGB_8888 bitmap the size of the movie.
 */
package com.vellelia.yeslibrary.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;

public class GIFHelper {

    public static boolean isGif(String src) {
        String[] split = src.split("\\.");
        // Only the text after the last dot is compared, case-sensitively: "a.gif" is true, "a.GIF"
        // is false, and a name with no dot is compared whole.
        if (split[split.length - 1].equals("gif")) return true;
        else return false;
    }

    public static String getGifResourcePath(IAppProxy mUiProxy, String src) {
        return AppProxyHelper.getResourcePath(mUiProxy.getContext()).getPath() + "/" + src;
    }

    /**
     * 获取gif图片的第一帧bitmap
     */
    public static Bitmap getFirstBitmap(Movie drawableGif) {
        Bitmap bitmap = Bitmap.createBitmap(drawableGif.width(), drawableGif.height(), Bitmap.Config.ARGB_8888);
        // Time 1 ms is drawn as the first frame, while the last-frame method draws at duration().
        drawableGif.setTime(1);
        Canvas canvas = new Canvas(bitmap);
        drawableGif.draw(canvas, 0, 0);
        canvas.save();
        return bitmap;
    }

    /**
     * 获取gif图片的最后一帧bitmap
     */
    public static Bitmap getLastBitmap(Movie drawableGif) {
        Bitmap bitmap = Bitmap.createBitmap(drawableGif.width(), drawableGif.height(), Bitmap.Config.ARGB_8888);
        drawableGif.setTime(drawableGif.duration());
        Canvas canvas = new Canvas(bitmap);
        drawableGif.draw(canvas, 0, 0);
        canvas.save();
        return bitmap;
    }

}
