package app.reflect;

/**
 * Represents a function.
 */
public interface ReflectFunctionView extends ReflectFunction {
}
