package login;

/**
 * Posted on EventBus when the user logs out.
 */
public class LoginOutEvent {
}
