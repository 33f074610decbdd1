package app.reflect;

import kotlin.jvm.functions.Function2;

/**
 * Represents a property with two receivers.
 */
public interface ReflectProperty2 extends ReflectPropertyDescriptor, Function2 {

    /**
     * Represents the getter of the property.
     */
    interface Getter extends ReflectPropertyDescriptor.Accessor, Function2 {
    }

    /**
     * Returns the getter of this property.
     */
    Getter getGetter();

    /**
     * Returns the delegate of this property for the given receivers.
     */
    Object getDelegate(Object firstReceiver, Object secondReceiver);
}
