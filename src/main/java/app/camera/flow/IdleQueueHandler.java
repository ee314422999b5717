/*
 * Defers camera setup and teardown until the main thread's message queue is idle. Tags 0 and 1
 * initialise a quick-take fragment's camera manager and then let the action bar load the last
 * thumbnail, and tag 1 also sets the zoom label to 1.0. Tag 2 resets the preview and unbinds the
 * action bar views. Every branch returns false, so the handler is removed after one run.
 */
package app.camera.flow;

import android.os.MessageQueue;

import app.ui.base.ViewActionConsumer;
import app.ui.base.ViewCleanupConsumer;
import app.camera.ui.MainActionBarFragment;

import java.util.Optional;

public final class IdleQueueHandler implements MessageQueue.IdleHandler {

	/**
	 * Chooses the branch, and the owner's runtime type must match it, because each branch casts
	 * owner without a check.
	 */
	public final int tag;
	public final Object owner;


	public IdleQueueHandler(QuickTakeFragment fragment, int tag) {
      this.tag = tag;
      owner = fragment;
   }

   public IdleQueueHandler(MainTabListener listener) {
		this.tag = 2;
		owner = listener;
   }

   @Override
   public final boolean queueIdle() {
		switch(this.tag) {
			case 0: {
				QuickTakeFragment fragment = (QuickTakeFragment)this.owner;
				String[] permissions = QuickTakeFragment.PERMISSIONS;
				// The camera manager is initialised before the action bar call, in both this
				// branch and the next.
				fragment.initCameraManager();
				Optional.ofNullable(fragment.actionBarFragment).ifPresent(ViewActionConsumer.LOAD_LAST_THUMBNAIL);
				return false;
			}
			case 1: {
				QuickTakeFragment fragment = (QuickTakeFragment)this.owner;
				String[] permissions = QuickTakeFragment.PERMISSIONS;
				fragment.initCameraManager();
				fragment.updateZoomText(1.0F);
				Optional.ofNullable(fragment.actionBarFragment).ifPresent(ViewCleanupConsumer.LOAD_LAST_THUMBNAIL);
				return false;
			}
			default: {
				MainTabListener listener = (MainTabListener)this.owner;
				// Resets the preview of the listener's quick-take fragment before its action bar
				// views are unbound.
				QuickTakeFragment.resetPreview(listener.fragment);
				MainActionBarFragment actionBarFragment = listener.fragment.actionBarFragment;
				if(actionBarFragment != null) {
					actionBarFragment.unbindViews();
				}
				return false;
			}
		}
   }

}
