package com.google.firebase.remoteconfig.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

/** The remote-config message Resource on the protobuf-lite runtime. */
public class RemoteConfigMessageTest {

    private static final byte[] FIELD_1 = {8, (byte) 0x96, 1};                 // varint 150
    private static final byte[] FIELD_2 = {17, 1, 2, 3, 4, 5, 6, 7, 8};        // fixed64
    private static final byte[] FIELD_3 = {26, 3, 'a', 'b', 'c'};              // string "abc"

    private static byte[] join(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] all = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, at, part.length);
            at += part.length;
        }
        return all;
    }

    @Test
    public void parsesEachFieldAndReportsWhichWerePresent() throws Exception {
        Resource all = Resource.parser().parseFrom(join(FIELD_1, FIELD_2, FIELD_3));
        assertTrue(all.hasResourceId() && all.hasAppUpdateTime() && all.hasNamespace());
        assertArrayEquals(join(FIELD_1, FIELD_2, FIELD_3), all.toByteArray());

        Resource onlyString = Resource.parser().parseFrom(FIELD_3);
        assertTrue(onlyString.hasNamespace());
        assertFalse(onlyString.hasResourceId() || onlyString.hasAppUpdateTime());
    }

    @Test
    public void mergingThroughTheBuilderUnitesThePresentFields() throws Exception {
        Resource merged = Resource.parser().parseFrom(FIELD_1).toBuilder().mergeFrom(Resource.parser().parseFrom(FIELD_3)).build();
        assertTrue(merged.hasResourceId() && merged.hasNamespace());
        assertFalse(merged.hasAppUpdateTime());
        assertArrayEquals(join(FIELD_1, FIELD_3), merged.toByteArray());
    }

    @Test
    public void truncatedInputFails() {
        try {
            Resource.parser().parseFrom(new byte[] {17, 1, 2});
            fail("parsed a truncated fixed64");
        } catch (InvalidProtocolBufferException expected) {
            // the runtime's own exception
        }
    }
}
