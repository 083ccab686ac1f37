package com.google.firebase.remoteconfig.i;

import d.b.d.o;

/**
 * Implemented by both l and its builder l.a_2. It adds no members beyond o.
 */
public interface m extends o {
}
