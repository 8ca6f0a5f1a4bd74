package e;

public enum d_2 {

    V2_1("2.1", c.e.a.a.a_2.OLD, null),
    V3_0("3.0", c.e.a.a.a_2.NEW, null),
    /**
     * Only V4_0 carries a namespace URN; the other versions leave d null.
     */
    V4_0("4.0", c.e.a.a.a_2.NEW, "urn:ietf:params:xml:ns:vcard-4.0");

    public final String b;
    public final c.e.a.a.a_2 c_4;
    public final String d;

    private d_2(final String label, final c.e.a.a.a_2 kind, final String urn) {
        this.b = label;
        this.c_4 = kind;
        this.d = urn;
    }

    @Override
    public String toString() {
        // Prints the bare label, so V4_0 prints "4.0".
        return this.b;
    }

}
