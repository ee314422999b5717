/*
 * A stateless Rx mapping step, shared through INSTANCE, that casts its input to a Bitmap and
 * returns ImageUtil.resizeImage with 1000 as the size argument.
 */
package account.listeners;

import android.graphics.Bitmap;

import com.renbelor.aicamera.account.FeedbackActivity;
import com.renbelor.detect.image.ImageUtil;

public final class ImageResizeFunction implements io.reactivex.rxjava3.functions.Function {
    
    public static final ImageResizeFunction INSTANCE = 
        new ImageResizeFunction();

    @Override
    public final Object apply(Object inputObj) {
        Bitmap bitmap = (Bitmap) inputObj;
        
        int DEFAULT_VALUE = FeedbackActivity.DEFAULT_VALUE;
        
        return ImageUtil.resizeImage(bitmap, 1000);
    }
}
