package common;

/**
 * Contract of a class typed on the values it holds (T). base.GenericBase implements it.
 */
public interface TypedContract<T> {
}
