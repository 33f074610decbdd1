package events;

/** Posted on the EventBus after an account integration (Slack, Dropbox) is stored; its screens reload it. */
public class AccountIntegrationUpdatedEvent {
}
