package app.reflect;

/**
 * Represents a class and provides introspection capabilities.
 */
public interface ReflectClass extends ReflectDeclaration, ReflectAnnotated, ReflectClassifier {

    /**
     * Returns the simple name of the class.
     */
    String getSimpleName();

    /**
     * Returns the fully qualified name of the class.
     */
    String getQualifiedName();

    /**
     * Returns `true` if the specified value conforms to the type of this class.
     */
    boolean isInstance(Object value);
}
