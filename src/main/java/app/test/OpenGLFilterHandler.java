/*
 * Runs a batch filter test over every image in an asset directory as a chain of messages. Message
 * 100 lists the directory into the activity's assetDir and assetFiles, then sends 101 with index
 * 0. Each 101 decodes that file, renders it through every FilterType with a fresh BitmapCapture,
 * saves side-by-side images, then sends 101 for the next index. The chain ends once the index
 * reaches the file count. The steps share state only through activity fields, so 101 depends on
 * 100 having filled them first.
 */
package app.test;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renbelor.aicamera.test.OpenGLTestActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.screen.ScreenshotSaver;
import app.filter.FilterConfig;
import filter.FilterType;
import camera.gl.BitmapCapture;
import camera.gl.GlFilterPipeline;
import app.log.DebugLog;
import app.util2.CommonUtils;

/**
 * handleMessage runs on the thread of the Looper passed in, so the capture work for this handler
 * happens there.
 */
public class OpenGLFilterHandler extends Handler {
	
	public final OpenGLTestActivity activity;
	
	public OpenGLFilterHandler(OpenGLTestActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Start: list the asset directory and begin with its first file
			case 100: {
				String dir = (String) msg.obj;
				DebugLog.log("OpenGLTestActivity", "processOpenGLFilter", "startProcessOpenGL", dir);
				activity.assetDir = dir;
				AssetManager assets = activity.getResources().getAssets();
				String[] files;
				try {
					// On IOException files becomes null, and the chain starts only if
					// CommonUtils.isNotEmptyArray accepts the array.
					files = assets.list(dir);
				} catch (IOException e) {
					e.printStackTrace();
					files = null;
				}
				activity.assetFiles = files;
				if (CommonUtils.isNotEmptyArray(files)) {
					Handler handler = activity.cameraHandler;
					// Without a cameraHandler the chain is never started, though assetFiles is
					// still stored.
					if (handler != null) {
						Message next = handler.obtainMessage(101);
						next.arg1 = 0;
						// The chain continues on activity.cameraHandler, read again at each step, not
						// necessarily on this instance.
						activity.cameraHandler.sendMessage(next);
					}
				}
				break;
			}
			// Run every filter on the file at arg1, save the results, then continue with the next file
			case 101: {
				int index = msg.arg1;
				DebugLog.log("OpenGLTestActivity", "processOpenGLFilter", "currentIndex", index);
				// This bounds check is what ends the chain: with 3 files, the message for index 3
				// does nothing and sends no further message.
				if (index >= 0 && index < activity.assetFiles.length) {
					String outputDir = ScreenshotSaver.getScreenshotDir(activity, "opengl_test");
					String fileName = activity.assetFiles[index];
					DebugLog.log("OpenGLTestActivity", "processOpenGLFilter", "assetsPath", fileName);
					// Example: assetDir "samples" and file "a.jpg" give "samples/a.jpg" with
					// Android's "/" separator.
					String assetPath = String.format("%s%s%s", activity.assetDir, File.separator, fileName);
					AssetManager assets = activity.getResources().getAssets();
					Bitmap source = null;
					try {
						InputStream stream = assets.open(assetPath);
						source = BitmapFactory.decodeStream(stream);
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					FilterType[] types = FilterType.values();
					int count = 0;
					for (FilterType type : types) {
						// The shared FilterConfig is set again before each filter: enabled off,
						// and a strength of 1.0 put for its current entry.
						FilterConfig config = FilterConfig.getInstance();
						config.enabled = false;
						config.strengths.put(config.current, 1.0F);
						// A new capture sized to the source is built for each filter, read through
						// getBitmap, then destroyed before the next filter.
						activity.bitmapCapture = new BitmapCapture(activity, source.getWidth(), source.getHeight());
						activity.bitmapCapture.threadOwner = activity.handlerThread.getName();
						GlFilterPipeline pipeline = activity.bitmapCapture.pipeline;
						if (pipeline != null) {
							// When the capture has no pipeline, setFilterType is skipped for this
							// filter.
							pipeline.setFilterType(type);
						}
						activity.bitmapCapture.setBitmap(source);
						Bitmap filtered = activity.bitmapCapture.getBitmap();
						activity.bitmapCapture.destroy();
						// count only feeds this log line.
						DebugLog.log("OpenGLTestActivity", "processOpenGLFilter", count, filtered.getWidth());
						count++;
						StringBuffer path = new StringBuffer().append(outputDir);
						String separator = File.separator;
						// Each filter writes to its own folder, outputDir/folderName/fileName, so
						// the same file name appears once per filter folder.
						path.append(separator).append(type.folderName).append(separator).append(fileName);
						// Worked size: a 640x480 source and a 320x240 result give a 960x480 image,
						// the width summed and the height the taller of the two.
						int width = source.getWidth();
						// Original on the left, filtered result on the right
						Bitmap combined = Bitmap.createBitmap(filtered.getWidth() + width,
								Math.max(source.getHeight(), filtered.getHeight()), Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(combined);
						canvas.drawBitmap(source, 0.0F, 0.0F, null);
						canvas.drawBitmap(filtered, source.getWidth(), 0.0F, null);
						ScreenshotSaver.saveBitmapToFile(combined, path.toString());
						// Both per-filter bitmaps are recycled after saving, while the source is
						// kept until every filter has run.
						filtered.recycle();
						combined.recycle();
					}
					source.recycle();
					// The next file is queued as a new message instead of looping here, so each
					// file is handled in a separate message.
					int nextIndex = index + 1;
					Handler handler = activity.cameraHandler;
					if (handler != null) {
						Message next = handler.obtainMessage(101);
						next.arg1 = nextIndex;
						activity.cameraHandler.sendMessage(next);
					}
				}
				break;
			}
		}
	}
}
