/*
 * Lets callers set whether the system may add generated contextual actions to the notification
 * being built.
 */
package app.foreground;

import android.app.Notification;

public final class NotificationBuilderCompat {
    public static void setContextualActionsAllowed(Notification.Builder builder, boolean isContextual) {
        builder.setAllowSystemGeneratedContextualActions(isContextual);
    }
}
