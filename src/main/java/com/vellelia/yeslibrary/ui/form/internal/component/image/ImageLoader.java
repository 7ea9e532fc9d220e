/*
 * Loads form images and GIFs through the app proxy's file service and caches them in three places:
 * a static in-memory LRU of URI/bitmap pairs keyed by path, files in the external cache directory,
 * and a SharedPreferences map from path to "uri--size". normalLoad and GIFLoad check the memory
 * cache and otherwise submit a Loader or GIFLoader to a shared two-thread pool, while originalLoad
 * starts its own thread. The worker sends the stored size to the service, either reuses the cached
 * file or writes a new one, records it, caches it and posts the callback on the activity's UI
 * thread. Loads on one instance share the path and callback fields, which the worker reads only
 * when it runs. The Parcelable form keeps only the path and the form key.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.MediaStoreCompat;
import com.vellelia.yeslibrary.common.util.MutableLong;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.util.GIFHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader implements Parcelable {
    /**
     * Marker inside thumbnail keys; download removes it to fetch the original when the server
     * reports the thumbnail missing.
     */
    public static final String THUMBNAIL_STR = "temp" + "\\";//大图标识,用以判断是否需要取原图
    /**
     * 10 * 1024 * 1000 = 10,240,000 bytes, passed to the MediaStoreCompat calls as the size cap
     * for shown bitmaps.
     */
    public static final int ORIGINAL_LIMITED_SIZE = 10 * 1024 * 1000;//原图缓存大小限制 10M

    /**
     * Static, so every instance shares it; capacity is a third of the max heap in bytes, because
     * sizeOf counts each entry by its bitmap's byte count (a 256 MB heap gives 89,478,485).
     */
    private static ImageLruCache imageCaches = new ImageLruCache(((int) Runtime.getRuntime().maxMemory()) / 3);//内存缓存
    /**
     * Static and created lazily from the first context seen; each value is "uri--size" for the
     * key's cached file.
     */
    private static SharedPreferences sp;//路径-进行缓存
    private Context context;
    private final String formKey;

    private Thread thread;
    private String path;

    /**
     * Static pool shared by every instance; threadShutdown stops it for all of them, and the next
     * normalLoad or GIFLoad creates a new one.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(2);

    private final IAppProxy proxy;
    private OnImageCallBack onImageCallBack;//设置或响应callback
    private OnGIFCallBack onGIFCallBack;//设置或响应callback

    /**
     * The preferences are fetched only for the first instance, since sp is static.
     */
    ImageLoader(IAppProxy proxy, String formKey, AppCompatActivity context) {//初始化
        this.context = context;
        this.formKey = formKey;
        this.proxy = proxy;
        if (sp == null) {
            sp = context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE);
        }
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread; on a miss the key is stored
     * in path for the Loader to read.
     */
    void normalLoad(String key, OnImageCallBack callBack) {//下载到缓存 (缩略图)
        Loader loader = new Loader();
        onImageCallBack = callBack;//初始化callBack
        Pair<Uri, Bitmap> pair = imageCaches.get(key);
        if (pair != null) {//优先显示缓存缩略图
            onImageCallBack.onLoadSuccess(pair.first, pair.second);
        } else {
            path = key;

            // Recreates the pool after threadShutdown has stopped it.
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newFixedThreadPool(2);
            }
            if (!executorService.isShutdown()) {
                executorService.submit(loader);
            }
        }
    }

    /**
     * Same flow as normalLoad, but on a dedicated thread, so it is not queued behind pool tasks
     * and is not stopped by threadShutdown.
     */
    void originalLoad(String key, OnImageCallBack callBack) {//在新线程中下载 (原图)
        onImageCallBack = callBack;
        Pair<Uri, Bitmap> pair = imageCaches.get(key);
        if (pair != null) {//优先显示缓存
            onImageCallBack.onLoadSuccess(pair.first, pair.second);
        } else {
            path = key;
            Loader loader = new Loader();
            thread = new Thread(loader);
            thread.start();
        }
    }

    /**
     * A cache hit decodes the Movie from the cached file's path; a pair with no URI gives a null
     * Movie alongside the bitmap.
     */
    void GIFLoad(String key, OnGIFCallBack callBack) {//下载GIF
        onGIFCallBack = callBack;
        GIFLoader gifLoader = new GIFLoader();
        Pair<Uri, Bitmap> pair = imageCaches.get(key);
        if (pair != null) {//优先显示已有缓存缩略图的GIF图
            Movie gif = null;
            if (pair.first != null) {
                gif = Movie.decodeFile(pair.first.getPath());
            }
            onGIFCallBack.onLoadSuccess(gif, pair.second);
        } else {//缓存中不存在
            path = key;
            if (executorService == null || executorService.isShutdown()) {
                executorService = Executors.newFixedThreadPool(2);
            }
            if (!executorService.isShutdown()) {
                executorService.submit(gifLoader);
            }
        }
    }

    private Pair<Uri, Bitmap> doLoadBitmap() {//该方法获取缩略图（包括 显示和cache缓存） 并恢复缩略图缓存
        String s = sp.getString(path, null);//获取保存的缓存文件的URI和file的大小
        String[] arr = new String[]{null, null};
        if (s != null) {
            // The URI comes before "--", the size after; with no entry arr stays {null, null}, so
            // no size is sent.
            arr = s.split("--");
        }
        try {
            // Null here means a network error other than a missing file, and the Loader then makes
            // no callback.
            Pair<Bitmap, Long> pair = download(proxy, formKey, path, arr[1] == null ? null : Long.valueOf(arr[1]));
            if (pair == null) {
                return null;
            }
            Uri uri;
            Bitmap bitmap;
            if (pair.first == null) { //pair.first==null 时取缓存文件的URI
                uri = Uri.parse(arr[0]);
                bitmap = MediaStoreCompat.getLimitedShowBitmap(context, uri, ORIGINAL_LIMITED_SIZE);
                if (bitmap == null) {//没有缓存文件
                    // Removing the entry before recursing makes arr[1] null on the retry.
                    sp.edit().remove(path).apply();
                    return doLoadBitmap();
                }
            } else {
                uri = saveFile(pair.first);//根据Bitmap保存缩略图文件，并返回保存的URI
                bitmap = MediaStoreCompat.getLimitedBitmap(pair.first, ORIGINAL_LIMITED_SIZE);
                // The size recorded here is the value the service wrote into the MutableLong.
                sp.edit().putString(path, uri + "--" + pair.second).apply();//保存缓存的URI以及文件大小-路径
            }

            Pair<Uri, Bitmap> imagePair = new Pair<>(uri, bitmap);//这里就是得到的缩略图
            imageCaches.put(path, imagePair);//缩略图进行缓存

            //返回Pair和缩略图
            return imagePair;//uri是保存的缓存，用于后面显示
        } catch (Exception e) {
            // Any failure, including a missing original rethrown by download, is logged and null
            // is returned, so no callback fires.
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    /**
     * GIFDownload reports a null size when the service's size equals the stored one; the cached
     * file is then decoded as a Movie, otherwise the stream is saved, decoded and its first frame
     * size-limited. The stream is closed on each branch before returning or retrying.
     */
    private Pair<Pair<Uri, Bitmap>, Movie> doLoadGIFBitmap() {
        //获取保存的缓存文件的URI和file的大小   通过哈希表的path键，如果没有，s为空，相当于进行非空判断
        String s = sp.getString(path, null);

        //默认URI和文件大小都为空
        String[] arr = new String[]{null, null};
        if (s != null) {
            arr = s.split("--");
        }
        try {
            //实现GIF图片下载
            Pair<InputStream, Long> pair = GIFDownload(proxy, formKey, path, arr[1] == null ? null : Long.valueOf(arr[1]));

            Pair<Uri, Bitmap> firstPair;
            Movie gif;

            Uri uri;
            Bitmap bitmap;
            //文件大小未变化时找到之前保存的缓存文件，如果不存在，重新执行doLoadGIFBitmap
            if (pair.second == null) {
                //根据s保存的URI转化为URI
                uri = Uri.parse(arr[0]);

                //从缓存文件得到Movie
                gif = Movie.decodeFile(uri.getPath());

                // The cached file can't be decoded: the entry is dropped and the stream closed
                // before the retry, which then sends no stored size.
                if (gif == null) {
                    sp.edit().remove(path).apply();
                    if (pair.first != null) {
                        //先关闭流
                        pair.first.close();
                    }
                    return doLoadGIFBitmap();
                }
                bitmap = GIFHelper.getFirstBitmap(gif);
                if (pair.first != null) {
                    pair.first.close();
                }
            } else {
                //第一次获取到的是文件的流,直接通过saveGIFFile转为 URI
                uri = saveGIFFile(pair.first);
                pair.first.close();//关闭流

                gif = Movie.decodeFile(uri.getPath());

                //直接显示限制大小
                bitmap = MediaStoreCompat.getLimitedBitmap(GIFHelper.getFirstBitmap(gif), ORIGINAL_LIMITED_SIZE);
                // Recorded only after the new file was written, so later loads can send this size
                // and reuse the file.
                sp.edit().putString(path, uri + "--" + pair.second).apply();
            }

            // The memory cache holds the first frame, not the Movie; GIFLoad decodes the Movie
            // again from this URI on a hit.
            firstPair = new Pair<>(uri, bitmap);
            imageCaches.put(path, firstPair);//将uri和bitmap保存到缓冲
            //返回带uri+bitmap 的Pair和Movie
            return new Pair<>(firstPair, gif);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        return null;
    }

    //Bitmap文件下载
    private Pair<Bitmap, Long> download(IAppProxy proxy, String formKey, String key, Long cacheFileSize) throws Exception {

        // Starts at the stored size; the service writes the actual size into it.
        MutableLong fileSize = new MutableLong(cacheFileSize);
        InputStream is = null;
        try {
            is = FileServiceProxyFactory.newServiceProxy(proxy).downloadDataFile(formKey, key, cacheFileSize, fileSize);
            //返回bitmap和文件大小
            return new Pair<>(BitmapFactory.decodeStream(is), fileSize.value);
        } catch (NetWorkException se) {
            // Only a missing thumbnail, one whose key contains THUMBNAIL_STR, falls back to the
            // original. Other network errors reach the null return below.
            if (se.fileNotExistError() || se.getMessage().startsWith("文件不存在")) {
                if (key.contains(THUMBNAIL_STR)) {
                    LogUtils.i("showOriginal", "showOriginal");
                    // The retry keeps cacheFileSize; since replace drops every marker, a missing
                    // original then reaches the rethrow branch.
                    return download(proxy, formKey, key.replace(THUMBNAIL_STR, ""), cacheFileSize);
                } else {
                    throw se;
                }
            }
        } finally {
            // Runs after decoding and after a recursive retry returns, so the stream is closed on
            // every path.
            if (is != null) {
                is.close();
            }
        }
        // Reached only for network errors that are not a missing-file error.
        return null;
    }

    //GIFBitmap文件下载
    private Pair<InputStream, Long> GIFDownload(IAppProxy proxy, String formKey, String key, Long cacheFileSize) throws Exception {
        //获取文件大小
        MutableLong mLong = new MutableLong(cacheFileSize);
        //获取到文件的流
        InputStream is = FileServiceProxyFactory.newServiceProxy(proxy).downloadDataFile(formKey, key, cacheFileSize, mLong);

        //文件大小与缓存一致时，pair.second为空
        return new Pair<>(is, mLong.value.equals(cacheFileSize) ? null : mLong.value);
    }

    /**
     * The cache file for this path: its file name, prefixed with the path's hash so that files of
     * the same name in different folders don't overwrite each other.
     */
    private File cacheFile() {
        // Only the part after the last "/" is kept: "img/a.gif" gives hexhash + "_a.gif", and a
        // path without "/" keeps the whole path because lastIndexOf gives -1 and the substring
        // starts at 0.
        return new File(context.getExternalCacheDir(), Integer.toHexString(path.hashCode()) + "_" + path.substring(path.lastIndexOf("/") + 1));
    }

    //保存缩略图文件
    private Uri saveFile(Bitmap bm) {
        //根据路径获取图片保存到本地
        File f = cacheFile();
        //bitmap不为空进行saveFile保存操作
        if (bm != null) {
            // Write errors are only logged and the URI is still returned, so doLoadBitmap's
            // unreadable-file retry covers a bad file on a later load.
            try {
                //字节流形式保存图片数据转存file
                FileOutputStream out = new FileOutputStream(f);
                // PNG is lossless, so Android ignores the quality value 10.
                try {
                    //以PNG格式压缩保存bitmap
                    bm.compress(Bitmap.CompressFormat.PNG, 10, out);
                } finally {
                    //最后一定要关闭out
                    out.flush();
                    // Closing in finally releases the file even when compress throws.
                    out.close();
                }
            } catch (FileNotFoundException e) {
                LogUtils.printStackTrace(e);
            } catch (IOException e) {
                LogUtils.printStackTrace(e);
            }
        }
        //直接通过文件获取URI
        return Uri.fromFile(f);
    }

    //保存GIF文件
    private Uri saveGIFFile(InputStream stream) {
        OutputStream out = null;
        //获得原图文件
        File f = cacheFile();

        // Copies in 100-byte chunks until read returns -1, writing only the count actually read
        // each time.
        byte[] buffer = new byte[100];
        int byteread;
        try {
            try {
                out = new FileOutputStream(f);
                while ((byteread = stream.read(buffer, 0, 100)) != -1) {
                    out.write(buffer, 0, byteread);
                }
            } catch (IOException e) {
                LogUtils.printStackTrace(e);
            } finally {
                if (out != null) {
                    out.close();
                }
                // Closes the caller's stream as well, even when the copy failed.
                stream.close();
            }
        } catch (IOException e) {
            LogUtils.printStackTrace(e);
        }
        return Uri.fromFile(f);
    }

    /**
     * Lets callers seed the memory cache; a null bitmap is counted as size 1.
     */
    public static void addImageLruCache(Context context, String key, Uri path, Bitmap b) {//外部传入bitmap缓存并保存到内存
        imageCaches.put(key, new Pair<>(path, b));
    }

    /**
     * Removes the memory entry and the path record; the cached file itself stays on disk.
     */
    static void cleanCache(String key, Context context) {//清除指定的内存缓存和路径缓存
        if (sp == null) {
            sp = context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE);
        }
        if (!TextUtils.isEmpty(key)) {
            imageCaches.remove(key);
            sp.edit().remove(key).apply();
        }
    }

    /**
     * Memory only: the path records and files stay, so the next load can send the stored size and
     * reuse the file.
     */
    public static void cleanMemoryCache() {
        imageCaches.evictAll();
    }

    /**
     * Keeps the cached URI and swaps only the bitmap, so the key must already be in the cache.
     */
    protected static void replaceCache(String key, Bitmap b) {//替换缓存中的Bitmap
        if (!TextUtils.isEmpty(key)) {
            Uri path = imageCaches.get(key).first;
            imageCaches.put(key, new Pair<>(path, b));
        }
    }

    /**
     * Because the pool is static, this interrupts tasks for every instance; threads from
     * originalLoad are not affected.
     */
    void threadShutdown() {//首先查看线程池是否已经结束，如果没有，将其结束。
        if (!executorService.isShutdown()) {
            executorService.shutdownNow();
        }
    }

    /**
     * Deletes each recorded file through MediaStoreCompat, then clears every entry; the memory
     * cache is left as it is.
     */
    public static void clearCacheImage(Context context) {//清空保存文件的imageUri
        if (sp == null) {
            sp = context.getSharedPreferences(ImageLoader.class.getName(), Context.MODE_PRIVATE);
        }
        Map<String, ?> all = sp.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            //保存的值为 "URI--文件大小"，只取URI部分
            Uri parse = Uri.parse(entry.getValue().toString().split("--")[0]);
            MediaStoreCompat.deleteImage(context.getContentResolver(), parse);
        }
        sp.edit().clear().apply();
    }

    public static class ImageLruCache extends LruCache<String, Pair<Uri, Bitmap>> {//缓存管理内部类
        ImageLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Pair<Uri, Bitmap> value) {
            // A null bitmap counts as 1 so every entry still has a positive size.
            return value.second != null ? value.second.getByteCount() : 1;
        }
    }

    public interface OnImageCallBack {//此接口由开发者实现，用于返回所需要的数据
        void onLoadSuccess(Uri uri, Bitmap bm);//两个参数：显示的URI和Bitmap
    }

    public interface OnGIFCallBack {//此接口由开发者实现，用于返回所需要的数据（GIF）
        void onLoadSuccess(Movie movie, Bitmap bitmap);//两个参数：Movie和Bitmap缩略图
    }

    /**
     * run is synchronized on the Loader itself, and each load creates a new Loader, so separate
     * loads do not block each other.
     */
    class Loader implements Runnable {//用于显示单张图片的
        @Override
        public synchronized void run() {
            final Pair<Uri, Bitmap> pair = doLoadBitmap();//获取Uri和bitmap
            if (pair != null) { //显示图片并返回缓存

                // The callback is posted to the activity's UI thread; context must be the
                // AppCompatActivity given to the constructor.
                Runnable uiTask = new Runnable() {
                    @Override
                    public void run() {
                        onImageCallBack.onLoadSuccess(pair.first, pair.second);
                    }
                };
                //接下来就是将加载到的图片显示在UI主线程上，以runonUIThread的方式
                ((AppCompatActivity) context).runOnUiThread(uiTask);
            }
        }
    }

    class GIFLoader implements Runnable {//用于显示GIF图片
        @Override
        public synchronized void run() {
            final Pair<Pair<Uri, Bitmap>, Movie> pair = doLoadGIFBitmap();
            if (pair != null) { //显示图片并返回缓存
                Runnable uiTask = new Runnable() {
                    @Override
                    public void run() {
                        Movie gif = pair.second;
                        // pair.first is built non-null by doLoadGIFBitmap, so the callback gets
                        // the Movie and its first-frame bitmap.
                        if (pair.first != null) {
                            onGIFCallBack.onLoadSuccess(gif, pair.first.second);
                        }
                    }
                };
                ((AppCompatActivity) context).runOnUiThread(uiTask);
            }
        }
    }

    public static final Creator<ImageLoader> CREATOR = new Creator<ImageLoader>() {
        //重写方法，就是将一个给定的Parcel    转成一个ImageLoader
        @Override
        public ImageLoader createFromParcel(Parcel source) {
            return new ImageLoader(source);
        }

        //创建其大小为size数组的方法
        @Override
        public ImageLoader[] newArray(int size) {
            return new ImageLoader[size];
        }
    };

    /**
     * Only path and formKey are restored; context and callbacks are not set and proxy is null.
     */
    private ImageLoader(Parcel source) {//将Parcel保存为实例
        path = source.readString();
        formKey = source.readString();
        proxy = null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {//写成目标Parcel流
        // The write order must match the constructor's reads: path first, then formKey.
        dest.writeString(path);
        dest.writeString(formKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
