package events;

/** What happened to the rows an event on the EventBus carries. */
public enum DownloadStatus {
    SAVE, DELETE, DELETE_ALL, DOWNLOAD_COMPLETE, DOWNLOAD_FAILED
}
