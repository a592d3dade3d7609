/*
 * Function shape that takes no arguments and produces a result of type R.
 */
package app.functions;

import app.core.BaseFunction;

public interface ZeroArgFunction<R> extends BaseFunction<R> {
    R apply();
}
