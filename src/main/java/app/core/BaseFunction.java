package app.core;

/**
 * Common parent of the function shapes; R is the result type.
 */
public interface BaseFunction<R> {
}
