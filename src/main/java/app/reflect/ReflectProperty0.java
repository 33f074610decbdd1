package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * Represents a property without receivers.
 */
public interface ReflectProperty0 extends ReflectPropertyDescriptor, Function0 {

    /**
     * Represents the getter of the property.
     */
    interface Getter extends ReflectPropertyDescriptor.Accessor, Function0 {
    }

    /**
     * Returns the getter of this property.
     */
    Getter getGetter();

    /**
     * Returns the delegate of this property.
     */
    Object getDelegate();
}
