/*
 * Turns a MatchRemoteActivity into a no-argument callback that runs either its back handler or its
 * manual-match handler, chosen by the id given at construction.
 */
package com.allavel.lhcontrol1.view.match;

import kotlin.jvm.functions.Function0;

public final class MatchRemoteActivityAction implements Function0 {
    public final int actionId;
    public final MatchRemoteActivity activity;

    public MatchRemoteActivityAction(MatchRemoteActivity activity, int id) {
        this.actionId = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the back handler. Every other id, not just 1, runs the manual-match
        // handler.
        switch (actionId) {
            case 0:
                return MatchRemoteActivity$onCreate$1$1$1.onBackClick(activity);
            default:
                return MatchRemoteActivity$onCreate$1$1$1.onManualMatchClick(activity);
        }
    }
}
