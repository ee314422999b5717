/*
 * Runs one step of a capture session's shutdown on whatever thread executes it, using the owner
 * session and callback fixed at construction.
 */
package app.callback2;

// Kind 0 removes the session from its repository and reports it closed; other kinds forward to the state callback
public final class ReleaseTask implements Runnable {
    public final int kind;
    public final CaptureSessionImpl owner;
    public final CaptureSession callback;
    public ReleaseTask(CaptureSessionImpl owner, CaptureSession callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (kind != 0) {
            owner.stateCallback.onFinished(callback);
            return;
        }
        CaptureSessionImpl session = owner;
        CaptureSession closedSession = callback;
        SessionRepository repository = session.repository;
        // Both lists are edited under the repository lock, and before the notifications, so
        // onClosed never sees the session still listed.
        synchronized (repository.lock) {
            repository.createdSessions.remove(session);
            repository.closingSessions.remove(session);
        }
        session.handleClosed(closedSession);
        session.stateCallback.onClosed(closedSession);
    }
}
