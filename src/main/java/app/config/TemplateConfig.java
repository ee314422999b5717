package app.config;

/**
 * The callback a scanned preview frame carries (GuideState.callback); the scan view model passes
 * it on into each CompositionInfo it builds.
 */
public interface TemplateConfig {
}
