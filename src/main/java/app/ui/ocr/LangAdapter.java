/*
 * Lists OCR languages in a RecyclerView and marks the row whose code equals the
 * "ocr_language_code" value in the "default_config" preferences, which defaults to "eng". Each row
 * gets a LangSelectListener that writes its code back to those preferences and asks the adapter to
 * redraw, so the stored value is the only selection state. The radio button is display-only and
 * the whole row takes the tap.
 */
package app.ui.ocr;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.qr.scan.lens.R;
import com.smart.scanner.ocr.bean.LangBean;

import java.util.List;

public class LangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public List<LangBean> languages;

    public static class LangViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView nativeNameText;
        public AppCompatRadioButton checkBox;

        public LangViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.text1);
            this.nativeNameText = itemView.findViewById(R.id.text2);
            this.checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public LangAdapter(Context context, List<LangBean> languages) {
        // Both fields are public because LangSelectListener reads them, and OcrTask reads prefs
        // through the activity's adapter.
        this.prefs = context.getSharedPreferences("default_config", 0);
        this.languages = languages;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LangViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lang_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LangViewHolder viewHolder = (LangViewHolder) holder;
        viewHolder.nameText.setText(this.languages.get(position).getName());
        viewHolder.nativeNameText.setText("(" + this.languages.get(position).getNativeName() + ")");
        // The stored code is reread on every bind, so after a rebind only rows whose code matches
        // are checked; a stored code that no row has leaves every row unchecked.
        if (this.prefs.getString("ocr_language_code", "eng").equals(this.languages.get(position).getCode())) {
            viewHolder.itemView.setSelected(true);
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.itemView.setSelected(false);
            viewHolder.checkBox.setChecked(false);
        }
        // The button is made inert so a tap reaches the row's listener instead of toggling the
        // button apart from the stored value.
        viewHolder.checkBox.setClickable(false);
        viewHolder.checkBox.setEnabled(false);
        viewHolder.checkBox.setFocusable(false);
        viewHolder.checkBox.setFocusableInTouchMode(false);
        // The listener keeps the bound position to look up the language code when the row is
        // tapped.
        viewHolder.itemView.setOnClickListener(new LangSelectListener(this, position));
    }
}
