package app.ime;

import android.os.Bundle;

/**
 * Receives content (an image, a GIF) that an input method commits through
 * {@link ContentCommitInputConnection}.
 */
public interface CommitHandler {
    /**
     * @param inputContentInfo the content, or null below API 25
     * @return true when the content was taken; the wrapped connection then never sees it
     */
    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
