/*
 * Inflates an image-pair layout. When the arguments carry an OverlayFragmentBean, read through
 * OVERLAY_ARGS, it passes the bean to an ActionConsumer built for this fragment. Without arguments
 * or a bean, the view stays as inflated.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageFilterPairBindingBase;
import app.dispatch.ActionConsumer;
import app.refs.MethodRefs;
import app.ui.base.BaseFragment;

import com.renbelor.aicamera.navigation.bean.OverlayFragmentBean;

import java.util.Optional;

public class OverlayImageFragment extends BaseFragment {

    public static final int DEFAULT_STATE;

    public ImageFilterPairBindingBase binding;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131558466, null, false, null);

        Optional.ofNullable((OverlayFragmentBean) Optional.ofNullable(getArguments())
                .map(MethodRefs.OVERLAY_ARGS)
                .orElse(null)).ifPresent(new ActionConsumer(this));

        return binding.getRoot();
    }
}
