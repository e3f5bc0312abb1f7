/*
 * Abstract feedback screen: initView wires a two-column grid of reason chips, a horizontal photo
 * strip, a text field and a submit button. Typing and chip taps re-run refreshSubmitState, which
 * dims the button and hides the tip. A submit tap either shows the tip or passes the checked
 * reasons, the trimmed contact and a copy of the photo URIs to submitFeedback. submitFeedback
 * builds the mail intent and finishes on success. Subclasses may supply their own item layouts.
 */
package com.lanlevio.document.reader.my.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import feedback.FeedbackManager;
import feedbackmodel.CommitType;

/**
 * Feedback page: reason chips, free text, an optional contact and picked photos, sent through the
 * mail composer. Reports 7 when shown, 5 on a submit tap and 6 once the composer was opened.
 */
public abstract class FeedbackActivity extends BaseActivity {
    public static final String FEEDBACK_EMAIL = "feedback@reader.example";
    public static final int PICK_PHOTO_CODE = 1001;
    /**
     * String resource ids, in order; initView turns each into one CommitType, which fixes the
     * order of the chips in the grid.
     */
    private static final int[] REASONS = {R.string.fb_reason_open, R.string.fb_reason_ads,
            R.string.fb_reason_crash, R.string.fb_reason_slow, R.string.fb_reason_other};

