package events;

/**
 * Posted on EventBus when a login has completed; the login screens close on it.
 */
public class LoginSuccessEvent {
}
