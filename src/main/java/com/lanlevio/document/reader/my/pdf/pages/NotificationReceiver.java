/*
 * Shows one high-priority notification each time a broadcast reaches this receiver. The
 * notification uses a custom layout that holds the app name and one of ten fixed messages, picked
 * at random. ScheduleNotification aims its alarm at this receiver, so every alarm that fires ends
 * here. Tapping the notification body or its button opens WelcomeActivity. The notification ID is
 * fixed, so a new notification replaces any earlier one still on screen.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.lanlevio.document.reader.my.pdf.R;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Shared by the channel and the builder. On Android O and above, a notification posted to a
     * channel that has not been created is not shown, which is why the channel is created before
     * notify is called.
     */
    private static final String CHANNEL_ID = "CustomNotificationChannel";
    /**
     * A constant ID makes each notify call replace the previous notification instead of stacking a
     * new one.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        showCustomNotification(context);
    }

    /**
     * Runs in this order: channel (O+ only), message, PendingIntent, remote view, builder, notify.
     * The message index is (int)(Math.random() * 10). For example, 0.57 gives 5.7, which truncates
     * to 5, so the index always falls in 0..9.
     */
    private void showCustomNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a notification channel for Android Oreo and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This runs on every broadcast. Creating a channel whose ID already exists is allowed,
            // and the system keeps any importance the user has since changed.
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Custom Notifications",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Messages list to pick from
        String[] messages = {
                "Discover your new PDF! Open the app to view now.",
                "New file detected! Tap to view in your PDF app.",
                "Your PDF awaits! Open the app to check it out.",
                "Explore your latest PDF file! Open the app now.",
                "New document alert! Open your PDF viewer to see it.",
                "Ready to view your new PDF? Open the app now!",
                "A new file is here! Check it out in the PDF app.",
                "Stay organized! View your new PDF in the app.",
                "Exciting! You’ve got a new PDF file. Open to view.",
                "New PDF just added! Open the app to take a look."
        };


        // Randomly select a message from the list
        String message = messages[(int) (Math.random() * messages.length)];

        // Intent to open WelcomeActivity when notification or button is clicked
        Intent mainIntent = new Intent(context, WelcomeActivity.class);
        // Request code 0 with the same Intent returns the same PendingIntent every time, and
        // FLAG_UPDATE_CURRENT refreshes it. From API 31 a mutability flag is required, so
        // FLAG_IMMUTABLE must stay.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Custom notification layout
        RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        // The title comes from the app_name string resource, so it follows the device language.
        customView.setTextViewText(R.id.allmypdf_notification_title, context.getString(R.string.app_name));
        customView.setTextViewText(R.id.allmypdf_notification_message, message);
        // The button and the notification body share one PendingIntent, so both open the same
        // screen.
        customView.setOnClickPendingIntent(R.id.allmypdf_notification_button, pendingIntent);

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_pdf_bold)
                .setCustomContentView(customView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // Show the notification
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
