package app.pose;

import api.ApiParameterList;
import api.RequestParams;
import app.api.ApiManager;
import app.network.api.ResponseHandler;
import data.result.MutableOutcomeLiveData;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Posted on the main thread by PoseAnalyzer: sends the frame (JPEG bytes) to the portrait
 * recommendation request. The result, or a blank one on failure, lands in the analyzer's
 * guideHolder through GuideResultCallback, where the next frame picks it up.
 */
public final class RecommendRequestTask implements Runnable {
    public final PoseAnalyzer analyzer;
    public final byte[] imageData;

    public RecommendRequestTask(PoseAnalyzer analyzer, byte[] imageData) {
        this.analyzer = analyzer;
        this.imageData = imageData;
    }

    @Override
    public void run() {
        ApiParameterList bodyParts = new ApiParameterList();
        bodyParts.addParameter("image\"; filename=\"image.jpg\"", imageData);
        RequestParams params = analyzer.viewModel.uiState.buildRequest(bodyParts, null);
        MutableOutcomeLiveData channel = new MutableOutcomeLiveData<>();
        // Type 10 posts the AiGuideResult payload (or a failure), type 11 a request error.
        ApiManager.getInstance().getCommonApi().getPortraitRecommend(params.bodyParts, params.stringParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(channel, 10), new ResponseHandler(channel, 11));
        channel.observe(analyzer.activity, new GuideResultCallback(analyzer, 0));
    }
}
