/*
 * Stores the tapped row's language code under "ocr_language_code" with a synchronous commit, then
 * rebinds every row so the checked mark moves to the new choice.
 */
package app.ui.ocr;

import android.view.View;

public class LangSelectListener implements View.OnClickListener {
    public final LangAdapter adapter;
    public final int position;

    public LangSelectListener(LangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.prefs.edit().putString("ocr_language_code", this.adapter.languages.get(this.position).getCode()).commit();
        this.adapter.notifyDataSetChanged();
    }
}
