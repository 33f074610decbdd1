package app.reflect;

/**
 * Represents an element that can be annotated.
 */
public interface ReflectAnnotatedElement extends ReflectAnnotated {
}
