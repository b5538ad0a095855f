/*
 * Forwards every uncaught exception, together with its thread, to the application's static handler
 * method.
 */
package com.allavel.lhcontrol1;

public final class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        App.handleUncaughtException(thread, e);
    }

}
