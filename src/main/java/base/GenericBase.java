/*
 * Abstract generic base that joins BaseType and TypedContract under one type parameter.
 */
package base;

import common.BaseType;
import common.TypedContract;

public abstract class GenericBase<T> extends BaseType<T> implements TypedContract<T> {}
