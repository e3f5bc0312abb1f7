/*
 * Handles a tap on a language row. It stores the tapped language as the adapter's selection, asks
 * the adapter to redraw the previously selected row so its check mark clears, and sets the check
 * image on the tapped row directly.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;
import com.drojian.pdfscanner.baselib.data.LanCode;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanCode language;
    public final RecyclerView.ViewHolder holder;

    public LanguageClickListener(LanguageAdapter adapter, LanCode lanCode, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.language = lanCode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter lanAdapter = this.adapter;
        LanCode language = this.language;
        RecyclerView.ViewHolder holder = this.holder;
        LanCode languageCode = lanAdapter.selected;
        // The selection changes first, so the redrawn old row already counts as unselected.
        lanAdapter.selected = language;
        // Refresh the row of the previously selected language
        int size = lanAdapter.languages.size();
        // Only the first match is notified; if the tapped row was already selected, that same row
        // is redrawn with its check.
        for (int index = 0; index < size; index++) {
            if (lanAdapter.languages.get(index) == languageCode) {
                lanAdapter.notifyItemChanged(index);
                break;
            }
        }
        ((LanguageAdapter.LanguageHolder) holder).checkView.setImageResource(R.drawable.ic_choice);
    }
}
