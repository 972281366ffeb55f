/*
 * Used as a WebView's download listener. For each download it asks the user to confirm in an alert
 * dialog. On yes it hands the file to the system DownloadManager, which saves it under the public
 * Downloads folder and shows a notification. The view passed to the constructor supplies the
 * context for both the dialog and the download service.
 */
package app.bravelia;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import cu.uic.of_g77ch.R;

public final class PdfDownloadListener implements android.webkit.DownloadListener {
    public final View rootView;

    public PdfDownloadListener(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onDownloadStart(final String downloadUrl, final String userAgent, final String contentDisposition, String mimeType, long contentLength) {
        Log.e("Hola", "descargando");
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this.rootView.getContext());
        builder.setTitle(R.string.descargar);
        builder.setMessage(R.string.descargar_texto);
        builder.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The request carries the WebView's cookies for this URL and the same user agent,
                // so the download is made as the page was.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                // The mimeType argument is not used; the type is always set to application/pdf.
                request.setMimeType("application/pdf");
                request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(downloadUrl));
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                request.setMimeType("application/pdf");
                // The title and the saved file name are both guessed from the URL and
                // Content-Disposition, with application/pdf guiding the extension when none is
                // found.
                request.setTitle(URLUtil.guessFileName(downloadUrl, contentDisposition, "application/pdf"));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downloadUrl, contentDisposition, "application/pdf"));
                DownloadManager manager = (DownloadManager) PdfDownloadListener.this.rootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                manager.enqueue(request);
            }
        });
        // A null listener still dismisses the dialog, so choosing no starts no download.
        builder.setNegativeButton(R.string.no, null);
        builder.create().show();
    }
}
