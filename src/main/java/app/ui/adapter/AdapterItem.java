package app.ui.adapter;

/**
 * A list adapter as seen by ValuePredicate kind 2, which gets the scan list's ItemAdapter and only
 * casts it.
 */
public interface AdapterItem {
}
