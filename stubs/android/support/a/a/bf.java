// Stand-in for the support library's big picture style under its shrunk name: it hands on to the
// framework's Notification.BigPictureStyle.
package android.support.a.a;

import android.app.Notification;
import android.graphics.Bitmap;

public class bf {
    final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    /** Big picture. */
    public bf a(Bitmap picture) {
        style.bigPicture(picture);
        return this;
    }
}
