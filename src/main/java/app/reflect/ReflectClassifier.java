package app.reflect;

/**
 * What a type can stand for: a class or a type parameter.
 */
public interface ReflectClassifier {
}
