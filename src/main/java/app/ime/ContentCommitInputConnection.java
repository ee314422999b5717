/*
 * An InputConnectionWrapper that offers committed rich content, such as images, to a CommitHandler
 * before passing it on. On API 25 and later it wraps the platform InputContentInfo in the compat
 * type. Every other call goes straight to the wrapped connection.
 */
package app.ime;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentCommitInputConnection extends InputConnectionWrapper {

    public final CommitHandler commitHandler;

    public ContentCommitInputConnection(InputConnection target,
                                        boolean mutable,
                                        CommitHandler commitHandler) {
        super(target, mutable);
        this.commitHandler = commitHandler;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The handler receives null on API levels below 25 or when the platform passes null, so it
        // must accept a null info.
        InputContentInfoCompat info = inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                ? new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo))
                : null;
        // A true result returns at once and the wrapped connection never sees the call.
        if (commitHandler.onCommitContent(info, flags, opts)) return true;
        // When the handler returns false, the unwrapped platform object reaches the wrapped
        // connection unchanged.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
