package common;

/**
 * Base of a class typed on the values it holds (T). base.GenericBase extends it.
 */
public abstract class BaseType<T> {
}
