package e;

public enum d_2 {

    V2_1("2.1", com.github.mangstadt.vinnie.SyntaxStyle.OLD, null),
    V3_0("3.0", com.github.mangstadt.vinnie.SyntaxStyle.NEW, null),
    /**
     * Only V4_0 carries a namespace URN; the other versions leave d null.
     */
    V4_0("4.0", com.github.mangstadt.vinnie.SyntaxStyle.NEW, "urn:ietf:params:xml:ns:vcard-4.0");

    public final String b;
    public final com.github.mangstadt.vinnie.SyntaxStyle c_4;
    public final String d;

    private d_2(final String label, final com.github.mangstadt.vinnie.SyntaxStyle kind, final String urn) {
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
