package visibility;

/** A host (the view's context) told when a contact detail view is shown or hidden. */
public interface VisibilityListener {
    void onShown();

    void onHidden();
}
