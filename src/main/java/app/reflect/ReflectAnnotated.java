package app.reflect;

/**
 * An element that can carry annotations; the base of the reflect types here.
 */
public interface ReflectAnnotated {
}
