/*
 * Abstract data-binding type for the history screen, holding the HistoryPresenter view model and
 * the screen's views: a top button row, two text views used as tabs, a back button, the content
 * container, an empty-result layout and the list. Values are only stored here;
 * HistoryFragmentBindingImpl fills the fields and reacts to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryPresenter;

public abstract class HistoryFragmentBinding extends ViewDataBinding {
    /**
     * Set through setVariable; until then it is null and the click handlers in
     * HistoryFragmentBindingImpl do nothing.
     */
    public HistoryPresenter mViewModel;

    public final LinearLayout Top_btns;

    public final TextView appNameText;

    public final ImageButton backButton;

    public final LinearLayout contentLayout;

    public final LinearLayout noResultView;

    public final RecyclerView recyclerView;

    public final TextView refreshText;

    public HistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout Top_btns, TextView appNameText, ImageButton backButton, LinearLayout contentLayout, LinearLayout noResultView, RecyclerView recyclerView, TextView refreshText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Top_btns = Top_btns;
        this.appNameText = appNameText;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.noResultView = noResultView;
        this.recyclerView = recyclerView;
        this.refreshText = refreshText;
    }
}
