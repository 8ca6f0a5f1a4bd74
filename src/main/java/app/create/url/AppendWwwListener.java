/*
 * Appends the create_url_www string resource to the website field's current text when its link is
 * tapped.
 */
package app.create.url;

import android.view.View;
import android.widget.EditText;

import com.qr.scan.lens.R;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class AppendWwwListener implements View.OnClickListener {

    public final CreateUrlFragment fragment;

    @Override
    public void onClick(View v) {
        EditText input = fragment.binding.websiteInput;
        input.setText(input.getText().append(fragment.getString(R.string.create_url_www)));
        EditText field = fragment.binding.websiteInput;
        // Puts the cursor at the end so that typing continues after the appended part.
        field.setSelection(field.getText().length());
    }
}
