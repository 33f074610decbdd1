/*
 * Generic two-argument function that maps an S and a T to an R.
 */
package app.functional;

public interface BinaryFunction<S, T, R> {

    R apply(S obj1, T obj2);
}
