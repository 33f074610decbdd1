package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * Represents a property with a receiver.
 */
public interface ReflectProperty1 extends ReflectPropertyDescriptor, Function1 {

    /**
     * Represents the getter of the property.
     */
    interface Getter extends ReflectPropertyDescriptor.Accessor, Function1 {
    }


    /**
     * Returns the getter of this property.
     */
    Getter getGetter();

    /**
     * Returns the delegate of this property for the given receiver.
     */
    Object getDelegate(Object receiver);
}
