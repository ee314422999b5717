package app.api;

public class ApiConfig {
    public static String baseUrl = "http://203.0.113.10:65005/";
}
