/*
 * Turns each server upload reply into a fresh UploadResult that carries only a success flag, and
 * offers one shared, stateless instance for callers.
 */
package app.callback2;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.account.UploadCustomTemplateResult;

import user.UploadResult;

/**
 * Maps the server's upload_custom_template result to the user page's UploadResult.
 */
public final class UploadResultMapper implements Function<UploadCustomTemplateResult, UploadResult> {
    public static final UploadResultMapper INSTANCE = new UploadResultMapper();

    @Override
    public UploadResult apply(UploadCustomTemplateResult input) {
        UploadResult result = new UploadResult();
        // A null reply maps to false, not an exception, so a missing body reads as a failed
        // upload.
        result.result = input != null && input.isUploadStatus();
        return result;
    }
}
