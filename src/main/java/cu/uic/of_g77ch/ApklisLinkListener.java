/*
 * Handles the update dialog's positive button by opening the app's store page with an ACTION_VIEW
 * intent, started from the activity that owns the version check task.
 */
package cu.uic.of_g77ch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class ApklisLinkListener implements DialogInterface.OnClickListener {
    public final MainActivity.VersionCheckTask task;

    public ApklisLinkListener(MainActivity.VersionCheckTask task) {
        this.task = task; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.apklis.cu/application/cu.uic.of_g77ch"));
        task.activity.startActivity(intent); } }
