/*
 * Shared base for view models. It holds the settings repository, a loading flag observable from
 * layouts, a weak link back to its screen and a set of Rx subscriptions that are disposed when the
 * view model is cleared.
 */
package app.ui.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import app.settings.AppSettings;
import app.marker.Marker;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N> extends ViewModel {

	public WeakReference<N> reference;
	public final ObservableBoolean loading = new ObservableBoolean(false);
	public final AppSettings repository;
	/**
	 * Subscriptions added here end in onCleared, when the owning screen's store clears this view
	 * model.
	 */
	public final CompositeDisposable disposables;

	public BaseViewModel(AppSettings dataRepository, Marker marker) {
		this.repository = dataRepository;
		disposables = new CompositeDisposable();
	}

	public void setLoading(boolean loading) {
		this.loading.set(loading);
	}

	@Override
	protected void onCleared() {
		disposables.dispose();
	}

	/**
	 * Expects setReference to have been called first; the result is null once the referent has
	 * been garbage collected.
	 */
	public N getReference() {
		return reference.get();
	}

	public void setReference(N reference) {
		// A weak reference does not keep the screen from being garbage collected, even though this
		// view model can outlive it.
		this.reference = new WeakReference<>(reference);
	}
}
