/*
 * Shows a fixed web folder page in a WebView and queues any download it starts with
 * DownloadManager once the user confirms. onCreateView stores the progress bar and error panel in
 * fields before attaching DocumentWebClient, which toggles them as loads start, finish or fail. It
 * also attaches DocumentDownloadListener, which asks before downloading. The retry button clears
 * the cache, reloads and resets both views itself.
 */
package app.bravelia;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cu.uic.of_g77ch.R;

public class ProjectDocumentFragment extends androidx.fragment.app.Fragment {
    public ProgressBar progressBar;
    public LinearLayout errorLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_bravelia_documentos_proyectos, container, false);

        final WebView webView = view.findViewById(R.id.web);
        Button btnreintentar = view.findViewById(R.id.reintentar);
        this.errorLayout = view.findViewById(R.id.linererror);
        this.progressBar = view.findViewById(R.id.progressBar);

        // Set before loadUrl so the first page's callbacks reach this client.
        webView.setWebViewClient(new DocumentWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://drive.google.com/drive/folders/1yjx6UoRgTCmagGZk3LxYWk6okkW4Z9Oj?usp=drive_link");
        // The root view is passed only to give the listener a Context for its dialog and the
        // download service.
        webView.setDownloadListener(new DocumentDownloadListener(view));

        // The only path that hides the error panel again; onReceivedError only shows it.
        btnreintentar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // true also clears cached disk files, so the reload fetches the page afresh.
                webView.clearCache(true);
                webView.reload();
                progressBar.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        });
        return view;
    }

    public final class DocumentWebClient extends WebViewClient {

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The progress bar is not touched here; onPageFinished is what hides it.
            errorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public static final class DocumentDownloadListener implements DownloadListener {
        public final View view;

        public DocumentDownloadListener(View view) {
            this.view = view;
        }

        @Override
        public final void onDownloadStart(final String url,
                                          final String userAgent,
                                          final String contentDisposition,
                                          final String mimetype,
                                          long contentLength) {
            Log.e("Hola", "descargando");
            // The download waits for the positive button; the negative button has a null listener
            // and only closes the dialog.
            AlertDialog.Builder alerta = new AlertDialog.Builder(this.view.getContext());
            alerta.setTitle(R.string.descargar);
            alerta.setMessage(R.string.descargar_texto);
            alerta.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // The request is typed as a PDF regardless of the mimetype the WebView
                    // reported, and guessFileName falls back on this type for the extension when
                    // url and contentDisposition give none.
                    String MIME_TYPE = "application/pdf";

                    request.setMimeType(MIME_TYPE);
                    // Cookies and user agent are forwarded because the download service issues its
                    // own HTTP request, apart from the WebView session.
                    String cookies = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader("cookie", cookies);
                    request.addRequestHeader("User-Agent", userAgent);
                    request.setDescription("Downloading file...");
                    request.setMimeType(MIME_TYPE);
                    // Title and saved file name come from one guess, e.g. Content-Disposition
                    // attachment; filename="c.pdf" yields c.pdf for both.
                    request.setTitle(URLUtil.guessFileName(url, contentDisposition, MIME_TYPE));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, MIME_TYPE));
                    DownloadManager dm = (DownloadManager) view.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.enqueue(request);
                }
            });
            alerta.setNegativeButton(R.string.no, null);
            AlertDialog alert = alerta.create();
            alert.show();
        }
    }
}
