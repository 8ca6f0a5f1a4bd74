/*
 * Runnable that, when run, opens the fragment's result screen with the fragment's result text and
 * an empty second argument.
 */
package app.scan.ui;

import com.smart.scanner.ui.scan.ScanFragment;

public class ScanStartRunnable implements Runnable {
    public final ScanFragment fragment;

    public ScanStartRunnable(ScanFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void run() {

        // resultText is read when the runnable runs, not when it is built, so it gets whatever
        // value the fragment holds at that moment.
        fragment.openResultScreen(fragment.resultText,"");
    }
}
