/*
 * Routes the outcome of the recommendation request into the analyzer's guide holder. As an
 * observer it registers new instances of itself as success and error handlers on each outcome. A
 * success stores the returned result, and an error stores an empty one so the analyzer still sees
 * a value.
 */
package app.pose;

import androidx.lifecycle.Observer;

import app.callback.ErrorCallback;
import app.callback.EventListener2;
import data.result.Outcome;
import app.log.DebugLog;

import com.renbelor.network.bean.AiGuideResult;

import java.util.Objects;

public final class GuideResultCallback implements Observer, EventListener2, ErrorCallback {
    public final PoseAnalyzer analyzer;

    public GuideResultCallback(PoseAnalyzer analyzer, int i) {
        this.analyzer = analyzer;
    }

    @Override
    public void onSuccess(Object object) {
        PoseAnalyzer analyzer = this.analyzer;
        AiGuideResult aiGuideResult = (AiGuideResult) object;
        Objects.requireNonNull(analyzer);
        DebugLog.log("TimingPoseAnalyzer", "request_algorithm", "推荐接口请求结束");
        analyzer.guideHolder.update(aiGuideResult);
    }

    @Override
    public void onError(Throwable th, String str) {
        // The empty result has no usable rect, so the analyzer just clears it and returns to idle
        // instead of waiting.
        this.analyzer.guideHolder.update(new AiGuideResult());
    }

    @Override
    public void onChanged(Object object) {
        PoseAnalyzer analyzer = this.analyzer;
        Outcome outcome = (Outcome) object;
        Objects.requireNonNull(analyzer);
        outcome.onSuccess(new GuideResultCallback(analyzer, 1));
        outcome.onError(new GuideResultCallback(analyzer, 2));
    }
}
