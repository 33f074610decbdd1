// Stand-in for the Zendesk support SDK's new-ticket form (the SDK is not served).
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

/** A support ticket to open: subject, description, tags and attachment tokens. */
public class CreateRequest {
    private String subject;
    private String description;
    private List<String> tags = new ArrayList<>();
    private List<String> attachments = new ArrayList<>();

    public String getSubject() { return subject; }

    public void setSubject(String subject) { this.subject = subject; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public List<String> getTags() { return tags; }

    public void setTags(List<String> tags) { this.tags = tags == null ? new ArrayList<>() : tags; }

    public List<String> getAttachments() { return attachments; }

    public void setAttachments(List<String> attachments) { this.attachments = attachments == null ? new ArrayList<>() : attachments; }
}
