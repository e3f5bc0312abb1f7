/*
 * Debug screen for choosing which ad sources feed each ad format: banner, card, full screen and
 * reward video. loadConfigs reads each format's JSON from AdConfig and ticks an option when its
 * key text appears in that JSON, and refreshConfigTexts then shows the ticked labels. Rows get
 * click listeners, and showSelectionDialog passes one format's checked array, keys, format key and
 * this activity to the dialog's listener. All per-format state lives in static fields, so it is
 * shared across instances and outlives the activity.
 */
package com.lanlevio.document.reader.my.pdf.debug;

import adconfig.AdConfig;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanlevio.document.reader.my.pdf.R;

import androidx.appcompat.app.AppCompatActivity;

import app.click.AdConfigMultiChoiceListener;
import app.click.AdDebugCheckedListener;
import app.click.DebugButtonClickListener;
import app.click.DebugDialogClickListener;
import app.click.DebugMultiActionClickListener;
import app.click.DebugOptionCheckedListener;
import app.click.RouterClickListener;

/**
 * ad debug page
 */
public final class MyPDFDebugAdActivity extends AppCompatActivity {

    /**
     * Summary labels stay null until onCreate finds them, and refreshConfigTexts checks each for
     * null.
     */
    public AppCompatTextView cardText, fullText, bannerText, rewardText;

    /**
     * Each format uses four parallel pieces (config JSON, display labels, key fragments and
     * checked flags), all indexed alike; banner has five entries and the others have three.
     */
    public static String bannerConfig = "[]";
    public static final String[] bannerLabels = {
            "Adapter Admob", "Adapter Fan", "Admob", "Fan", "VK"
    };

    /**
     * Each key is matched as a raw substring, so an entry with two ids counts only when both
     * appear quoted, in this order, separated by a bare comma.
     */
    public static final String[] bannerKeys = {
            "\"a-b-h\",\"a-b-r\"", "\"f-b-h\"",
            "\"a-n-h\",\"a-n-r\"", "\"f-n-h\"",  "\"vk\""
    };

    /**
     * loadConfigs rewrites this array, and it is also handed to the selection dialog, so the ticks
     * stay in this static array between dialog openings.
     */
    public static boolean[] bannerChecked = new boolean[]{
            false, false, false, false, false
    };

    public static String cardConfig = "[]";

    public static final String[] cardLabels = {
            "Admob","Fan", "VK",
    };

    public static final String[] cardKeys = {
            "\"a-n-h\",\"a-n-r\"", "\"f-n-h\"", "\"vk\""
    };

    public static boolean[] cardChecked = new boolean[]{
            false, false, false,
    };

    public static String fullConfig = "[]";

    public static final String[] fullLabels = {
            "Admob","Fan", "VK",
    };

    public static final String[] fullKeys = {
            "\"a-i-h\",\"a-i-r\"", "\"f-i-h\"", "\"vk\""
    };

    public static boolean[] fullChecked = new boolean[]{
            false, false, false,
    };

    public static String rewardConfig = "[]";

    public static final String[] rewardLabels = {
            "Admob","Fan", "VK",
    };

    public static final String[] rewardKeys = {
            "\"a-v-h\",\"a-v-r\"", "\"f-v-h\"", "\"vk\""
    };

    public static boolean[] rewardChecked = new boolean[]{
            false, false, false,
    };

    public final void refreshConfigTexts() {
        if (cardText != null) {
            cardText.setText(joinSelected(cardLabels, cardChecked));
        }
        if (bannerText != null) {
            bannerText.setText(joinSelected(bannerLabels, bannerChecked));
        }
        if (fullText != null) {
            fullText.setText(joinSelected(fullLabels, fullChecked));
        }
        if (rewardText != null) {
            rewardText.setText(joinSelected(rewardLabels, rewardChecked));
        }
    }

