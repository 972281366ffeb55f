package app.bravelia;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import cu.uic.of_g77ch.R;

/**
 * Shows a remote folder in a WebView. It has a loading bar, an error panel with a retry button,
 * and downloads that need confirmation.
 */
public class BraveliaManualFragment extends Fragment {
	@Override
	public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
		View inflatedView = inflater.inflate(R.layout.fragment_bravelia_manual, container, false);

		WebView webView = (WebView) inflatedView.findViewById(R.id.web);
		Button reintentar =(Button) inflatedView.findViewById(R.id.reintentar);
		// These are stored as fields before the client is attached and the page is loaded, because
		// the client's callbacks dereference them.
		errorLayout = (LinearLayout) inflatedView.findViewById(R.id.linererror);
		loadingBar = (ProgressBar) inflatedView.findViewById(R.id.progressBar);

		webView.setWebViewClient(new ManualWebViewClient());

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);

		String url = "https://drive.google.com/drive/folders/EXAMPLE_FOLDER_ID?usp=drive_link";
		webView.loadUrl(url);


		// Downloads started inside the page go through a confirmation dialog and the system
		// DownloadManager.
		PdfDownloadListener pdfDownloadListener = new PdfDownloadListener(inflatedView);
		webView.setDownloadListener(pdfDownloadListener);

		reintentar.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Log.e("SIIIIIIIIIII","SIIIIIIIIIII");
				// Clearing disk files as well makes the reload go back to the network.
				webView.clearCache(true);
				webView.reload();
				loadingBar.setVisibility(View.VISIBLE);
				// The error panel is hidden only here, because no callback of the client ever
				// hides it.
				errorLayout.setVisibility(View.GONE);
			}
		});

		return inflatedView;
	}


@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);


	if (getArguments() != null) {
		String string = getArguments().getString("param1");
		String string2 = getArguments().getString("param2");
	}
}
	public LinearLayout errorLayout;
	public ProgressBar loadingBar;

	public final class ManualWebViewClient extends WebViewClient {
		// Este método se llama cuando se inicia la carga de la página

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Mostrar el ProgressBar mientras se carga la página
			loadingBar.setVisibility(View.VISIBLE);
		}

		// Este método se llama cuando se carga la página
		@Override
		public void onPageFinished(WebView view, String url) {
			// Ocultar el ProgressBar cuando la página ha cargado
			loadingBar.setVisibility(View.GONE);
		}

		// Este método se llama cuando se produce un error de carga
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Mostrar el panel de error
			errorLayout.setVisibility(View.VISIBLE);
		}

		// Carga la URL solicitada dentro del mismo WebView
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			view.loadUrl(request.getUrl().toString());
			return false;
		}

	}



}
