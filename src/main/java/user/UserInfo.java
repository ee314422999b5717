package user;

/**
 * The signed-in user's profile as the account screens read it (stored as JSON by TokenStore).
 * gender: 1 boy, 2 girl, 0 not set. signature and detail both hold the profile's introduction.
 */
public class UserInfo {
    public String account;
    public String nickname;
    public String signature;
    public String detail;
    public int gender;
    public String avatar;
    /** Member level shown by a badge on the user page (1 and 2 have their own); 0 when unknown. */
    public int level;
}
