package app.reflect;

/**
 * Represents the type parameter of a generic declaration.
 */
public interface ReflectKTypeParameter extends ReflectClassifier {
    /**
     * Returns the name of this type parameter.
     */
    String getName();

    /**
     * Returns the variance of this type parameter.
     */
    ReflectVariance getVariance();
}
