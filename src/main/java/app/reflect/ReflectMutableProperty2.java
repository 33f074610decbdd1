package app.reflect;

/**
 * Represents a mutable property with two receivers.
 */
public interface ReflectMutableProperty2 extends ReflectProperty2, ReflectPropertyDescriptor {

    /**
     * Represents the setter of the property.
     */
    interface Setter extends ReflectFunctionView, Oc.n_2 {
    }

    /**
     * Returns the setter of this property.
     */
    ReflectMutableProperty2.Setter getSetter();
}
