package app.result;

/**
 * View callbacks for ResultPresenter. The show and hide methods come in matching pairs.
 */
public interface ResultView {

    void onBack();

    void onSave();

    void onClear();

    void onShare();

    void onOpen();

    void onRefresh();

    void showQrImage();

    void hideQrImage();

    void showCode();

    void hideCode();

    void showDetails();

    void hideDetails();

    void showError();

    void hideError();

    void showLoading();

    void hideLoading();
}
