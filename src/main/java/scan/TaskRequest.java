package scan;

/**
 * The request a scan task carries (ScanTaskInfo.request). Its callers fill it under the names
 * app.composition.CompositionSettings and composition.CompositionRequest.
 */
public class TaskRequest {
}
