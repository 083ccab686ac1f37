/*
 * Serializes and parses a small protocol-buffers lite message with an int32 resource id, a fixed64
 * update time and a string namespace, each paired with a presence bit. dynamicMethod is the single
 * hook the lite runtime calls to create instances and builders, merge two messages, read from a
 * stream and look up the parser. writeTo and getSerializedSize only emit fields whose bit is set,
 * in field order 1, 2, 3, followed by any unknown fields. The shared DEFAULT_INSTANCE backs
 * parser(), Builder and default lookups, and PARSER is created lazily on the first GET_PARSER
 * request.
 */
package com.google.firebase.remoteconfig.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message with three optional fields. bitField0_ records which were set: bit 1 for resourceId_,
 * bit 2 for appUpdateTime_, bit 4 for namespace_.
 */
public final class Resource extends GeneratedMessageLite<Resource, Resource.Builder> implements ResourceOrBuilder {
    private static final Resource DEFAULT_INSTANCE = new Resource();
    private static volatile Parser<Resource> PARSER;
    private int bitField0_;
    private int resourceId_;
    private long appUpdateTime_;
    private String namespace_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Resource, Builder> implements ResourceOrBuilder {
        /**
         * Builder starts from the shared default. Being private, it is only reached through
         * NEW_BUILDER.
         */
        private Builder() {
            super(Resource.DEFAULT_INSTANCE);
        }
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // frozen here.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private Resource() {
    }

    /**
     * getParserForType reaches dynamicMethod with GET_PARSER, so this returns the lazily built
     * PARSER.
     */
    public static Parser<Resource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // A fresh instance has every presence bit clear and serves as the target that
                // parsing and merging fill.
                return new Resource();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // All three fields are scalars or a string, so there is nothing further to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Resource other = (Resource) arg1;
                // Each field is taken from this or other according to the presence flags on both
                // sides, read through hasResourceId(), hasAppUpdateTime() and hasNamespace().
                this.resourceId_ = visitor.visitInt(hasResourceId(), this.resourceId_, other.hasResourceId(), other.resourceId_);
                this.appUpdateTime_ = visitor.visitLong(hasAppUpdateTime(), this.appUpdateTime_, other.hasAppUpdateTime(), other.appUpdateTime_);
                this.namespace_ = visitor.visitString(hasNamespace(), this.namespace_, other.hasNamespace(), other.namespace_);
                // Presence bits are unioned only for this one visitor. Any other visitor leaves
                // bitField0_ unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // A tag is the field number shifted left three bits plus the wire
                            // type: 8 = 1<<3|0 (varint), 17 = 2<<3|1 (fixed64), 26 = 3<<3|2
                            // (length-delimited).
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.resourceId_ = input.readInt32();
                            } else if (tag == 17) {
                                this.bitField0_ |= 2;
                                this.appUpdateTime_ = input.readFixed64();
                            } else if (tag == 26) {
                                // The string is read before bit 4 is set, so a failed read leaves
                                // namespace_ marked absent.
                                String s = input.readString();
                                this.bitField0_ |= 4;
                                this.namespace_ = s;
                            } else if (!parseUnknownField(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached, so a caller can see the fields
                        // read before the failure.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Plain I/O failures are reported as the same protocol exception type,
                        // keeping their message.
                        InvalidProtocolBufferException invalid = new InvalidProtocolBufferException(e2.getMessage());
                        invalid.setUnfinishedMessage(this);
                        throw new RuntimeException(invalid);
                    }
                }
                break;
            }
            case GET_PARSER:
                // Double-checked locking. PARSER is volatile, so the parser is built once and other
                // threads see it fully constructed.
                if (PARSER == null) {
                    synchronized (Resource.class) {
                        if (PARSER == null) {
                            // Built from DEFAULT_INSTANCE, so every parse starts from an empty
                            // Resource.
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM gets here, through its break; every other case returns or throws.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasResourceId()) {
            output.writeInt32(1, this.resourceId_);
        }
        if (hasAppUpdateTime()) {
            output.writeFixed64(2, this.appUpdateTime_);
        }
        if (hasNamespace()) {
            output.writeString(3, this.namespace_);
        }
        // Unknown fields are written last, so tags this class doesn't know survive a parse and
        // re-serialize.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks "not yet computed". Later calls return the cached total.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (hasResourceId()) {
            // Worked sizes: resourceId_ = 5 gives 1 tag byte + 1 varint byte = 2. A fixed64 is
            // always 1 + 8 = 9. Namespace "ab" gives 1 + 1 length byte + 2 = 4.
            size += CodedOutputStream.computeInt32Size(1, this.resourceId_);
        }
        if (hasAppUpdateTime()) {
            size += CodedOutputStream.computeFixed64Size(2, this.appUpdateTime_);
        }
        if (hasNamespace()) {
            size += CodedOutputStream.computeStringSize(3, this.namespace_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * hasAppUpdateTime() checks bit 2, hasResourceId() bit 1 and hasNamespace() bit 4.
     */
    public boolean hasAppUpdateTime() {
        return (this.bitField0_ & 2) == 2;
    }

    public boolean hasNamespace() {
        return (this.bitField0_ & 4) == 4;
    }

    public boolean hasResourceId() {
        // With bitField0_ = 5, as after reading only tags 8 and 26, 5 & 1 = 1, so this is true,
        // while hasAppUpdateTime sees 5 & 2 = 0.
        return (this.bitField0_ & 1) == 1;
    }
}
