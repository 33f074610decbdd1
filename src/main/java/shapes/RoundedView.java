package shapes;

/**
 * A view that clips itself to rounded corners and takes its own radius for each corner.
 */
public interface RoundedView {
    void setCustomRadii(float[] customRadii);
}
