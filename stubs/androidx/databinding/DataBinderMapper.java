// Stand-in for androidx.databinding DataBinderMapper: maps a layout id and its inflated root to a binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the abstract getLayoutId and convertBrIdToString that the AndroidX class declares.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> getDependencies() {
        return Collections.emptyList();
    }
}
