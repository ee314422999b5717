package app.api;

public class ApiConfig {
    public static String baseUrl = "https://203.0.113.10:65005/";
    /** The host of the web pages the app shows (agreement, privacy, help, logoff, version); pref aimc_sp_web_url replaces it. */
    public static String webUrl = "https://www.webhost.example/";
}
