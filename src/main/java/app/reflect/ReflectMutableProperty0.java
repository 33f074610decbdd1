package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * A receiver-less property that also has a setter taking one argument, the new value.
 */
public interface ReflectMutableProperty0 extends ReflectProperty0, ReflectPropertyDescriptor  {

    /**
     * Represents the setter of the property.
     */
    interface Setter extends ReflectFunctionView , Function1 {
    }

    /**
     * Returns the setter of this mutable property.
     */
    Setter getSetter();
}
