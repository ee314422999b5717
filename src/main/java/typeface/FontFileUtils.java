package typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Helpers that copy font data into files under the cache directory and map font content from a Uri
 * into memory.
 */
public class FontFileUtils {

	/**
	 * Saves the content of a raw resource into a file.
	 *
	 * @return true if the operation was successful, false otherwise.
	 */
	public static boolean copyRawResource(File outputFile, Resources resources, int resourceId) {
		// Kept outside the try so the finally block can close the stream whether or not the copy
		// succeeds. Close errors are ignored.
		InputStream resourceStream = null;
		try {
			resourceStream = resources.openRawResource(resourceId);
			return copyStreamToFile(outputFile, resourceStream);
		} finally {
			try {
				if (resourceStream != null) {
					resourceStream.close();
				}
			} catch (IOException resourceStreamCloseError) {
			}
		}
	}

	/**
	 * Saves the content of a stream into a file.
	 *
	 * @return true if the operation was successful, false otherwise.
	 */
	public static boolean copyStreamToFile(File outputFile, InputStream inputStream) {
		// Disk writes are allowed for the duration of the copy. The previous policy is restored in
		// finally, on success and on failure alike.
		StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
		FileOutputStream outputStream = null;
		try {
			// false truncates an existing file rather than appending to it.
			outputStream = new FileOutputStream(outputFile, false);
			byte[] buffer = new byte[1024];
			int readLength = 0;
			// read returns -1 only at end of stream. Writing just readLength bytes keeps stale
			// bytes from an earlier, longer read out of the file.
			while ((readLength = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readLength);
			}
			return true;
		} catch (IOException e) {
			Log.e("TypefaceCompatUtil",
				"Error copying resource contents to temp file: " + e.getMessage());
			return false;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
			}
			StrictMode.setThreadPolicy(threadPolicy);
		}
	}

	/**
	 * Creates a new empty file in {@code context.getCacheDir()}, or returns null if none could be created.
	 */
	public static File createTempFontFile(Context context) {
		File cacheDir = context.getCacheDir();
		if (cacheDir == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder().append(".font");
		// The pid and tid in the prefix keep names from different processes and threads apart,
		// e.g. ".font1234-5678-".
		builder.append(android.os.Process.myPid())
				.append("-")
				.append(android.os.Process.myTid())
				.append("-");
		String prefix = builder.toString();

		// Up to 100 suffixes are tried. createNewFile returns false when the name already exists,
		// so the loop moves on, and null is returned after 100 misses.
		for (int i = 0; i < 100; ++i) {
			File file = new File(cacheDir, prefix + i);
			try {
				if (file.createNewFile()) {
					return file;
				}
			} catch (IOException e) {
				// Do nothing. We retry with new file name.
			}
		}

		return null;
	}

	/**
	 * Maps the font data behind a Uri into a read-only buffer.
	 */
	public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
		final ContentResolver resolver = context.getContentResolver();
		try (ParcelFileDescriptor parcelFileDescriptor =
					 resolver.openFileDescriptor(uri, "r", cancellationSignal)) {
			// openFileDescriptor may return null. This is reported the same way as an I/O failure.
			if (parcelFileDescriptor == null) {
				return null;
			}
			try (FileInputStream fileInputStream =
						 new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
				final FileChannel fileChannel = fileInputStream.getChannel();
				final long fontSize = fileChannel.size();
				// Maps the whole file read-only. The mapping stays valid after the stream and
				// descriptor are closed by try-with-resources.
				final MappedByteBuffer fontBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY,
					0, fontSize);
				return fontBuffer;
			}
		} catch (IOException e) {
			return null;
		}
	}
}
