package app.reflect;

/**
 * Represents a function.
 */
public interface ReflectFunction extends ReflectCallable, kotlin.Function  {
    /**
     * Returns the ''external'' modifier of this function.
     */
    boolean isExternal();

    /**
     * Returns the ''inline'' modifier of this function.
     */
    boolean isInline();

    /**
     * Returns the ''operator'' modifier of this function.
     */
    boolean isOperator();

    /**
     * Returns the ''infix'' modifier of this function.
     */
    boolean isInfix();

    /**
     * Returns `true` if this function is a suspending function, `false` otherwise.
     */
    @Override
    boolean isSuspend();
}
