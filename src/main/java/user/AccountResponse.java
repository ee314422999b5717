package user;

/**
 * The mapped result of a profile update: the user as the server now has it (null when the
 * response carried none).
 */
public class AccountResponse {
    public UserInfo user;
}
