package app.di;

/**
 * Empty marker type. Its nested Scope interface declares no members either.
 */
public interface FactoryRegistry {

    interface Scope {
    }
}
