/*
 * Lists the selectable app languages, puts a check mark on the selected one and places that one
 * first. The constructor builds a fixed list of LanCode values. It selects the current language if
 * the application's LanguageProvider lists it as supported, otherwise English, then reorders the
 * list so the selection comes first. Each row shows the language's local name and attaches a
 * LanguageClickListener, which updates the selection and redraws rows; the adapter and that
 * listener share the selected and languages fields.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.R;
import com.drojian.pdfscanner.baselib.data.LanCode;

import language.LanguageProvider;

import utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Rows in display order; after construction the selected language is at index 0.
     */
    public final ArrayList<LanCode> languages;
    /**
     * Current choice, compared by reference with list entries during binding and on click.
     */
    public LanCode selected;

    public LanguageAdapter(Context context) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.languages = new ArrayList<LanCode>();
        this.languages.add(LanCode.EN);
        this.languages.add(LanCode.AR);
        this.languages.add(LanCode.DE);
        this.languages.add(LanCode.ES);
        this.languages.add(LanCode.FA);
        this.languages.add(LanCode.FR);
        this.languages.add(LanCode.IN);
        this.languages.add(LanCode.IT);
        this.languages.add(LanCode.JA);
        this.languages.add(LanCode.KO);
        this.languages.add(LanCode.MS);
        this.languages.add(LanCode.PT_BR);
        this.languages.add(LanCode.RU);
        this.languages.add(LanCode.TR);
        this.languages.add(LanCode.VI);
        this.languages.add(LanCode.ZH_TW);
        this.languages.add(LanCode.ZH_CN);
        LanCode engCode = LanCode.EN;
        LanCode languageCode = LanguageUtils.getLanguage(context);
        boolean isLanguageCodeInConfig = false;
        Context applicationContext = context.getApplicationContext();
        // If the application context does not implement LanguageProvider, the supported list stays
        // null and English is chosen even when the current language is in the fixed list.
        LanguageProvider languageProvider = applicationContext instanceof LanguageProvider ? (LanguageProvider) applicationContext : null;
        List<LanCode> languageCodeList = languageProvider != null ? languageProvider.getSupportedLanguages() : null;
        if (languageCodeList != null) {
            isLanguageCodeInConfig = languageCodeList.contains(languageCode);
        }
        // Example: a current language of FR that the provider supports becomes selected, and one
        // it does not list falls back to EN. A supported code missing from the fixed entries is
        // still placed first, which gives one extra row.
        this.selected = isLanguageCodeInConfig ? languageCode : engCode;
        // Move the selected language to the front of the list
        ArrayList sortedLanguages = new ArrayList<LanCode>(this.languages.size());
        sortedLanguages.add(this.selected);
        // The != check drops only the entry equal to selected, so the row count is unchanged when
        // selected is already in the list.
        for (LanCode lan : this.languages) {
            if (lan != this.selected) {
                sortedLanguages.add(lan);
            }
        }
        // The contents are replaced in place because the field is final.
        this.languages.clear();
        this.languages.addAll(sortedLanguages);
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageHolder) {
            LanCode lan = this.languages.get(position);
            LanguageHolder languageHolder = (LanguageHolder) holder;
            CharSequence localName = lan.getLocalName();
            // Uses the default_text string when the language has no local name.
            languageHolder.nameView.setText(localName == null ? this.context.getText(R.string.default_text) : localName);
            if (lan == this.selected) {
                languageHolder.checkView.setImageResource(R.drawable.ic_choice);
            } else {
                languageHolder.checkView.setImageResource(R.drawable.ic_not_choice);
            }
            // Each bind attaches a new listener that holds this row's language and holder.
            holder.itemView.setOnClickListener(new LanguageClickListener(this, lan, holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_rcv_first_select_language_list, parent, false);
        return new LanguageHolder(itemView);
    }

    public static final class LanguageHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView nameView;
        public final AppCompatImageView checkView;

        public LanguageHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.tv_name);
            this.nameView = (AppCompatTextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.iv_selected_state);
            this.checkView = (AppCompatImageView) findViewById2;
        }
    }
}
