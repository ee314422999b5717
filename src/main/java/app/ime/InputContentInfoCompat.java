/*
 * Holds the metadata for committed content (content URI, description and optional link URI) behind
 * an interface with two implementations chosen by API level. On API 25 and later, calls delegate
 * to the platform InputContentInfo. On older levels, the three values are stored in fields and
 * permission requests do nothing. unwrap gives the platform object or null.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Helper for accessing features in {@link InputContentInfo}.
 */
public final class InputContentInfoCompat {

    /**
     * Callers reach the content data through this implementation.
     */
    public final InputContentInfoImpl impl;

    /**
     * Takes a ready-made implementation. ContentCommitInputConnection uses this constructor to
     * wrap a platform object in Api25Impl.
     */
    public InputContentInfoCompat(InputContentInfoImpl impl) {
        this.impl = impl;
    }

    /**
     * Public API to create a new instance for {@link InputContentInfoCompat}.
     *
     * @param contentUri The {@code content://} URI of the content to be shared.
     * @param description Metadata of the content to be shared. See
     * {@link android.view.inputmethod.EditorInfo#contentMimeTypes} for details.
     * @param linkUri Optional URI from which the original content can be downloaded.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description,
                                  Uri linkUri) {
        // The branch uses the runtime SDK level, so InputContentInfo is only constructed on API 25
        // and later, where that class exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            impl = new InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
        } else {
            impl = new InputContentInfoCompatBaseImpl(contentUri, description, linkUri);
        }
    }

    /**
     * On API 25 and later, unwrap returns the platform InputContentInfo; the base implementation
     * returns null.
     */
    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }

    public static final class InputContentInfoCompatApi25Impl implements InputContentInfoImpl {
        public final InputContentInfo contentInfo;

        public InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description,
                                               Uri linkUri) {
            contentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        public InputContentInfoCompatApi25Impl(Object inputContentInfo) {
            // Passing an object that is not an InputContentInfo throws ClassCastException.
            contentInfo = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return contentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return contentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return contentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Delegates to the platform, which grants the editor temporary read access to the
            // content URI.
            contentInfo.requestPermission();
        }

        @Override
        public Object unwrap() {
            return contentInfo;
        }
    }

    /**
     * Returns the three values exactly as given to its constructor.
     */
    public static final class InputContentInfoCompatBaseImpl implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description,
                                              Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // Permission request is not necessary on API < 25.
        }

        @Override
        public Object unwrap() {
            // No platform object exists below API 25, so callers expecting one receive null here.
            return null;
        }
    }
}
