package com.google.firebase.remoteconfig.i;

import d.b.d.q;

import java.io.IOException;

/**
 * Message with three optional fields. d_4 records which were set: bit 1 for e, bit 2 for f, bit 4
 * for g.
 */
public final class l extends d.b.d.i_2<l, l.a_2> implements m {
    private static final l h = new l();
    private static volatile q<l> i;
    private int d_4;
    private int e;
    private long f;
    private String g = "";

    public static final class a_2 extends d.b.d.i_2.b_2<l, a_2> implements m {
        private a_2() {
            super(l.h);
        }
    }

    static {
        h.e();
    }

    private l() {
    }

    public static q<l> m() {
        return h.d();
    }

    @Override
    protected final Object a(d.b.d.i_2.j_2 method, Object arg0, Object arg1) {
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
                d.b.d.i_2.k_2 visitor = (d.b.d.i_2.k_2) arg0;
                l other = (l) arg1;
                // Each field is taken from this or other according to the presence flags on both
                // sides, read through k(), i() and j().
                this.e = visitor.a(k(), this.e, other.k(), other.e);
                this.f = visitor.a(i(), this.f, other.i(), other.f);
                this.g = visitor.a(j(), this.g, other.j(), other.g);
                // Presence bits are unioned only for this one visitor. Any other visitor leaves
                // d_4 unchanged.
                if (visitor == d.b.d.i_2.i_3.a) {
                    this.d_4 |= other.d_4;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                d.b.d.e_2 input = (d.b.d.e_2) arg0;
                d.b.d.g_2 extensionRegistry = (d.b.d.g_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is field number << 3 | wire type. 8 is field 1 varint, 17 is field
                        // 2 fixed 64-bit, and 26 is field 3 length-delimited. Tag 0 ends the
                        // input.
                        int tag = input.q();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.d_4 |= 1;
                                this.e = input.g();
                            } else if (tag == 17) {
                                this.d_4 |= 2;
                                this.f = input.f();
                            } else if (tag == 26) {
                                // The string is read before bit 4 is set, so a failed read leaves
                                // g marked absent.
                                String s = input.o();
                                this.d_4 |= 4;
                                this.g = s;
                            } else if (!a(tag, input)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (d.b.d.k_2 e) {
                        // The partly filled message is attached before it is rethrown unchecked.
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        d.b.d.k_2 k_22 = new d.b.d.k_2(e2.getMessage());
                        k_22.a(this);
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
                            i = new d.b.d.i_2.c_2<>(h);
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
