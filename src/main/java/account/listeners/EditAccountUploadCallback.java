package account.listeners;

import com.renbelor.aicamera.account.EditAccountActivity;

import zb.f_2;

/**
 * The fields hold one of two unrelated argument sets. accept() works only on objects built by the
 * first constructor and e() only on those from the second; the other pairing fails with
 * ClassCastException.
 */
public final class EditAccountUploadCallback implements f_2, f9.p_2.a_2 {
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
	
	public EditAccountUploadCallback(m7.b_2.a_2 owner, int mode, com.google.android.exoplayer2.b0_2.e_2 one,
			com.google.android.exoplayer2.b0_2.e_2 two) {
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
		// value is the JPEG-encoded avatar produced by the upload chain.
		byte[] imageData = (byte[]) value;
		activity.viewModel.updateAccount(imageData, nickname, signature, gender).observe(activity, new EditAccountCallback(activity, 0));
	}
	
	@Override
	public final void e(Object value) {
		m7.b_2.a_2 source = (m7.b_2.a_2) this.owner;
		com.google.android.exoplayer2.b0_2.e_2 first = (com.google.android.exoplayer2.b0_2.e_2) this.firstArg;
		com.google.android.exoplayer2.b0_2.e_2 second = (com.google.android.exoplayer2.b0_2.e_2) this.secondArg;
		m7.b_2 listener = (m7.b_2) value;
		listener.I();
		listener.Z();
	}
}
