/*
 * Function shape that takes one argument of type P1 and returns R.
 */
package app.functions;

import app.core.BaseFunction;

public interface OneArgFunction<P1, R> extends BaseFunction<R> {
    R apply(P1 p1);
}
