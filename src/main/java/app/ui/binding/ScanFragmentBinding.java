/*
 * Abstract data-binding type for the scan screen that holds a ScanPresenter view model and its
 * views: an action button, an ad view, a Lottie animation, flash and torch buttons, the barcode
 * camera view, a gallery button, top, bottom, overlay and controls layouts, and a zoom seek bar
 * with zoom-in and zoom-out buttons. The constructor only stores each reference, in parameter
 * order. Several parameters share a type, ImageView or LinearLayout, so a subclass that passes
 * views in the wrong order still compiles but gives fields the wrong views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.scan.ui.ScanPresenter;

public abstract class ScanFragmentBinding extends ViewDataBinding {
    /**
     * Not final and not set in this class, so it stays null until a subclass or caller assigns it.
     */
    public ScanPresenter mViewModel;

    public final Button actionButton;
    public final AdView adView;

    public final LottieAnimationView lottieView;

    public final ImageView flashButton;
    public final ImageView torchButton;

    public final DecoratedBarcodeView barcodeView;
    public final ImageView galleryButton;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;
    public final RelativeLayout overlayLayout;

    public final LinearLayout controlsLayout;

    public final SeekBar zoomSeekBar;

    public final ImageView zoomInButton;

    public final ImageView zoomOutButton;

    /**
     * Parameter order must match the order a subclass passes its mapped views; five ImageView and
     * four LinearLayout parameters can be swapped unnoticed.
     */
    public ScanFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button actionButton, AdView adView,
                               LottieAnimationView lottieView, ImageView flashButton, ImageView torchButton,
                               DecoratedBarcodeView barcodeView, ImageView galleryButton, LinearLayout topLayout, LinearLayout bottomLayout, RelativeLayout overlayLayout, LinearLayout controlsLayout, SeekBar zoomSeekBar, ImageView zoomInButton, ImageView zoomOutButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;

        this.adView = adView;
        this.lottieView = lottieView;

        this.flashButton = flashButton;
        this.torchButton = torchButton;

        this.barcodeView = barcodeView;
        this.galleryButton = galleryButton;

        this.topLayout = topLayout;

        this.bottomLayout = bottomLayout;
        this.overlayLayout = overlayLayout;

        this.controlsLayout = controlsLayout;

        this.zoomSeekBar = zoomSeekBar;

        this.zoomInButton = zoomInButton;

        this.zoomOutButton = zoomOutButton;

    }
}
