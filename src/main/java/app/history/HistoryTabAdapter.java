package app.history;

import androidx.annotation.NonNull;

import b.p.d.b0;
import b.p.d.i0;

public class HistoryTabAdapter extends i0 {

    /**
     * Public and never set here, so it starts at 0.
     */
    public int position;

    public HistoryTabAdapter(@NonNull final b0 fm) {
        super(fm, 1);
    }
}
