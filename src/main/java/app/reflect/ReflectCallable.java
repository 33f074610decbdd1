package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * getParameters and callBy use raw collection types, so element and key types are not checked at
 * compile time; call passes arguments by position, callBy by map entry.
 */
public interface ReflectCallable extends ReflectAnnotated {
    /**
     * Returns the name of this callable.
     */
    String getName();

    /**
     * Returns the list of parameters of this callable.
     */
    List getParameters();

    /**
     * Returns the return type of this callable.
     */
    ReflectKType getReturnType();

    /**
     * Returns the list of type parameters of this callable.
     */
    List<ReflectKTypeParameter> getTypeParameters();

    /**
     * Returns the visibility of this callable.
     */
    ReflectVisibility getVisibility();

    /**
     * Returns whether this callable is final.
     */
    boolean isFinal();

    /**
     * Returns whether this callable is open.
     */
    boolean isOpen();

    /**
     * Returns whether this callable is abstract.
     */
    boolean isAbstract();

    /**
     * Returns whether this callable is suspending.
     */
    boolean isSuspend();

    /**
     * Calls this callable with the specified arguments and returns the result.
     */
    Object call(Object... args);

    /**
     * Calls this callable with the specified map of arguments and returns the result.
     */
    Object callBy(Map args);
}
