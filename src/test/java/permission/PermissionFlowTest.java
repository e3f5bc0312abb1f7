/*
 * Checks the permission-related screens and dialogs under Robolectric. These are the policy web
 * page, the SD-card write grant through the document-tree picker, the storage settings explainer
 * and permission dialog, and the all-files-access poll that reopens the main screen. Preferences
 * are cleared before each test. tearDown restores SDK_INT and clears the static Checks timer,
 * because both are process-wide and would leak into later tests. SdHost is a minimal
 * BaseSdPermissionActivity that only counts grants.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import sdcard.BaseSdPermissionActivity;

import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.analytics.AppState;
import app.click.DebugMultiActionClickListener;
import exit.ExitActivity;
import industries.deepthought.core.activity.PolicyActivity;
import popups.ConfigDialog;
import settings.PrefsHelper;
import sdcard.SdPermissionDialog;
import sdcard.SdStorage;

/** Policy page, SD-card grant, storage explainers, all-files-access poll. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    private Application app;
    private int sdk;

    /** A screen that needs SD-card write access, as a file-operation screen would. */
    public static class SdHost extends BaseSdPermissionActivity {
        /**
         * Counts onPermissionGranted calls, so a test can tell a single grant from a repeated one.
         */
        int granted;

        @Override
        public void onPermissionGranted() {
            granted++;
        }

        @Override
        public void onPermissionDenied() {
        }

        @Override
        public void initViews() {
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // SDK_INT is saved here because tests overwrite it through reflection.
        sdk = Build.VERSION.SDK_INT;
        PrefsHelper.getInstance(app).prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // A timer left running by the poll test would keep firing during later tests.
        if (Checks.timer != null) Checks.timer.cancel();
        Checks.timer = null;
        Checks.timerTask = null;
    }

    @Test
    public void policyPageShowsTheUrlUnderAColouredTitledToolbar() {
        // The page takes its URL, toolbar colour, title and dark flag from extras. The test reads
        // them back from the toolbar and from the WebView's last loaded URL.
        Intent intent = new Intent(app, PolicyActivity.class).putExtra("url", "https://www.policy-host.example/privacy-policy")
                .putExtra("color", 0xFF1E6FD9).putExtra("title", "Privacy Policy").putExtra("dark", false);
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", page.getToolbar().getTitle().toString());
        assertEquals(0xFF1E6FD9, ((ColorDrawable) page.getToolbar().getBackground()).getColor());
        WebView web = page.getWebView();
        assertEquals("https://www.policy-host.example/privacy-policy", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void sdCardGrantIsAskedKeptAndReportedOnce() {
        // SDK 29 is fixed so that the path on the other volume goes through the document-tree
        // picker flow checked below.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        SdHost host = Robolectric.buildActivity(SdHost.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Primary storage needs nothing.
        assertFalse(host.checkOrRequestPermission("/storage/emulated/0/a.pdf", r -> { results.add(r); return Unit.INSTANCE; }));
        // A primary-storage path returns false, meaning no request is needed, and calls back true
        // at once.
        assertEquals(Boolean.TRUE, results.remove(0));

        // A path on the other volume returns true, meaning a request is under way, and shows
        // SdPermissionDialog.
        assertTrue(host.checkOrRequestPermission("/storage/ABCD-1234/a.pdf", r -> { results.add(r); return Unit.INSTANCE; }));
        SdPermissionDialog dialog = (SdPermissionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_go).performClick();
        // The dialog's go button stores the asked path before the picker opens.
        assertEquals("/storage/ABCD-1234/a.pdf", host.getLastPath());
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The tree picker is started for a result, and its answer comes back under request code
        // 500.
        assertEquals(500, picker.requestCode);

        // A folder that is not the card root: toast, picker again, no answer yet.
        Uri wrong = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A");
        // Picking the primary tree instead of the card root is refused. A toast shows, the picker
        // opens again with the same code, and the callback is not called.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(wrong));
        assertEquals(host.getString(R.string.wrong_root_selected), ShadowToast.getTextOfLatestToast());
        picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(500, picker.requestCode);
        assertTrue(results.isEmpty());

        Uri root = Uri.parse("content://com.android.externalstorage.documents/tree/ABCD-1234%3A");
        // Picking the card's root tree calls back true, counts one grant and stores the URI as the
        // SD tree.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(root));
        assertEquals(Boolean.TRUE, results.remove(0));
        assertEquals(1, host.granted);
        assertEquals(root.toString(), SdStorage.getTreeUri(host));
        // Kept: the next file on the card needs no question.
        assertFalse(host.checkOrRequestPermission("/storage/ABCD-1234/b.pdf", r -> { results.add(r); return Unit.INSTANCE; }));
    }

    @Test
    public void sdCardPickerCancelAnswersFalse() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        SdHost host = Robolectric.buildActivity(SdHost.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Same start as the grant test, but the picker returns RESULT_CANCELED with no data. The
        // callback gets false and onPermissionGranted never runs.
        host.checkOrRequestPermission("/storage/ABCD-1234/a.pdf", r -> { results.add(r); return Unit.INSTANCE; });
        ((SdPermissionDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_go).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, results.remove(0));
        assertEquals(0, host.granted);
    }

    @Test
    public void storageExplainerGoesToSettingsAndPermissionDialogAllows() {
        Activity host = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // setup comes before show. The go button closes the explainer and opens the app's details
        // settings, whose data's scheme-specific part is the package name.
        ConfigDialog explainer = new ConfigDialog(host, new ConfigDialog.Presenter());
        explainer.setup();
        explainer.show();
        explainer.findViewById(R.id.tv_go).performClick();
        assertFalse(explainer.isShowing());
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(host.getPackageName(), settings.getData().getSchemeSpecificPart());

        // When shown again, close only dismisses: no activity is started.
        explainer.show();
        explainer.findViewById(R.id.tv_close).performClick();
        assertFalse(explainer.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        int[] allowed = {0};
        // The allow button runs the callback once, sets AppState.permissionAllowClicked and closes
        // the dialog.
        PermissionDialog dialog = new PermissionDialog(host, () -> allowed[0]++);
        dialog.setup();
        dialog.show();
        assertNotNull(dialog.animationView);
        dialog.findViewById(R.id.tv_allow).performClick();
        assertEquals(1, allowed[0]);
        assertTrue(AppState.permissionAllowClicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void goToSettingsPollsUntilAllFilesAccessThenReopensMain() throws Exception {
        // A temporary external storage dir is registered with the shadow environment before the
        // home screen starts.
        ShadowEnvironment.addExternalDir(Files.createTempDirectory("storage").toString());
        ExitActivity home = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The listener is clicked directly with 3 and a null view. It must open the
        // all-files-access settings page and start the Checks timer.
        new DebugMultiActionClickListener(home, 3).onClick(null);
        assertTrue(AppState.settingsOpened);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
        assertNotNull(Checks.timer);
        // Cancelling the timer stops scheduled runs, so only the poll.run() calls below drive the
        // checks.
        Checks.timer.cancel(); // the test runs the poll by hand
        Runnable poll = Checks.timerTask;
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE);
        int uid = app.getApplicationInfo().uid;
        // MODE_ERRORED makes the all-files app-op read as not granted.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);

        poll.run();
        // Idling lets any work the poll posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("not granted yet", shadowOf(app).getNextStartedActivity());
        // While access is not granted, the task stays registered for the next poll.
        assertNotNull(Checks.timerTask);

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // After MODE_ALLOWED, one poll starts the main screen with "ei_fromt" set to the
        // listener's 3, and clears both the timer and the task.
        poll.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainMyPDFActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("ei_fromt", -1));
        assertNull(Checks.timer);
        assertNull(Checks.timerTask);
    }
}
