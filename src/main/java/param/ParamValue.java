package param;

/**
 * A parameter value of type T; only named as a type argument.
 */
public interface ParamValue<T> {
}
