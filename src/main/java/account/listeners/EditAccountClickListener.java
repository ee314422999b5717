/*
 * Handles clicks on the profile edit screen: 0 closes it, 1 and 2 start the image picker, and 3
 * checks and submits the form. 4 checks the male radio button and any other number the female one.
 * Submission takes one of two paths, with or without a new image, and both end in
 * EditAccountCallback.
 */
package account.listeners;

import android.text.TextUtils;
import android.view.View;

import com.renbelor.aicamera.account.EditAccountActivity;

import java.util.concurrent.Executors;

public final class EditAccountClickListener implements View.OnClickListener {
	private final int action;
	private final EditAccountActivity activity;
	
	public EditAccountClickListener(EditAccountActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int action = this.action;
		// Holds the picker's input, 100, for actions 1 and 2; action 3 reuses it for the gender
		// code.
		Integer value = 100;
		switch(action) {
			case 0: {
				EditAccountActivity activity = this.activity;
				int defaultValue = EditAccountActivity.DEFAULT_VALUE;
				activity.finish();
				return;
			}
			case 1: {
				this.activity.pickImageLauncher.launch(value, null);
				return;
			}
			case 2: {
				this.activity.pickImageLauncher.launch(value, null);
				return;
			}
			case 3: {
				EditAccountActivity activity = this.activity;
				String nickname = activity.binding.emailInput.getText().toString();
				// The emailInput text is the required field: when it is empty, the same resource
				// toast appears as for a missing gender choice. The nameInput text may be empty.
				if(!TextUtils.isEmpty(((CharSequence) nickname))) {
					String signature = activity.binding.nameInput.getText().toString();
					// The first radio id maps to gender 1 and the second to 2. With no button
					// checked the id matches neither, so the toast is shown and nothing is sent.
					switch(activity.binding.genderGroup.getCheckedRadioButtonId()) {
						case 2131362462: {
							value = 1;
							break;
						}
						case 2131362463: {
							value = 2;
							break;
						}
						default: {
							activity.showToast(activity.getString(0x7F120033));
							return;
						}
					}

					int gender = value.intValue();
					// The single-thread executor is created once and kept on the activity, so
					// later submits queue on the same thread.
					if(activity.executor == null) {
						activity.executor = Executors.newSingleThreadExecutor();
					}

					// A new avatar is resized and encoded off the main thread before the upload.
					if(activity.croppedBitmap != null) {
						io.reactivex.rxjava3.core.Observable.just(activity.croppedBitmap).map(ImageResizeTransformer.resize200Transformer).map(MatToImageTransformer.jpgTransformer).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.from(activity.executor)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EditAccountUploadCallback(activity, nickname, signature, gender));
						return;
					}

					// Without a cropped bitmap the update is sent with a null image.
					activity.viewModel.updateProfile(null, nickname, signature, gender).observe(activity, new EditAccountCallback(activity, 0));
					return;
				}

				activity.showToast(activity.getString(0x7F120033));
				return;
			}
			case 4: {
				EditAccountActivity activity = this.activity;
				if(!activity.binding.maleRadio.isChecked()) {
					activity.binding.maleRadio.setChecked(true);
					return;
				}

				return;
			}
			default: {
				EditAccountActivity activity = this.activity;
				if(!activity.binding.femaleRadio.isChecked()) {
					activity.binding.femaleRadio.setChecked(true);
					return;
				}
			}
		}
	}
}
