package app.reflect;

/**
 * A declaration: a class, a function or a property.
 */
public interface ReflectDeclaration {
}
