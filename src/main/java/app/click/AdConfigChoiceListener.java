/*
 * Keeps one ad-config selection in step with a multi-choice dialog. Each tick or untick records
 * the new state in the shared checked array and rebuilds a bracketed, comma-separated list of the
 * checked values. The list goes into the static MyPDFDebugEveryoneAdActivity field picked by the
 * config name. The activity's config text is then refreshed, and all five static configs are saved
 * through AdConfig. The arrays are held by reference, so the caller sees the updated checked
 * flags.
 */
package app.click;

import android.content.DialogInterface;

import adconfig.AdConfig;
import com.lanlevio.document.reader.my.pdf.debug.MyPDFDebugEveryoneAdActivity;

public final class AdConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Written in place by onClick. It must be at least as long as adsValue, because the loop
     * indexes it by adsValue's positions.
     */
    public final boolean[] adsChecked;
    public final String[] adsValue;
    public final String adsConfigName;
    public final MyPDFDebugEveryoneAdActivity activity;

    public AdConfigChoiceListener(boolean[] adsChecked, String[] adsValue, String adsConfigName, MyPDFDebugEveryoneAdActivity activity) {
        this.adsChecked = adsChecked;
        this.adsValue = adsValue;
        this.adsConfigName = adsConfigName;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        boolean[] adsChecked = this.adsChecked;
        String[] adsValue = this.adsValue;
        String adsConfigName = this.adsConfigName;
        MyPDFDebugEveryoneAdActivity activity = this.activity;
        // Records the click first, so the list built below already reflects the item just toggled.
        adsChecked[i] = z;
        // Builds a list such as "[a,b,c]" from the checked values
        StringBuilder builder = new StringBuilder("[");
        int length = adsValue.length;
        for (int index = 0; index < length; index++) {
            if (adsChecked[index]) {
                builder.append(adsValue[index]);
                builder.append(",");
            }
        }
        // Drops the trailing comma. With values {a,b,c} and checks {true,false,true}, the builder
        // holds "[a,c," and ends as "[a,c]". With nothing checked it holds only "[" and ends as
        // "[]".
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        // A name not listed changes no field but still reaches the refresh and save below. A null
        // name throws.
        switch (adsConfigName) {
            case "Native Banner Config":
                MyPDFDebugEveryoneAdActivity.nativeBannerConfig = builder.toString();
                break;
            case "Full Config":
                MyPDFDebugEveryoneAdActivity.fullConfig = builder.toString();
                break;
            case "Adaptive Banner Config":
                MyPDFDebugEveryoneAdActivity.bannerConfig = builder.toString();
                break;
            case "Reward Video Config":
                MyPDFDebugEveryoneAdActivity.rewardVideoConfig = builder.toString();
                break;
            case "Card Config":
                MyPDFDebugEveryoneAdActivity.cardConfig = builder.toString();
                break;
            default:
                break;
        }
        activity.updateConfigTexts();
        // Saves all five configs together, using their current static values.
        AdConfig.Companion.getInstance(activity)
                .saveConfigs(activity, MyPDFDebugEveryoneAdActivity.fullConfig, MyPDFDebugEveryoneAdActivity.bannerConfig,
                        MyPDFDebugEveryoneAdActivity.nativeBannerConfig, MyPDFDebugEveryoneAdActivity.cardConfig,
                        MyPDFDebugEveryoneAdActivity.rewardVideoConfig);
    }
}
