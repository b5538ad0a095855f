/*
 * A one-argument callback whose kind, fixed at construction, selects one of seven static calls.
 * The stored value and the argument are cast to the types that call needs. One branch builds a
 * banner container from a Context, five delegate to kotlinx.serialization helpers, and the default
 * checks a remote entry against a stored name.
 */
package com.allavel.lhcontrol1.view.comm;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.allavel.lhcontrol1.data.RemoteStorage;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

public final class SerializerDescriptorAction implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: a MutableState, a serialization descriptor or serializer, a
     * KSerializer, or a String for the default branch.
     */
    public final Object state;

    public SerializerDescriptorAction(Object state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object v) {
        // Kinds 2 and 4 receive a ClassSerialDescriptorBuilder, kinds 1 and 3 an Integer, kind 5 a
        // List and kind 0 a Context.
        switch (this.kind) {
            case 0:
                return PageAdComponentKt.createBannerContainer((Context) v, (MutableState) state);
            case 1:
                return SerialDescriptorImpl.b((SerialDescriptorImpl) state, (Integer) v);
            case 2:
                return ObjectSerializer.a((ObjectSerializer) state, (ClassSerialDescriptorBuilder) v);
            case 3:
                return PluginGeneratedSerialDescriptor.a((PluginGeneratedSerialDescriptor) state, (Integer) v);
            case 4:
                return TripleSerializer.a((TripleSerializer) state, (ClassSerialDescriptorBuilder) v);
            case 5:
                return SerializersModuleCollector.DefaultImpls.a((KSerializer) state, (List) v);
            default:
                // Kinds 6 and above all reach this branch, which casts the stored value to String
                // and the argument to RemoteStorage.RemoteInfo.
                return RemoteStorage.matchesRemoteName((String) state, (RemoteStorage.RemoteInfo) v);
        }
    }

}
