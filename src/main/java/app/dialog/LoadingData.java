package app.dialog;

import java.io.Serializable;

/**
 * Content of the loading dialog (app.preview.PreviewFragment), passed under "key_loading_data".
 * Type 2 shows the message as a hint under the indicator.
 */
public class LoadingData implements Serializable {
    public int type;
    public String message;
}
