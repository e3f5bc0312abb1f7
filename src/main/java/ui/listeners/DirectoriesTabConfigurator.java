/*
 * Labels the tabs of the directories screen: position 0 gets the storage string and every other
 * position gets the all-documents string, read from the activity's resources.
 */
package ui.listeners;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.pages.DirectoriesMyPDFActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class DirectoriesTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final DirectoriesMyPDFActivity activity;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Any position other than 0 falls to all_documents, so a tab at position 1, or any later
        // position, shows that label.
        tab.setText(this.activity.getString(position == 0 ? R.string.storage_btn : R.string.all_documents));
    }

    public DirectoriesTabConfigurator(DirectoriesMyPDFActivity directoriesMyPDFActivity) {
        this.activity = directoriesMyPDFActivity;
    }
}
