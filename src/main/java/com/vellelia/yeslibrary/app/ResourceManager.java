package com.vellelia.yeslibrary.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.vellelia.yeslibrary.app.audio.AudioManager;
import com.vellelia.yeslibrary.ui.css.CSSDocument;
import com.vellelia.yeslibrary.ui.css.CSSParser;
import com.vellelia.yeslibrary.ui.css.Lexer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The solution's resources as the forms use them: CSS documents and images from the solution's
 * Resource folder (both cached until low memory or clear), the sound pool of the mobile
 * definitions, and the audio player and recorder.
 */
public class ResourceManager {
	private final IAppProxy appProxy;
	private final HashMap<String, CSSDocument> cssDocuments = new HashMap<String, CSSDocument>();
	/**
	 * Keyed by absolute path, sized in bytes to an eighth of the heap.
	 */
	private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final SoundPoolManager soundPoolManager = new SoundPoolManager();
	private final AudioManager audioManager = new AudioManager();

	public ResourceManager(IAppProxy appProxy) {
		this.appProxy = appProxy;
	}

	public IAppProxy getAppProxy() {
		return this.appProxy;
	}

	/**
	 * Called once the metadata is loaded: loads the sounds that the mobile definitions list.
	 */
	public void init() {
		this.soundPoolManager.init(this.appProxy.getContext(), this.appProxy.getMetaFactory());
	}

	public void onLowMemory() {
		synchronized (this.cssDocuments) {
			this.cssDocuments.clear();
		}
		this.bitmaps.evictAll();
	}

	public void clear() {
		onLowMemory();
		this.soundPoolManager.release();
		this.audioManager.release();
	}

	public SoundPoolManager getSoundPoolManager() {
		return this.soundPoolManager;
	}

	public AudioManager getAudioManager() {
		return this.audioManager;
	}

	/**
	 * The parsed CSS file, by its path in the Resource folder; null when there is no such file.
	 */
	@Nullable
	public CSSDocument getCSSDocument(String css) throws IOException {
		synchronized (this.cssDocuments) {
			CSSDocument document = this.cssDocuments.get(css);
			if (document == null) {
				File file = AppProxyHelper.getResourceFile(this.appProxy.getContext(), css);
				if (!file.isFile()) {
					return null;
				}
				document = new CSSDocument(file);
				InputStream in = new FileInputStream(file);
				try {
					new CSSParser().document(new Lexer(in), document);
				} finally {
					in.close();
				}
				this.cssDocuments.put(css, document);
			}
			return document;
		}
	}

	/**
	 * An image that a CSS file names relative to its own folder; null when it can't be read.
	 */
	@Nullable
	public Drawable getDrawableByParentPath(@Nullable String parentPath, String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}
		Bitmap bitmap = getBitmap(new File(parentPath, fileName));
		return bitmap == null ? null : new BitmapDrawable(this.appProxy.getResources(), bitmap);
	}

	/**
	 * The decoded image file, cached; null when the file is missing or not an image.
	 */
	@Nullable
	public Bitmap getBitmap(File file) {
		String key = file.getAbsolutePath();
		Bitmap bitmap = this.bitmaps.get(key);
		if (bitmap == null && file.isFile()) {
			bitmap = BitmapFactory.decodeFile(key);
			if (bitmap != null) {
				this.bitmaps.put(key, bitmap);
			}
		}
		return bitmap;
	}
}
