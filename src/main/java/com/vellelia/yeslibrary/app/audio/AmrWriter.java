/*
 * Encodes PCM chunks to AMR and appends them to a file, using android.media.AmrInputStream looked
 * up by reflection. The constructor opens the file and writes the AMR header, closing the file
 * again if the class or its methods cannot be found. Each write converts one chunk, and release
 * closes the file and any stream left open.
 */
package com.vellelia.yeslibrary.app.audio;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class AmrWriter extends AudioWriter {

	private FileOutputStream out;
	private byte[] buf;
	private final Constructor<?> amrStreamConstructor;
	private Object amrStream;
	private final Method read;
	private final Method close;
	private int len;

	public AmrWriter(String fileName) throws Exception {
		this.buf = new byte[1024];
		this.out = new FileOutputStream(fileName);
		try {
			Class<?> cls = Class.forName("android.media.AmrInputStream");
			this.amrStreamConstructor = cls.getConstructor(InputStream.class);
			this.read = cls.getMethod("read", byte[].class, int.class, int.class);
			this.close = cls.getMethod("close");
			// "#!AMR" followed by a newline is the magic header of a single-channel AMR file.
			byte[] header = new byte[]{'#', '!', 'A', 'M', 'R', '\n'};
			this.out.write(header);
		} catch (Exception e) {
			this.out.close();
			this.out = null;
			throw e;
		}
	}

	@Override
	public void write(byte[] buffer, int size) throws Exception {
		// Each call converts the first size bytes through a fresh stream; the field lets release
		// close it if conversion fails midway.
		this.amrStream = this.amrStreamConstructor.newInstance(new ByteArrayInputStream(buffer, 0, size));
		// Reads until read returns 0 or less, appending each encoded block to the file.
		while ((this.len = ((Integer) this.read.invoke(this.amrStream, this.buf, 0, size)).intValue()) > 0) {
			this.out.write(this.buf, 0, this.len);
		}
		this.close.invoke(this.amrStream);
		this.amrStream = null;
	}

	@Override
	public void release() throws Exception {
		if (this.out != null) {
			this.out.close();
			this.out = null;
		}
		if (this.amrStream != null) {
			this.close.invoke(this.amrStream);
			this.amrStream = null;
		}
	}
}
