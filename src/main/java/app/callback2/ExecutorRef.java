package app.callback2;

import androidx.arch.core.util.Function;

import com.renbelor.network.bean.account.GetUserInfoResult;

import user.AccountResponse;
import user.UserInfo;

/**
 * Shared mapping functions.
 */
public final class ExecutorRef {
    /**
     * The set_info result as the account screens read it: the user as the server now has it, the
     * introduction serving as both signature and detail. A null result gives a response without a
     * user.
     */
    public static final Function<GetUserInfoResult, AccountResponse> PROFILE_RESULT = result -> {
        AccountResponse response = new AccountResponse();
        if (result != null) {
            UserInfo user = new UserInfo();
            user.account = result.getAccount();
            user.nickname = result.getNickname();
            user.signature = result.getIntroduction();
            user.detail = result.getIntroduction();
            user.gender = result.getGender();
            user.avatar = result.getProfilePic();
            response.user = user;
        }
        return response;
    };

    /**
     * The get_info result as the user page shows it (PROFILE_RESULT's user); null for a null
     * result.
     */
    public static final Function<GetUserInfoResult, UserInfo> USER_INFO =
            result -> PROFILE_RESULT.apply(result).user;

    /**
     * Shared error consumer of results nobody retries (the upgrade check): the failure is only
     * logged.
     */
    public static final app.callback.ErrorCallback errorHandler =
            (error, index) -> app.log.DebugLog.log("ExecutorRef", "onError", index, error);

    /**
     * The filter panel's state from the list of favourite filter names: every app.filter.FilterItem
     * in order (split rows as separators), the favourites copied in at position 2 followed by a
     * separator, one tab for the favourites and one per filter group, index = number of
     * favourites, total = position of FilterConfig's current filter. A row's count is the tab it
     * belongs to (favourite copies 0, original and separators -1).
     */
    public static final Function<java.util.List<String>, app.model.ScanResultInfo> STATE_MAPPER = names -> {
        app.filter.FilterConfig config = app.filter.FilterConfig.getInstance();
        java.util.List<item.FilterItem> items = new java.util.ArrayList<>();
        java.util.List<item.FilterItem> favorites = new java.util.ArrayList<>();
        int total = 0;
        for (app.filter.FilterItem filter : app.filter.FilterItem.values()) {
            item.FilterItem row = new item.FilterItem();
            row.data = filter;
            row.tag = filter.label;
            row.position = filter.iconRes;
            row.count = filter.group.groupId;
            boolean split = filter.group == app.filter.FilterGroup.SPLIT;
            row.info = split ? item.FilterItem.FilterType.SPLIT_ITEM : item.FilterItem.FilterType.FILTER_ITEM;
            row.history = !split && names != null && names.contains(filter.label);
            row.favorite = filter == config.current;
            if (row.favorite) {
                total = items.size();
            }
            items.add(row);
            if (row.history) {
                item.FilterItem copy = row.copy();
                copy.count = 0;
                copy.favorite = false;
                copy.info = item.FilterItem.FilterType.FILTER_FAVORITE_ITEM;
                favorites.add(copy);
            }
        }
        if (!favorites.isEmpty()) {
            item.FilterItem separator = new item.FilterItem();
            separator.info = item.FilterItem.FilterType.SPLIT_ITEM;
            separator.count = -1;
            items.add(2, separator);
            items.addAll(2, favorites);
            if (total >= 2) {
                total += favorites.size() + 1;
            }
        }
        java.util.List<app.bean.ToggleOption> tabs = new java.util.ArrayList<>();
        app.bean.ToggleOption favoriteTab = new app.bean.ToggleOption();
        favoriteTab.label = "收藏";
        favoriteTab.offset = 2;
        tabs.add(favoriteTab);
        for (app.filter.FilterGroup group : app.filter.FilterGroup.values()) {
            if (group.groupId > 0) {
                app.bean.ToggleOption tab = new app.bean.ToggleOption();
                tab.label = group.label;
                tab.offset = group.startIndex;
                tab.enabled = config.current != null && config.current.group == group;
                tabs.add(tab);
            }
        }
        app.model.ScanResultInfo info = new app.model.ScanResultInfo();
        info.items = items;
        info.filters = tabs;
        info.index = favorites.size();
        info.total = total;
        return info;
    };
}
