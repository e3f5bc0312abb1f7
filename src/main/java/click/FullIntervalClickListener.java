/*
 * Click handler that stores the text of the EditText given at construction as the full-ad interval
 * through AdConfig, then shows a confirmation toast.
 */
package click;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import adconfig.AdConfig;

/**
 * Label tv_full_ad_interval_time: saves the full-ad interval typed in the field it was given.
 */
public final class FullIntervalClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText input;

    public FullIntervalClickListener(Activity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        // The text goes to AdConfig as a string with no parsing here, unlike the show interval,
        // which is parsed to a long first.
        AdConfig.get(activity).setFullIntervalTime(String.valueOf(input != null ? input.getText() : null));
        Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
    }
}
