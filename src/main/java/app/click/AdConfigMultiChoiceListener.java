/*
 * Handles taps in a multi-choice ad-config dialog by recording the tapped item's state, rebuilding
 * a bracketed, comma-separated list of the values of all checked items, and storing it in the
 * activity's static field chosen by the config name. It then refreshes the activity's texts and
 * saves the static config strings through AdConfig. The checked array is updated in place, so
 * successive taps accumulate in it.
 */
package app.click;

import android.content.DialogInterface;

import adconfig.AdConfig;
import kotlin.jvm.internal.Intrinsics;

import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugAdActivity;

public final class AdConfigMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final String adsConfigName;
    public final boolean[] adsChecked;
    public final String[] adsValue;
    public final MyPDFDebugAdActivity activity;

    public AdConfigMultiChoiceListener(boolean[] adsChecked, String[] adsValue, String adsConfigName, MyPDFDebugAdActivity activity) {
        this.adsChecked = adsChecked;
        this.adsValue = adsValue;
        this.adsConfigName = adsConfigName;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        boolean[] checked = this.adsChecked;
        String[] values = this.adsValue;
        String configName = this.adsConfigName;
        MyPDFDebugAdActivity myPDFDebugAdActivity = this.activity;
        Intrinsics.checkNotNullParameter(checked, "$adsChecked");
        Intrinsics.checkNotNullParameter(values, "$adsValue");
        Intrinsics.checkNotNullParameter(configName, "$adsConfigName");
        Intrinsics.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
        // which indexes both arrays, and the loop below reads checked[i] for every index of
        // values, so checked must be at least as long as values.
        checked[which] = isChecked;
        StringBuilder builder = new StringBuilder("[");
        int length = values.length;
        boolean anyChecked = false;
        // Example: values {"a","b","c"} with items 0 and 2 checked builds "[a,c," here, which
        // becomes "[a,c]" after the trim and closing bracket; with nothing checked the result is
        // "[]".
        for (int i = 0; i < length; i++) {
            if (checked[i]) {
                builder.append(values[i]);
                builder.append(",");
                anyChecked = true;
            }
        }
        // Only the separator after the last value is dropped; the opening bracket is never
        // removed.
        if (anyChecked && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        // A name outside the four cases changes no field, but the texts are still refreshed and
        // the configs still saved below.
        switch (configName) {
            case "Full Config": {
                String sb = builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
                MyPDFDebugAdActivity.fullConfig = sb;
                break;
            }
            case "Reward Video Config": {
                String sb = builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
                MyPDFDebugAdActivity.rewardConfig = sb;
                break;
            }
            case "Banner Config": {
                String sb = builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
                MyPDFDebugAdActivity.bannerConfig = sb;
                break;
            }
            case "Card Config": {
                String sb = builder.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "sb.toString()");
                MyPDFDebugAdActivity.cardConfig = sb;
                break;
            }
            default:
                break;
        }
        myPDFDebugAdActivity.refreshConfigTexts();
        AdConfig config = AdConfig.companion.getInstance(myPDFDebugAdActivity);
        String fullConfig = MyPDFDebugAdActivity.fullConfig;
        String banner = MyPDFDebugAdActivity.bannerConfig;
        // Every static config string is saved on each tap, not only the one just changed;
        // bannerConfig is passed in both the second and third positions.
        config.saveConfigs(myPDFDebugAdActivity, fullConfig, banner, banner, MyPDFDebugAdActivity.cardConfig, MyPDFDebugAdActivity.rewardConfig);
    }
}
