package app.reflect;

import kotlin.jvm.functions.Function3;

/**
 * Represents a mutable property with two receivers.
 */
public interface ReflectMutableProperty2 extends ReflectProperty2, ReflectPropertyDescriptor {

    /**
     * Represents the setter of the property.
     */
    interface Setter extends ReflectFunctionView, Function3 {
    }

    /**
     * Returns the setter of this property.
     */
    ReflectMutableProperty2.Setter getSetter();
}
