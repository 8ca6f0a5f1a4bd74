/*
 * Holds typed references to the views of the QR-generation screen and a mutable viewModel slot,
 * and inflates that layout through the data-binding library. The constructor only stores the views
 * it is handed, so a subclass must find them and pass them in the declared order. inflate goes
 * through DataBindingUtil, which returns the binding class registered for
 * R.layout.fragment_generate. The viewModel field is written by the subclass's setVariable and
 * read there when a view is clicked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.generate.GenerateCallbacksPresenter;

import com.google.android.material.tabs.TabLayout;
import com.qr.scan.lens.R;

public abstract class GenerateFragmentBinding extends ViewDataBinding {

    /**
     * Null until a presenter is supplied through setVariable; click handlers that read it skip
     * their call while it is null.
     */
    public GenerateCallbacksPresenter viewModel;

    public final ImageView iconImage;

    public final Button saveButton;

    public final ImageButton shareButton;

    public final ImageView copyImage;

    public final ImageView printImage;

    public final ImageView qrCodeImage;

    public final TextView generateTitle;

    public final CardView createdQrCard;

    public final ConstraintLayout generatedLayout;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Views are stored exactly as given, with no null checks; the int count goes to
     * ViewDataBinding as the number of observed local fields.
     */
    public GenerateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, Button saveButton, ImageButton shareButton, ImageView copyImage, ImageView printImage, ImageView qrCodeImage, TextView generateTitle, CardView createdQrCard, ConstraintLayout generatedLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.copyImage = copyImage;
        this.printImage = printImage;
        this.qrCodeImage = qrCodeImage;
        this.generateTitle = generateTitle;
        this.createdQrCard = createdQrCard;
        this.generatedLayout = generatedLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default DataBindingComponent and no parent, so the returned root is not attached
     * and the caller must place it in a container itself.
     */
    public static GenerateFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, ViewDataBinding.checkAndCastToBindingComponent(DataBindingUtil.getDefaultComponent()));
    }

    /**
     * The cast assumes the binding registered for this layout extends GenerateFragmentBinding; any
     * other type throws ClassCastException here.
     */
    private static GenerateFragmentBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (GenerateFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_generate, null, false, (DataBindingComponent) component);
    }

}
