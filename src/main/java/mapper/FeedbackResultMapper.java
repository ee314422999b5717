/*
 * Turns any feedback submit result into a new, empty FeedbackResponse. None of the result's
 * contents are read.
 */
package mapper;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.account.FeedbackResult;

import app.response.FeedbackResponse;

/**
 * Maps a feedback submit result to an empty FeedbackResponse.
 */
public final class FeedbackResultMapper implements Function<FeedbackResult, FeedbackResponse> {
    /**
     * A single shared instance is enough because apply keeps no state.
     */
    public static final FeedbackResultMapper INSTANCE = new FeedbackResultMapper();

    @Override
    public FeedbackResponse apply(FeedbackResult result) {
        return new FeedbackResponse();
    }
}
