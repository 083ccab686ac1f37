package com.google.firebase.remoteconfig.i;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with three optional fields. d_4 records which were set: bit 1 for e, bit 2 for f, bit 4
 * for g.
 */
public final class l extends GeneratedMessageLite<l, l.a_2> implements m {
    private static final l h = new l();
    private static volatile Parser<l> i;
    private int d_4;
    private int e;
    private long f;
    private String g = "";

    public static final class a_2 extends GeneratedMessageLite.Builder<l, a_2> implements m {
        private a_2() {
            super(l.h);
        }
    }

    static {
        h.makeImmutable();
    }

    private l() {
    }

    public static Parser<l> m() {
        return h.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return h;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new a_2();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                l other = (l) arg1;
                // Each field is taken from this or other according to the presence flags on both
                // sides, read through k(), i() and j().
                this.e = visitor.visitInt(k(), this.e, other.k(), other.e);
                this.f = visitor.visitLong(i(), this.f, other.i(), other.f);
                this.g = visitor.visitString(j(), this.g, other.j(), other.g);
                // Presence bits are unioned only for this one visitor. Any other visitor leaves
                // d_4 unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.d_4 |= other.d_4;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number << 3 | wire type. 8 is field 1 varint, 17 is field
                        // 2 fixed 64-bit, and 26 is field 3 length-delimited. Tag 0 ends the
                        // input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.d_4 |= 1;
                                this.e = input.readInt32();
                            } else if (tag == 17) {
                                this.d_4 |= 2;
                                this.f = input.readFixed64();
                            } else if (tag == 26) {
                                // The string is read before bit 4 is set, so a failed read leaves
                                // g marked absent.
                                String s = input.readString();
                                this.d_4 |= 4;
                                this.g = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached before it is rethrown unchecked.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        InvalidProtocolBufferException k_22 = new InvalidProtocolBufferException(e2.getMessage());
                        k_22.setUnfinishedMessage(this);
                        throw new RuntimeException(k_22);
                    }
                }
                break;
            }
            case GET_PARSER:
                // Double-checked locking. i is volatile, so the parser is built once and other
                // threads see it fully constructed.
                if (i == null) {
                    synchronized (l.class) {
                        if (i == null) {
                            i = new GeneratedMessageLite.DefaultInstanceBasedParser<>(h);
                        }
                    }
                }
                return i;
            case GET_DEFAULT_INSTANCE:
                return h;
            default:
                throw new UnsupportedOperationException();
        }
        return h;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (k()) {
            output.writeInt32(1, this.e);
        }
        if (i()) {
            output.writeFixed64(2, this.f);
        }
        if (j()) {
            output.writeString(3, this.g);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (k()) {
            size += CodedOutputStream.computeInt32Size(1, this.e);
        }
        if (i()) {
            size += CodedOutputStream.computeFixed64Size(2, this.f);
        }
        if (j()) {
            size += CodedOutputStream.computeStringSize(3, this.g);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * i() checks bit 2 (f), k() checks bit 1 (e) and j() checks bit 4 (g).
     */
    public boolean i() {
        return (this.d_4 & 2) == 2;
    }

    public boolean j() {
        return (this.d_4 & 4) == 4;
    }

    public boolean k() {
        return (this.d_4 & 1) == 1;
    }
}
