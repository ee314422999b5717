/*
 * Provides two shared Rx mapping steps over an OpenCV Mat. 0 returns the output of
 * ImageUtil.transImage2Jpg. Any other number wraps that output in a CVImage, with the Mat's column
 * and row counts as width and height.
 */
package account.listeners;

import app.camera.flow.UserPagerFragment;
import com.renbelor.detect.image.ImageUtil;
import com.renbelor.detect.image.bean.CVImage;

import org.opencv.core.Mat;

import io.reactivex.rxjava3.functions.Function;

public final class MatToImageTransformer implements Function {
	public static final MatToImageTransformer cvImageTransformer;
	public static final MatToImageTransformer jpgTransformer;
	private final int action;
	
	static {
		jpgTransformer = new MatToImageTransformer(0);
		cvImageTransformer = new MatToImageTransformer(1);
	}
	
	public MatToImageTransformer(int action) {
		this.action = action;
	}
	
	@Override
	public final Object apply(Object value) {
		switch(action) {
			case 0: {
				return ImageUtil.transImage2Jpg((Mat) value);
			}
			default: {
				Mat mat = (Mat) value;
				int tabIndex = UserPagerFragment.TAB_INDEX_DEFAULT;
				CVImage image = new CVImage();
				image.setData(ImageUtil.transImage2Jpg(mat));
				image.setWidth(mat.cols());
				image.setHeight(mat.rows());
				// Release comes after the encode and the size reads, because both use the Mat.
				// After this branch the caller must not use the Mat again; the action 0 branch
				// does not release it.
				mat.release();
				return image;
			}
		}
	}
}
