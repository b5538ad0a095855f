/*
 * Packs three values into a no-argument callback whose meaning depends on the id. Ids 0 and 1 read
 * the slots as a coroutine scope, a snackbar host state and a dismiss callback, and launch a
 * failure or a success message. Any other id reads the same slots as an activity, a remote-type
 * string and a MAC-address string, and passes them to the save-and-open handler.
 */
package com.allavel.lhcontrol1.view.match;

import androidx.compose.material3.SnackbarHostState;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MatchRemoteScreenAction implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The id comes last, but the three slots must be given in the order the chosen branch casts
     * them. Their types are checked only when invoke runs.
     */
    public MatchRemoteScreenAction(Object obj, Object obj2, Object obj3, int i) {
        this.actionId = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.target;
                SnackbarHostState snackbarHostState = (SnackbarHostState) this.argument;
                Function0 onDialogDismiss = (Function0) this.extra;
                return MatchRemoteScreenKt$MatchRemoteScreen$4.launchFailureMessage(coroutineScope, snackbarHostState, onDialogDismiss);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.target;
                SnackbarHostState snackbarHostState2 = (SnackbarHostState) this.argument;
                Function0 onDialogDismiss2 = (Function0) this.extra;
                return MatchRemoteScreenKt$MatchRemoteScreen$4.launchSuccessMessage(coroutineScope2, snackbarHostState2, onDialogDismiss2);
            // Reuses target, argument and extra as activity, remote type and MAC address, so here
            // the slots hold different types than in cases 0 and 1.
            default:
                MatchRemoteActivity activity = (MatchRemoteActivity) this.target;
                String remoteType = (String) this.argument;
                String macAddress = (String) this.extra;
                return MatchRemoteActivity$onCreate$1$1$1.saveAndOpenRemote(activity, remoteType, macAddress);
        }
    }
}
