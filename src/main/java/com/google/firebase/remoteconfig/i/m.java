package com.google.firebase.remoteconfig.i;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both l and its builder l.a_2. It adds no members beyond MessageLiteOrBuilder.
 */
public interface m extends MessageLiteOrBuilder {
}
