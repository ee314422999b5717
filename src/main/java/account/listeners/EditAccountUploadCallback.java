/*
 * Carries the arguments for two separate callbacks. As an Rx consumer at the end of the avatar
 * pipeline, it sends the encoded image with the stored nickname, signature and gender to the view
 * model's updateProfile. It observes that result with EditAccountCallback. As a ListenerSet.Event
 * it forwards one position discontinuity to an AnalyticsListener.
 */
package account.listeners;

import com.renbelor.aicamera.account.EditAccountActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The fields hold one of two unrelated argument sets. accept() works only on objects built by the
 * first constructor and invoke() only on those from the second; the other pairing fails with
 * ClassCastException.
 */
public final class EditAccountUploadCallback implements Consumer, ListenerSet.Event {
	private final Object owner;
	private final Object firstArg;
	private final Object secondArg;
	private final int mode;
	
	public EditAccountUploadCallback(EditAccountActivity activity, String nickname, String signature, int gender) {
		this.owner = activity;
		this.firstArg = nickname;
		this.secondArg = signature;
		this.mode = gender;
	}
	
	public EditAccountUploadCallback(AnalyticsListener.EventTime owner, int mode, Player.PositionInfo one,
			Player.PositionInfo two) {
		this.owner = owner;
		this.mode = mode;
		this.firstArg = one;
		this.secondArg = two;
	}
	
	@Override
	public final void accept(Object value) {
		EditAccountActivity activity = (EditAccountActivity) this.owner;
		String nickname = (String) this.firstArg;
		String signature = (String) this.secondArg;
		int gender = this.mode;
		// The cast needs the upstream step to emit a byte array; in EditAccountClickListener that
		// step is MatToImageTransformer.jpgTransformer.
		byte[] imageData = (byte[]) value;
		activity.viewModel.updateProfile(imageData, nickname, signature, gender).observe(activity, new EditAccountCallback(activity, 0));
	}
	
	@Override
	public final void invoke(Object value) {
		AnalyticsListener.EventTime source = (AnalyticsListener.EventTime) this.owner;
		Player.PositionInfo first = (Player.PositionInfo) this.firstArg;
		Player.PositionInfo second = (Player.PositionInfo) this.secondArg;
		AnalyticsListener listener = (AnalyticsListener) value;
		// Both overloads get the same reason value from mode: the first call goes without the two
		// positions, the second with first and second in that order.
		listener.onPositionDiscontinuity(source, this.mode);
		listener.onPositionDiscontinuity(source, first, second, this.mode);
	}
}
