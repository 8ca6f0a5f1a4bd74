/*
 * Shows the history list in one of two modes and keeps it in step with the presenter. In scanned
 * mode it shows the selected results; in created mode it shows the full results, sorted by date,
 * and writes them back to the repository. The title, date and path lists are created once per
 * setup and handed to the adapter, so every later refill clears and fills them in place, reverses
 * them so the last entry comes first, and then calls updateEmptyState. The sorted flag and the
 * presenter's toggle record the current mode, which onResume and setMenuVisibility use to redraw
 * it.
 */
package com.smart.scanner.ui.history;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.KeyedFactory;
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory;
import androidx.lifecycle.ViewModelStore;

import app.history.HistoryAdapter;
import app.ui.binding.HistoryFragmentBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.history.HistoryButtonVisibilityListener;
import app.history.HistoryItem;
import app.history.HistoryListener;
import app.history.HistoryPresenter;
import app.util.DialogDismissListener;
import app.util.HistoryClearListener;
import app.util.HistoryHost;

import com.qr.scan.lens.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryListener {
    public static final String TAG = HistoryFragment.class.getSimpleName();
    public Activity activity;
    public Context context;
    public HistoryFragmentBinding binding;
    public HistoryAdapter adapter;
    /**
     * True after showCreated and false after showScanned; onResume uses it to pick which of the
     * two to redraw, and setupRecyclerView copies it into the adapter's edit-button flag.
     */
    public boolean sorted = false;

    /**
     * The adapter holds these same list objects, so they must be changed in place rather than
     * replaced; paths is filled from the presenter's colors.
     */
    public List<String> titles, dates, paths;
    public List<HistoryItem> historyItems;
    public String currentTitle, selectedName, selectedPath;
    public int itemCount;

    public ViewModelProvider.Factory viewModelFactory;

    public HistoryPresenter historyViewModel;

    @Override
    public void confirmDeleteAll() {
        // The positive button clears through HistoryClearListener with an anonymous ClearCallback,
        // so the listener can reach this fragment through outer; the negative button only
        // dismisses the dialog, and no dialog is built while activity is null.
        Activity dialogActivity = activity;
        String message = getString(R.string.delete_message_all);
        String positiveText = getString(R.string.yes);
        String negativeText = getString(R.string.no);
        HistoryHost callback = new ClearCallback() {
        };
        if (dialogActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dialogActivity, R.style.DialogTheme);
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton(positiveText, new HistoryClearListener(callback));
            builder.setNegativeButton(negativeText, new DialogDismissListener());
            builder.create().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets its reference before the toggle is set, and starts in scanned mode
        // with the toggle set to true.
        historyViewModel.setReference(this);
        this.activity = this.getActivity();
        // The application context is kept for the layout manager built in setupRecyclerView.
        this.context = this.activity.getApplicationContext();
        historyViewModel.toggle.set(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (HistoryFragmentBinding) super.binding;
        // Needs binding, which the line above casts from the base class, and an adapter that is
        // already set, because setupRecyclerView binds the lists and the adapter to the
        // RecyclerView.
        setupRecyclerView();
        adapter.callback = new HistoryButtonVisibilityListener(this);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Nothing is refilled while hidden; when shown, the lists are reloaded from whichever
        // source the toggle names.
        if (visible) {

            titles.clear();
            dates.clear();
            paths.clear();
            // toggle.get() picks the source: the selected lists or the full lists.
            if (historyViewModel.toggle.get()) {
                titles.addAll(historyViewModel.getSelectedResults());
                dates.addAll(historyViewModel.getSelectedDates());
                paths.addAll(historyViewModel.getSelectedColors());
            } else {
                titles.addAll(historyViewModel.getResults());
                dates.addAll(historyViewModel.getDates());
                paths.addAll(historyViewModel.getColors());
            }
            // All three lists are reversed together, so index i still matches across them; for
            // example [a, b, c] is shown as [c, b, a].
            Collections.reverse(titles);
            Collections.reverse(dates);
            Collections.reverse(paths);
            updateEmptyState();
        }
    }

    @Override
    public void showCreated() {
        // Set before setupRecyclerView so the adapter shows the edit button; the toggle is set to
        // false so setMenuVisibility later reads the full lists.
        sorted = true;
        historyItems = new ArrayList<>();
        // Items are paired by index, so getDates and getColors must be at least as long as
        // getResults, or get(i) throws.
        for (int i = 0; i < historyViewModel.getResults().size(); i++) {
            historyItems.add(new HistoryItem(
                    historyViewModel.getResults().get(i),
                    historyViewModel.getDates().get(i),
                    historyViewModel.getColors().get(i)
            ));
        }
        setupRecyclerView();
        historyViewModel.toggle.set(false);

        // Dates are compared as strings, so the order is lexicographic; the sort is stable, so
        // entries with equal dates keep their index order.
        Collections.sort(historyItems, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem lhs, HistoryItem rhs) {
                return lhs.date.compareTo(rhs.date);
            }
        });
        for (HistoryItem historyItem : historyItems) {
            System.out.println(historyItem.toString());
        }
        titles.clear();
        dates.clear();
        paths.clear();
        for (int i = 0; i < historyItems.size(); i++) {
            titles.add(historyItems.get(i).result);
            dates.add(historyItems.get(i).date);
            paths.add(historyItems.get(i).color);
        }

        // The repository receives the lists in ascending date order, before they are reversed for
        // display below.
        historyViewModel.repository.setCreatedResults(titles);
        historyViewModel.repository.setCreatedColors(paths);
        historyViewModel.repository.setCreatedDates(dates);
        Collections.reverse(titles);
        Collections.reverse(dates);
        Collections.reverse(paths);
        updateEmptyState();
    }


    @Override
    public BaseViewModel createViewModel() {
        // Same lookup as the standard ViewModelProvider default key, so the store keeps one
        // HistoryPresenter per owner. An existing instance is reused; otherwise the factory builds
        // one. An entry replaced in the store is cleared.
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = HistoryPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<HistoryPresenter> viewModelClass = HistoryPresenter.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            if (factory instanceof OnRequeryFactory) {
                ((OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            // A KeyedFactory also receives the store key; any other factory creates the presenter
            // from the class alone. The result is stored under that key so that later calls reuse
            // it.
            viewModel = factory instanceof KeyedFactory ? ((KeyedFactory) factory).create(key, HistoryPresenter.class) : factory.create(HistoryPresenter.class);
            viewModelStore.put(key, viewModel);
        }
        // The field is set here, so every other use of historyViewModel depends on this method
        // having run first.
        return historyViewModel = (HistoryPresenter) viewModel;
    }

    public void setupRecyclerView() {
        // New lists are created here, which drops whatever was shown before; callers fill them
        // after this call and then call updateEmptyState.
        titles = new ArrayList<>();
        dates = new ArrayList<>();
        paths = new ArrayList<>();
        adapter.items = titles;
        adapter.dates = dates;
        // This is read only at setup, so sorted must already be set for the chosen mode.
        adapter.showEditButton = sorted;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void showScanned() {
        // Scanned mode reads the selected lists and sets the toggle to true, so setMenuVisibility
        // refills from the same source.
        sorted = false;
        setupRecyclerView();
        historyViewModel.toggle.set(true);
        titles.clear();
        titles.addAll(historyViewModel.getSelectedResults());
        Collections.reverse(titles);
        dates.clear();
        dates.addAll(historyViewModel.getSelectedDates());
        Collections.reverse(dates);
        paths.clear();
        paths.addAll(historyViewModel.getSelectedColors());
        Collections.reverse(paths);
        updateEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume sorted is false, so the scanned view is shown.
        if (sorted) {
            showCreated();
        } else {
            showScanned();
        }
    }

    public void updateEmptyState() {
        // Emptiness is judged on titles alone: when it is empty, the no-result view is shown and
        // both the list and the back button are hidden.
        binding.noResultView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        binding.backButton.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        // A full refresh is needed because the lists were changed in place behind the adapter.
        adapter.notifyDataSetChanged();
    }

    /** The clear-all dialog's callback: HistoryClearListener reads the fragment from outer. */
    public class ClearCallback implements HistoryHost {
        public final HistoryFragment outer = HistoryFragment.this;
    }
}
