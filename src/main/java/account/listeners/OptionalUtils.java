/*
 * Maps an Optional's value through a TemplateItemMapper built from the two ints. It returns
 * defaultValue when the Optional is empty or the mapper yields null.
 */
package account.listeners;

import java.util.Optional;

import app.dispatch.TemplateItemMapper;

public final class OptionalUtils {

    public static Object mapOrDefault(int value1, int value2, Optional optional, Object defaultValue) {

        Object result = optional.map(new TemplateItemMapper(value1, value2)).orElse(defaultValue);

        return result;
    }
}
