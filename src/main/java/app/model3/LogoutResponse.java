package app.model3;

/**
 * The mapped result of a logout request; it carries nothing, its arrival is the result.
 */
public class LogoutResponse {
}