    /**
     * Appends every checked label followed by a comma, then drops the final comma. For example,
     * cardChecked {true,false,true} gives "Admob,VK", and no ticks give an empty string. checked
     * must be at least as long as labels.
     */
    public final String joinSelected(String[] labels, boolean[] checked) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            if (checked[i]) {
                sb.append(labels[i]).append(",");
            }
        }
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * The same checked array sets the dialog's initial ticks and goes to the listener, which also
     * receives the key fragments, the format key and this activity.
     */
    public final void showSelectionDialog(String key, String[] labels, boolean[] checked, String[] splitKeys) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AdConfigMultiChoiceListener listener = new AdConfigMultiChoiceListener(checked, splitKeys, key, this);
        builder.setMultiChoiceItems(labels, checked, listener);
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ad);
        // Configs load before the text views are looked up, so refreshConfigTexts at the end shows
        // the selections read from AdConfig.
        loadConfigs();
        bannerText = findViewById(R.id.tv_banner_config);
        cardText = findViewById(R.id.tv_card_config);
        fullText = findViewById(R.id.tv_full_config);
        rewardText = findViewById(R.id.tv_reward_video_config);
        View bannerConfigView = findViewById(R.id.ll_banner_config);
        if (bannerConfigView != null) {
            bannerConfigView.setOnClickListener(new DebugMultiActionClickListener(this, 0));
        }
        View cardConfigView = findViewById(R.id.ll_card_config);
        if (cardConfigView != null) {
            cardConfigView.setOnClickListener(new DebugDialogClickListener(this, 0));
        }
        View fullConfigView = findViewById(R.id.ll_full_config);
        if (fullConfigView != null) {
            fullConfigView.setOnClickListener(new RouterClickListener(this, 0));
        }
        View rewardConfigView = findViewById(R.id.ll_reward_video_config);
        if (rewardConfigView != null) {
            rewardConfigView.setOnClickListener(new DebugButtonClickListener(this, 0));
        }

        AppCompatCheckBox isDebugCheckBox = findViewById(R.id.cb_is_debug);
        // Each box is set from AdConfig before its listener is attached, so the initial setChecked
        // does not trigger the listener.
        isDebugCheckBox.setChecked(AdConfig.companion.getInstance(this).isDebugMode());
        isDebugCheckBox.setOnCheckedChangeListener(new DebugOptionCheckedListener(this, 0));

        AppCompatCheckBox fullScreenLoadingCheckBox = findViewById(R.id.cb_debug_full_screen_is_show_loading);
        fullScreenLoadingCheckBox.setChecked(AdConfig.companion.getInstance(this).isFullScreenLoading());
        fullScreenLoadingCheckBox.setOnCheckedChangeListener(new AdDebugCheckedListener(this));
        refreshConfigTexts();
    }

    /**
     * Overwrites the static JSON strings and checked arrays with AdConfig's current values, so
     * earlier selections held only in memory are replaced.
     */
    public final void loadConfigs() {
        bannerConfig = AdConfig.companion.getInstance(this).bannerConfigJson();
        cardConfig = AdConfig.companion.getInstance(this).cardConfigJson();
        fullConfig = AdConfig.companion.getInstance(this).fullConfigJson();
        rewardConfig = AdConfig.companion.getInstance(this).rewardVideoConfigJson();

        for (int i = 0; i < bannerKeys.length; i++) {
            // For example, a banner JSON containing "vk" ticks only the VK entry, index 4.
            bannerChecked[i] = bannerConfig.contains(bannerKeys[i]);
        }
        for (int i = 0; i < cardKeys.length; i++) {
            cardChecked[i] = cardConfig.contains(cardKeys[i]);
        }
        for (int i = 0; i < fullKeys.length; i++) {
            fullChecked[i] = fullConfig.contains(fullKeys[i]);
        }

        for (int i = 0; i < rewardKeys.length; i++) {
            rewardChecked[i] = rewardConfig.contains(rewardKeys[i]);
        }
    }
}
