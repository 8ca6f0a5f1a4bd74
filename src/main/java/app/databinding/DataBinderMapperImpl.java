/*
 * Maps layout resource ids to their data-binding classes. A static SparseIntArray turns each
 * R.layout id into a small local code. getDataBinder reads that code and checks the root view's
 * tag against the expected "layout/<name>_0" string. It then builds the matching binding, and
 * throws if the tag is missing or different. Ids outside the table yield null, so another mapper
 * can take them. The View[] overload has no cases, so it returns null or throws on an untagged
 * first view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.CheckSafeBindingImpl;
import app.ui.binding.ContactBindingImpl;
import app.ui.binding.EditActivityBindingImpl;
import app.ui.binding.EmailBindingImpl;
import app.ui.binding.GenerateFragmentBindingImpl;
import app.ui.binding.HistoryFragmentBindingImpl;
import app.ui.binding.MainBinding;
import app.ui.binding.BarcodeCreateBindingImpl;
import app.ui.binding.ScanResultBinding;
import app.ui.binding.ScannerBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SiteBindingImpl;
import app.ui.binding.SmsBindingImpl;
import app.ui.binding.SplashBindingImpl;
import app.ui.binding.TextQrBindingImpl;
import app.ui.binding.UrlQrBindingImpl;
import app.ui.binding.WifiQrBindingImpl;

import com.qr.scan.lens.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in getDataBinder
   * means the id is not in this table.
   */
  private static final int LAYOUT_ACTIVITYEDIT = 1;
  
  private static final int LAYOUT_ACTIVITYMAIN = 2;
  
  private static final int LAYOUT_ACTIVITYRESULT = 3;
  
  private static final int LAYOUT_ACTIVITYSPLASH = 4;
  
  private static final int LAYOUT_FRAGMENTBROWSER = 5;
  
  private static final int LAYOUT_FRAGMENTCREATEBARCODE = 6;
  
  private static final int LAYOUT_FRAGMENTCREATECONTACT = 7;
  
  private static final int LAYOUT_FRAGMENTCREATEEMAIL = 8;
  
  private static final int LAYOUT_FRAGMENTCREATESMS = 9;
  
  private static final int LAYOUT_FRAGMENTCREATETEXT = 10;
  
  private static final int LAYOUT_FRAGMENTCREATEURL = 11;
  
  private static final int LAYOUT_FRAGMENTCREATEWIFI = 12;
  
  private static final int LAYOUT_FRAGMENTGENERATE = 13;
  
  private static final int LAYOUT_FRAGMENTHISTORY = 14;
  
  private static final int LAYOUT_FRAGMENTSCAN = 15;
  
  private static final int LAYOUT_FRAGMENTSETTINGS = 16;
  
  private static final int LAYOUT_INCLUDECHECKSAFE = 17;
  
  /**
   * Capacity 17 matches the 17 layouts registered below; the keys are R.layout values and the
   * values are the codes above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_barcode, LAYOUT_FRAGMENTCREATEBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_contact, LAYOUT_FRAGMENTCREATECONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_email, LAYOUT_FRAGMENTCREATEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_sms, LAYOUT_FRAGMENTCREATESMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_text, LAYOUT_FRAGMENTCREATETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_url, LAYOUT_FRAGMENTCREATEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_wifi, LAYOUT_FRAGMENTCREATEWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate, LAYOUT_FRAGMENTGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_check_safe, LAYOUT_INCLUDECHECKSAFE);
  }
  
  @Override
  public List<DataBinderMapper> getDependencies() {
    // Holds the single dependency, the base-adapters mapper from the androidx data-binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_scan gives 15, which selects the ScannerBinding case. An
    // unregistered layout id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is examined; the comparison is by string equality.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws before any case runs, even for a layout id that is registered.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDIT: {
          // Only the "_0" tag is accepted for each layout; any other value, including the same
          // layout name with another suffix, reaches the IllegalArgumentException.
          if ("layout/activity_edit_0".equals(tag)) {
            return new EditActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Binding class names do not always follow the layout names: activity_main is built as
            // MainBinding, so renaming either side requires this case to change.
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            // activity_result is bound by ScanResultBinding.
            return new ScanResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            // fragment_browser is bound by SiteBindingImpl.
            return new SiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEBARCODE: {
          if ("layout/fragment_create_barcode_0".equals(tag)) {
            // fragment_create_barcode is bound by BarcodeCreateBindingImpl.
            return new BarcodeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECONTACT: {
          if ("layout/fragment_create_contact_0".equals(tag)) {
            return new ContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEEMAIL: {
          if ("layout/fragment_create_email_0".equals(tag)) {
            return new EmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATESMS: {
          if ("layout/fragment_create_sms_0".equals(tag)) {
            return new SmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETEXT: {
          if ("layout/fragment_create_text_0".equals(tag)) {
            return new TextQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEURL: {
          if ("layout/fragment_create_url_0".equals(tag)) {
            return new UrlQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEWIFI: {
          if ("layout/fragment_create_wifi_0".equals(tag)) {
            return new WifiQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATE: {
          if ("layout/fragment_generate_0".equals(tag)) {
            return new GenerateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new HistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            // fragment_scan is bound by ScannerBinding and fragment_settings by SettingsBinding,
            // neither with an Impl suffix.
            return new ScannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECHECKSAFE: {
          if ("layout/include_check_safe_0".equals(tag)) {
            // include_check_safe is resolved by this same lookup and tag check when its root
            // carries that tag.
            return new CheckSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_check_safe is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the table; they return null rather than throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases here, a registered id with a tagged first view still falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