    public View submitButton;
    public View tipView;
    public View tipLabelView;
    /**
     * Read from the es_fr extra in initView; it stays -1 when that extra is absent.
     */
    public int feedbackSource = -1;
    public EditText inputView;
    public EditText contactView;
    /**
     * Filled in initView; the reason adapter binds by position into this list and flips each
     * item's checked flag in place.
     */
    public final ArrayList<CommitType> reasons = new ArrayList<>();
    /**
     * Picked image URIs as strings, in pick order; the photo strip shows this list and deletes
     * from it.
     */
    public final ArrayList<String> pictures = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    @Override
    public void initView() {
        // findViewById works here because BaseActivity calls setContentView before initView.
        feedbackSource = getIntent().getIntExtra("es_fr", -1);
        inputView = findViewById(R.id.et_input);
        contactView = findViewById(R.id.et_contact);
        submitButton = findViewById(R.id.tv_submit);
        tipView = findViewById(R.id.tv_tip);
        tipLabelView = findViewById(R.id.tv_tip_label);
        for (int id : REASONS) {
            reasons.add(new CommitType(getString(id)));
        }
        RecyclerView reasonList = findViewById(R.id.rv_reason);
        reasonList.setLayoutManager(new GridLayoutManager(this, 2));
        reasonList.setAdapter(new ReasonAdapter());
        RecyclerView photoList = findViewById(R.id.rv_photo);
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter();
        photoList.setAdapter(photoAdapter);
        findViewById(R.id.iv_add_photo).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, PICK_PHOTO_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.fb_no_app, Toast.LENGTH_SHORT).show();
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState();
            }
        });
        submitButton.setOnClickListener(v -> onSubmitClick());
        // Sets the starting look: with empty text and no reason checked, the button starts at half
        // alpha.
        refreshSubmitState();
    }

    /**
     * This runs once per onCreate, so a recreated screen reports event 7 again.
     */
    @Override
    public void onPostInit() {
        // After the subclass has set its listener in initView.
        FeedbackManager.companion.getInstance().onEvent(7);
    }

    /** Ready once a reason is ticked or some text is typed. */
    public boolean isReady() {
        // Whitespace-only text does not count: "  " trims to length 0, so the check falls through
        // to the reasons.
        if (inputView != null && inputView.getText().toString().trim().length() > 0) {
            return true;
        }
        for (CommitType type : reasons) {
            if (type.checked) {
                return true;
            }
        }
        return false;
    }

    /** Dims the submit button while nothing is filled in; hides the tip once the form is ready. */
    public void refreshSubmitState() {
        boolean ready = isReady();
        if (submitButton != null) {
            // Alpha is only a visual cue; the button stays clickable, and onSubmitClick checks
            // isReady again.
            submitButton.setAlpha(ready ? 1f : 0.5f);
        }
        // The tip is only hidden here, and only once the form is ready; showing it happens in
        // onSubmitClick.
        if (ready && tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.INVISIBLE);
            if (tipLabelView != null) {
                tipLabelView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onSubmitClick() {
        // Event 5 is reported on every tap, before the readiness check, so taps that only reveal
        // the tip are counted too.
        FeedbackManager.companion.getInstance().onEvent(5);
        if (!isReady()) {
            if (tipView != null) {
                tipView.setVisibility(View.VISIBLE);
            }
            if (tipLabelView != null) {
                tipLabelView.setVisibility(View.VISIBLE);
            }
            return;
        }
        ArrayList<CommitType> checked = new ArrayList<>();
        for (CommitType type : reasons) {
            if (type.checked) {
                checked.add(type);
            }
        }
        String contact = contactView != null ? contactView.getText().toString().trim() : "";
        // A copy of pictures is passed, so deletions in the strip after this point do not change
        // the list being sent.
        submitFeedback(contact, checked, new ArrayList<>(pictures));
    }

    /** Opens the mail composer to FEEDBACK_EMAIL with the text, the reasons, the contact and the photos. */
    public void submitFeedback(String contactInformation, ArrayList<CommitType> commitTypeList, List<String> pictureList) {
        StringBuilder body = new StringBuilder(inputView.getText().toString().trim());
        if (!commitTypeList.isEmpty()) {
            // TextUtils.join builds this line from each checked CommitType's toString, separated
            // by commas, after a blank line.
            body.append("\n\n").append(getString(R.string.fb_reasons)).append(": ").append(TextUtils.join(", ", commitTypeList));
        }
        if (!TextUtils.isEmpty(contactInformation)) {
            body.append('\n').append(getString(R.string.fb_contact)).append(": ").append(contactInformation);
        }
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        Intent intent = mailto;
        if (!pictureList.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String picture : pictureList) {
                uris.add(Uri.parse(picture));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setSelector(mailto);
        }
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fb_feedback_email_title, getString(R.string.app_name)));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        // If no app matches, only a toast is shown and the form stays as it was; event 6 and
        // finish happen only after the composer has started.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.fb_no_app, Toast.LENGTH_SHORT).show();
            return;
        }
        FeedbackManager.companion.getInstance().onEvent(6);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the photo request that carries a data URI is kept; cancels
        // and other request codes are ignored.
        if (requestCode == PICK_PHOTO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.add(data.getData().toString());
            // photoAdapter is set in initView during onCreate, before any result can arrive, so it
            // is ready here.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returning null makes the adapters inflate the default item layouts; subclasses override
     * these getters to use their own.
     */
    public Integer getPhotoItemLayout() {
        return null;
    }

    public Integer getReasonItemLayout() {
        return null;
    }

    private View inflate(ViewGroup parent, Integer layout, int fallback) {
        return LayoutInflater.from(parent.getContext()).inflate(layout != null ? layout : fallback, parent, false);
    }

    private final class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(inflate(parent, getReasonItemLayout(), R.layout.fb_item_rcv_reason_type)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommitType type = reasons.get(position);
            TextView label = holder.itemView.findViewById(R.id.tv_reason);
            label.setText(type.label);
            label.setSelected(type.checked);
            holder.itemView.setOnClickListener(v -> {
                // The chip toggles its CommitType in place and updates its own selected state, so
                // no adapter notify is needed; readiness is recomputed right after.
                type.checked = !type.checked;
                label.setSelected(type.checked);
                refreshSubmitState();
            });
        }

        @Override
        public int getItemCount() {
            return reasons.size();
        }
    }

    private final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(inflate(parent, getPhotoItemLayout(), R.layout.fb_item_rcv_photo)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String picture = pictures.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.iv_photo)).setImageURI(Uri.parse(picture));
            // Removal is by value, so it drops the first equal URI string and then redraws the
            // whole strip; a photo picked twice loses one copy per tap.
            holder.itemView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
                pictures.remove(picture);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
