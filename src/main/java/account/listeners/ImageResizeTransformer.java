/*
 * Provides three shared Rx mapping steps chosen by an action number. 0 resizes a Bitmap by passing
 * 200 to ImageUtil.resizeImage, 1 converts a Mat with ImageUtil.transImage2Jpg, and 2 resizes with
 * 1600.
 */
package account.listeners;

import android.graphics.Bitmap;

import com.renbelor.aicamera.account.EditAccountActivity;
import app.camera.flow.UserPagerFragment;
import com.renbelor.detect.image.ImageUtil;

import org.opencv.core.Mat;

import io.reactivex.rxjava3.functions.Function;

public final class ImageResizeTransformer implements Function {
	public static final ImageResizeTransformer resize1600Transformer;
	public static final ImageResizeTransformer resize200Transformer;
	public static final ImageResizeTransformer jpgTransformer;
	private final int action;
	
	static {
		resize200Transformer = new ImageResizeTransformer(0);
		jpgTransformer = new ImageResizeTransformer(1);
		resize1600Transformer = new ImageResizeTransformer(2);
	}

	public ImageResizeTransformer(int action) {
		this.action = action;
	}
	
	@Override
	public final Object apply(Object value) {
		switch(action) {
			case 0: {
				// The edit screen's avatar pipeline runs this step and then casts its output to
				// Mat in the next step.
				Bitmap bitmap = (Bitmap) value;
				int defaultValue = EditAccountActivity.DEFAULT_VALUE;
				return ImageUtil.resizeImage(bitmap, 200);
			}
			case 1: {
				return ImageUtil.transImage2Jpg((Mat) value);
			}
			// Any action number other than 0 and 1 takes this 1600 branch.
			default: {
				Bitmap bitmap = (Bitmap) value;
				int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
				return ImageUtil.resizeImage(bitmap, 1600);
			}
		}
	}
}
