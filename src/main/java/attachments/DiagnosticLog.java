package attachments;

/** Told when the contact form's add-photo control is tapped in edit mode (ContactDetailFragment opens the photo options). */
public interface DiagnosticLog {
    void onAddAttachmentClick();
}
