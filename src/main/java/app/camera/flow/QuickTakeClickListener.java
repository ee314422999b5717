/*
 * Click handler for the quick-take screen, with the action chosen by type. Type 0 asks for
 * permissions, type 1 plays the hint animation, and type 2 passes the overlay settings through two
 * selector steps into a PagerStateConsumer. Any other type toggles the zoom: it animates the
 * linear zoom in ten 30 ms steps, either toward zero or toward 0.5, then updates the zoom label
 * and reports an analytics event named after the scan mode.
 */
package app.camera.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsTracker;
import callback.ZipCombiner;
import app.camera3.CameraController;
import androidx.camera.core.ZoomState;
import camera.ZoomStepConsumer;
import app.dispatch.FieldExtractor;
import logging.LogUtil;
import app.list.SelectorFunction;
import app.camera.preview.PreviewSettings;
import app.camera.ui.MainFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class QuickTakeClickListener implements View.OnClickListener {

   /**
    * 0 to 2 select fixed actions, and every other value runs the zoom toggle.
    */
   public final int type;
   public final QuickTakeFragment owner;


   public QuickTakeClickListener(QuickTakeFragment owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0: {
            QuickTakeFragment fragment = this.owner;
            String[] permissions = QuickTakeFragment.PERMISSIONS;
            Objects.requireNonNull(fragment);
            LogUtil.debug("QuickTakeFragment", "life_cycle", "vOverlayHole");
            fragment.requestPermissions();
            return;
         }
         case 1: {
            QuickTakeFragment fragment = this.owner;
            String[] permissions = QuickTakeFragment.PERMISSIONS;
            fragment.playHintAnimation();
            return;
         }
         case 2: {
            QuickTakeFragment fragment = this.owner;
            String[] permissions = QuickTakeFragment.PERMISSIONS;
            PreviewSettings settings = fragment.getOverlayState();
            // Optional.of throws if getOverlayState returns null, and if either map step returns
            // null the consumer is skipped.
            Optional.of(settings).map(SelectorFunction.PREVIEW_OVERLAY_MODE_SECOND).map(SelectorFunction.CHAIN_NEXT).ifPresent(new PagerStateConsumer(fragment, settings, 0));
            return;
         }
		 default: {
			 QuickTakeFragment fragment = this.owner;
			 CameraController cameraManager = fragment.cameraManager;
			 int zoomType;
			 // With no bound camera the level counts as 0 and gives type 3; any zoom above zero
			 // gives type 2.
			 if ((cameraManager.camera != null ? cameraManager.cameraInfo.getZoomState().getValue().getLinearZoom() : 0.0F) <= 0.0F) {
				 zoomType = 3;
			 } else {
				 zoomType = 2;
			 }
			 CameraController zoomManager = fragment.cameraManager;
			 // Without a camera no animation runs, but the label and the analytics event below are
			 // still updated.
			 if (zoomManager.camera != null) {
				 ZoomState zoomState = zoomManager.cameraInfo.getZoomState().getValue();
				 float linearZoom = zoomState.getLinearZoom();
				 zoomState.getZoomRatio();
				 LogUtil.debug(CameraController.TAG, "ZoomRatio-linearZoom", linearZoom);
				 ArrayList list = new ArrayList<>();
				 // ten animation steps, either down to zero or up to 0.5
				 if (androidx.camera.core.EnumInts.ordinal(zoomType) != 2) {
					 for (int i = 0; i < 10; i++) {
						 // Steps down in even amounts, so starting from 0.4 gives 0.36, 0.32 and
						 // so on, reaching 0.0 on the tenth step.
						 list.add(Float.valueOf(linearZoom - (i + 1.0F) * linearZoom / 10));
					 }
				 } else {
					 float distance = 0.5F - linearZoom;
					 for (int i = 0; i < 10; i++) {
						 // Steps up in even amounts, so starting from 0.2 the distance is 0.3 and
						 // the values are 0.23, 0.26 and so on, up to 0.5.
						 list.add(Float.valueOf((i + 1.0F) * distance / 10 + linearZoom));
					 }
				 }
				 // Zipping with a 30 ms interval releases one zoom value every 30 ms, so the ten
				 // steps take about 300 ms. Each value reaches ZoomStepConsumer on the main
				 // thread.
				 Observable.zip(Observable.fromIterable(list), Observable.interval(30L, TimeUnit.MILLISECONDS), ZipCombiner.INSTANCE)
						 .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZoomStepConsumer(zoomManager, 1));
			 }

			 // The label is set at once to the ratio for the chosen zoom type, before the
			 // animation finishes.
			 fragment.updateZoomText(androidx.camera.core.EnumInts.zoomRatio(zoomType));
			 MainFragment mainFragment = fragment.navigationBarFragment;
			 if (mainFragment != null) {
				 // Sequences 2 and 4 have their own event names and every other value uses the
				 // quick one. No event is sent when there is no navigation bar fragment.
				 int mode = mainFragment.getScanState().sequence;
				 if (mode == 2) {
					 AnalyticsTracker.getInstance().reportEvent("screen_click_change_focus");
				 } else if (mode == 4) {
					 AnalyticsTracker.getInstance().reportEvent("template_click_change_focus");
				 } else {
					 AnalyticsTracker.getInstance().reportEvent("quick_click_change_focus");
				 }
			 }

			 return;
		 }
      }

   }

}
