package app.ui.base;

import b.l.j_2;
import b.s.s;

import app.settings.AppSettings;
import app.marker.Marker;

import f.a.a.a_2;

import java.lang.ref.WeakReference;

public abstract class BaseViewModel<N> extends s {

	/**
	 * Weak, so the view model, which can outlive its screen, does not keep that screen reachable.
	 */
	public WeakReference<N> reference;
	public final j_2 loading = new j_2(false);
	public final AppSettings repository;
	public final a_2 disposables;

	public BaseViewModel(AppSettings dataRepository, Marker marker) {
		this.repository = dataRepository;
		disposables = new a_2();
	}

	public void setLoading(boolean loading) {
		j_2 isLoading = this.loading;
		// Observers are notified only when the value actually changes.
		if (loading != isLoading.c) {
			isLoading.c = loading;
			isLoading.d();
		}
	}

	@Override
	public void a() {
		disposables.a();
	}

	public N getReference() {
		// Throws NullPointerException if setReference was never called, and returns null once the
		// referent is collected.
		return reference.get();
	}

	public void setReference(N reference) {
		this.reference = new WeakReference<>(reference);
	}
}
