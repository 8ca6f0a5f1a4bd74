/*
 * A ViewModelProvider factory that returns one prebuilt object for any requested class the object
 * can be assigned to, and throws IllegalArgumentException otherwise.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SingleInstanceFactory<V> implements ViewModelProvider.Factory {

    public final V value;

    public SingleInstanceFactory(V viewModel) {
        this.value = viewModel;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check uses value's runtime class, so a supertype such as ViewModel also matches, and
        // the same instance is returned on every call.
        if (modelClass.isAssignableFrom(value.getClass())) {
            return (T) value;
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
