// Stand-in for the support library's notification builder under its shrunk name: it hands each
// call on to the framework's Notification.Builder.
package android.support.a.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bh {
    private final Notification.Builder builder;

    public bh(Context context) {
        builder = new Notification.Builder(context);
    }

    /** Small icon. */
    public bh a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public bh a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public bh b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Defaults, such as Notification.DEFAULT_ALL (-1). */
    public bh b(int defaults) {
        builder.setDefaults(defaults);
        return this;
    }

    public bh a(bf style) {
        builder.setStyle(style.style);
        return this;
    }

    /** Content intent, sent on a tap. */
    public bh a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** Action button. */
    public bh a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
