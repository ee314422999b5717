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
}
