package app.reflect;

import kotlin.jvm.functions.Function2;

/**
 * Represents a mutable property with a receiver.
 */
public interface ReflectMutableProperty1 extends ReflectProperty1, ReflectPropertyDescriptor {

    /**
     * Represents the setter of the property.
     */
    interface Setter extends ReflectFunctionView , Function2 {
    }

    /**
     * Returns the setter of this mutable property.
     */
    ReflectMutableProperty1.Setter getSetter();
}
