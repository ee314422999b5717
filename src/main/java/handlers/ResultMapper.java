package handlers;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.common.AppUpdateResult;

import data.RawRecord;

/**
 * Maps the version check result to the record MainCameraObserver reads: count is the update code
 * (1021 forced, 1022 suggested), name the prompt text and value the download address.
 */
public final class ResultMapper implements Function<AppUpdateResult, RawRecord> {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public RawRecord apply(AppUpdateResult result) {
        RawRecord record = new RawRecord();
        record.count = result.getUpdateCode();
        record.name = result.getShowText();
        record.value = result.getUrl();
        return record;
    }
}
