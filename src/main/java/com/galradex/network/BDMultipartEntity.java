/*
 * Counts bytes as the multipart body is written. writeTo wraps the target stream, and each write
 * reports the entity length and the running total to the listener, on the writing thread.
 */
package com.galradex.network;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 보낸 바이트 수를 알려주는 MultipartEntity (사진 업로드 진행률).
 */
public class BDMultipartEntity extends MultipartEntity {

	public interface OnUploadProgressListener {
		void transferred(long totalSize, long transferedBytes);
	}

	private final OnUploadProgressListener listener;

	public BDMultipartEntity(OnUploadProgressListener listener) {
		// Uses browser-compatible mode with a null boundary, which the library then generates, and
		// UTF-8 for text parts.
		super(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
		this.listener = listener;
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, getContentLength(), listener));
	}

	private static class CountingOutputStream extends FilterOutputStream {
		private final OnUploadProgressListener listener;
		private final long total;
		private long transferred = 0;

		CountingOutputStream(OutputStream out, long total, OnUploadProgressListener listener) {
			super(out);
			this.total = total;
			this.listener = listener;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			// Forwards the chunk in one call instead of FilterOutputStream's byte-by-byte loop,
			// and reports once per chunk. For example, a total of 10000 written in 4096-byte
			// chunks reports 4096, 8192, 10000.
			out.write(b, off, len);
			transferred += len;
			if (listener != null) listener.transferred(total, transferred);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			if (listener != null) listener.transferred(total, transferred);
		}
	}
}
