/*
 * Generic one-argument function that maps a value of type T to a result of type R.
 */
package app.functional;

public interface UnaryFunction<T, R> {

    R apply(T object);
}
