/*
 * Function shape that takes arguments of types P1 and P2 and returns R.
 */
package app.functions;

import app.core.BaseFunction;

public interface TwoArgFunction<P1, P2, R> extends BaseFunction<R> {
    R apply(P1 p1, P2 p2);
}
