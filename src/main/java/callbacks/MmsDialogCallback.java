package callbacks;

/** Told whether the user confirmed the MMS explanation before a picture or clip is sent. */
public interface MmsDialogCallback {
    void onResult(boolean confirmed);
}
