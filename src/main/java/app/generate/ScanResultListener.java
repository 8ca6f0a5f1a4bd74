/*
 * Colour picker callback that applies the chosen colour and regenerates the last QR content with
 * it, then closes the picker sheet.
 */
package app.generate;

import app.util.QrCodeGenerator;

import com.pes.androidmaterialcolorpickerdialog.ColorPickerCallback;

import com.smart.scanner.ui.generate.GenerateFragment;

public class ScanResultListener implements ColorPickerCallback {
    public final GenerateFragment fragment;

    public ScanResultListener(GenerateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorChosen(int result) {
        // The colour is read from the bottom sheet rather than from the result argument, and is
        // stored both on the fragment and in the static generator field before generateCode runs.
        fragment.qrColor = fragment.bottomSheet.getColor();
        QrCodeGenerator.foregroundColor = fragment.qrColor;
        // Regenerate from the content without its barcode prefix; the stored content is left as is
        String content = fragment.lastContent.contains("barcode:")
                ? fragment.lastContent.replace("barcode:", "")
                : fragment.lastContent;
        // For example, a lastContent of "barcode:12345" is regenerated as "12345"; replace strips
        // every occurrence of the prefix.
        fragment.generateCode(content);
        fragment.bottomSheet.dismiss();
    }
}
