package refs;

import android.content.Intent;

import java.util.function.Function;

/**
 * Small functions handed to Optional.map.
 */
public final class MethodRefs {
    /**
     * The phone number the verify-code screen was opened with.
     */
    public static final Function<Intent, String> PHONE_FROM_INTENT = intent -> intent.getStringExtra("key_phone_number");
}
