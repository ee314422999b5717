/*
 * Unchecked exception that carries either a message text or a wrapped cause.
 */
package app.concurrent;

public class PipelineException extends RuntimeException {

    public PipelineException(String errStrMsg) {
        super(errStrMsg.toString());
    }

    public PipelineException(Throwable throwable) {
        super(throwable);
    }

}
