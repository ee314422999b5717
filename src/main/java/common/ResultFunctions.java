package common;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.TemplateLibTabResult;

import app.model2.ShareRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Result mappers of the template library screen.
 */
public final class ResultFunctions {

    /**
     * The get_popular tabs as pager entries: url is the tab title, extras its tabs query, and
     * status 2 (a plain template list; see TemplateTabAdapter).
     */
    public static final Function<List<TemplateLibTabResult>, List<ShareRecord>> TEMPLATE_LIB_LIST = results -> {
        List<ShareRecord> records = new ArrayList<>();
        if (results != null) {
            for (TemplateLibTabResult result : results) {
                ShareRecord record = new ShareRecord();
                record.url = result.getName();
                record.extras = result.getTabs();
                record.status = 2;
                records.add(record);
            }
        }
        return records;
    };
}
