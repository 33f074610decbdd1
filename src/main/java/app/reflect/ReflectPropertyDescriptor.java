package app.reflect;

/**
 * Represents a property.
 */
public interface ReflectPropertyDescriptor extends ReflectCallable {
    /**
     * Returns the ''lateinit'' modifier on this property.
     */
    boolean isLateinit();

    /**
     * Returns the ''const'' modifier on this property.
     */
    boolean isConst();


    /**
     * Represents an accessor of a property.
     */
    public interface Accessor extends ReflectFunction {}
}
