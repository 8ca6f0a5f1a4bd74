package app.result;

/**
 * View callbacks for ResultPresenter, one for each button of the result screen.
 */
public interface ResultView {

    void hideActions();

    void copyText();

    void addEmailContact();

    void copyWifiPassword();

    void addContact();

    void callNumber();

    void connectWifi();

    void visitLink();

    void sendSms();

    void sendEmail();

    void scanAgain();

    void goBack();

    void showActions();

    void searchWeb();

    void saveQr();

    void shareQr();
}
