package app.generate;

/**
 * Methods used as the type parameter of GenerateCallbacksPresenter.
 */
public interface GenerateCallbacks {
    void onShown();

    void hideResult();

    void reset();

    void showResult();

    void refresh();
}
