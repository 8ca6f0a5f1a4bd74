package d.a;

public interface c_2 {
    /**
     * Implementers return the a_2<Object> used by callers of e().
     */
    dagger.android.AndroidInjector<Object> e();
}
