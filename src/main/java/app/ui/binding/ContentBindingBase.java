/*
 * Holds direct, final references to the views of one screen layout so code can reach them without
 * lookups, along with a public viewModel slot typed as ResultPresenter. Being abstract, it is used
 * through a subclass that gathers the views and passes them, together with the binding component,
 * root view and local field count, to its one constructor. The constructor hands the first three
 * values to ViewDataBinding and then copies each view argument into the field of the same name, so
 * each field is fixed once the object is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBindingBase extends ViewDataBinding {

  /**
   * The NonNull annotations on these fields only describe intent; the constructor stores each
   * argument as given and does no null check, so a caller that passes null leaves that field null.
   */
  @NonNull
  public final android.widget.LinearLayout headerLayout;
  @NonNull
  public final android.widget.LinearLayout contentLayout;
  @NonNull
  public final android.widget.ImageView iconImage;
  @NonNull
  public final android.widget.LinearLayout itemLayoutA;
  @NonNull
  public final android.widget.LinearLayout itemLayoutB;
  @NonNull
  public final android.widget.LinearLayout itemLayoutC;
  @NonNull
  public final android.widget.LinearLayout itemLayoutD;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintContainer;
  @NonNull
  public final android.widget.LinearLayout itemLayoutE;
  @NonNull
  public final android.widget.Button primaryButton;
  @NonNull
  public final android.widget.Button secondaryButton;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutA;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutB;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutC;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutD;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutE;
  @NonNull
  public final android.widget.LinearLayout sectionLayoutF;
  @NonNull
  public final android.widget.ImageView leftIcon;
  @NonNull
  public final android.widget.ImageView rightIcon;
  @NonNull
  public final android.widget.FrameLayout adContainer;
  @NonNull
  public final android.widget.FrameLayout bannerContainer;
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final android.widget.ImageView cardIcon;
  @NonNull
  public final android.widget.LinearLayout footerLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.ImageView badgeIcon;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView bodyText;
  @NonNull
  public final android.widget.TextView captionText;

  // variables
  public app.result.ResultPresenter viewModel;

  /**
   * The parameter order is the contract with the subclass: views arrive in the same order the
   * fields are declared, and because many arguments share a type (several LinearLayouts,
   * ImageViews and TextViews), swapping two of them still compiles but binds the wrong view to a
   * field.
   */
  public ContentBindingBase(Object bindingComponent, View root,
        int localFieldCount, android.widget.LinearLayout headerLayout,
        android.widget.LinearLayout contentLayout, android.widget.ImageView iconImage,
        android.widget.LinearLayout itemLayoutA, android.widget.LinearLayout itemLayoutB,
        android.widget.LinearLayout itemLayoutC, android.widget.LinearLayout itemLayoutD,
        androidx.constraintlayout.widget.ConstraintLayout constraintContainer,
        android.widget.LinearLayout itemLayoutE, android.widget.Button primaryButton,
        android.widget.Button secondaryButton, android.widget.LinearLayout sectionLayoutA,
        android.widget.LinearLayout sectionLayoutB, android.widget.LinearLayout sectionLayoutC,
        android.widget.LinearLayout sectionLayoutD, android.widget.LinearLayout sectionLayoutE,
        android.widget.LinearLayout sectionLayoutF, android.widget.ImageView leftIcon,
        android.widget.ImageView rightIcon, android.widget.FrameLayout adContainer,
        android.widget.FrameLayout bannerContainer, androidx.cardview.widget.CardView cardView,
        android.widget.ImageView cardIcon, android.widget.LinearLayout footerLayout,
        androidx.constraintlayout.widget.ConstraintLayout footerContainer,
        android.widget.ScrollView scrollView, android.widget.TextView titleText,
        android.widget.ImageView badgeIcon, android.widget.TextView subtitleText,
        android.widget.TextView bodyText, android.widget.TextView captionText) {
    // ViewDataBinding must be set up first; localFieldCount tells it how many observable fields
    // the subclass will register, and the view fields are assigned only after this call returns.
    super(bindingComponent, root, localFieldCount);
    // Every final field must be assigned exactly once in this constructor, so adding a view means
    // adding a field, a parameter and an assignment together, in matching order.
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.itemLayoutA = itemLayoutA;
    this.itemLayoutB = itemLayoutB;
    this.itemLayoutC = itemLayoutC;
    this.itemLayoutD = itemLayoutD;
    this.constraintContainer = constraintContainer;
    this.itemLayoutE = itemLayoutE;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.sectionLayoutA = sectionLayoutA;
    this.sectionLayoutB = sectionLayoutB;
    this.sectionLayoutC = sectionLayoutC;
    this.sectionLayoutD = sectionLayoutD;
    this.sectionLayoutE = sectionLayoutE;
    this.sectionLayoutF = sectionLayoutF;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.adContainer = adContainer;
    this.bannerContainer = bannerContainer;
    this.cardView = cardView;
    this.cardIcon = cardIcon;
    this.footerLayout = footerLayout;
    this.footerContainer = footerContainer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.badgeIcon = badgeIcon;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.captionText = captionText;
  }
}
