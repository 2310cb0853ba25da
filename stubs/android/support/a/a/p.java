// Stand-in for the support library's Fragment under its shrunk name: it hands on to the
// framework's Fragment.
package android.support.a.a;

import android.app.Fragment;
import android.content.Intent;

public class p extends Fragment {
    /** Starts the intent for a result. */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
