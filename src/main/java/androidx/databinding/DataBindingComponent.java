package androidx.databinding;

/**
 * The per-app component interface a data-binding build generates. No binding adapter here is an
 * instance method, so it declares nothing; callers pass null or the default component.
 */
public interface DataBindingComponent {
}
