package app.response;

/**
 * The mapped result of a feedback submit; it carries nothing, its arrival is the result.
 */
public class FeedbackResponse {
}
