/*
 * Function type for three arguments; it declares no method of its own.
 */
package app.functions;

import app.core.BaseFunction;

public interface ThreeArgFunction<P1, P2, P3, R> extends BaseFunction<R> {
}
