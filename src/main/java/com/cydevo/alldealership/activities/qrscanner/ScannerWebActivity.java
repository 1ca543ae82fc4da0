/*
 * Shows a scanned code's web page in a WebView, with a toggle that saves or removes the entry as a
 * favourite. onCreate reads a ScannerData parcelable stored under "OBJECT". If it or its URL is
 * missing, onCreate shows a toast and finishes; otherwise initContent fills the title and
 * favourite icon, and setupWebView configures the WebView and calls loadInitialUrl. loadInitialUrl
 * may expand a SERVERID placeholder, then loadUrl checks connectivity and loads the page. The
 * MultiStateView enters the loading state in loadUrl and the content state once progress passes
 * 50; a main-frame error or no connection switches to another state, and the empty and error
 * buttons retry through loadInitialUrl.
 */
package com.cydevo.alldealership.activities.qrscanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.DateUtils;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ScannerWebActivity extends AppCompatActivity {

    //region<-----------------Declarations----------------->
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.fav_btn)
    AppCompatImageView btnFav;

    private Context context;
    private String logTag = getClass().getSimpleName();
    /**
     * Set only in onCreate; from initContent onwards it is non-null and has a non-null URL,
     * because onCreate finishes the activity otherwise.
     */
    private ScannerData scannerData;
    /**
     * Raw URL with any SERVERID placeholder still in it; each retry rebuilds the final URL from
     * this value, so the substitution is never applied twice.
     */
    private String url;
    /**
     * In-memory copy of whether ParkingStore holds this entry; onClickFavBtn flips it together
     * with the store, and updateFavIcon reads it.
     */
    private boolean favourite;

    //endregion

    //region<-----------------Life cycle methods----------------->
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Order matters: url must be set before setupWebView, which ends by loading it, and favourite
     * must be read before updateFavIcon draws the icon.
     */
    private void initContent() {
        setToolbarTitle();
        url = scannerData.getUrl();
        favourite = ParkingStore.isScannerFavorite(context, scannerData);
        updateFavIcon();
        setupWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_web_activity);
        context = this;
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until then every @BindView field is null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the bound toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_close_toolbar);

        // Without extras, scannerData stays null and the next check closes the activity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            scannerData = getIntent().getExtras().getParcelable("OBJECT");
        }
        // The early return keeps initContent from dereferencing a null scannerData or loading a
        // null URL.
        if (scannerData == null || scannerData.getUrl() == null) {
            Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initContent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button, shown with the close icon set in onCreate, closes the activity
            // instead of navigating up.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //endregion

    //region<-----------------Event methods----------------->
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        // Both retry buttons start again from the raw url, so the placeholder substitution and the
        // connectivity check both run again.
        loadInitialUrl();
    }

    @OnClick(R.id.fav_btn)
    public void onClickFavBtn(View view) {
        // Adding stamps the current formatted date on scannerData before storing it, so the saved
        // favourite records when it was added; removing leaves the date alone.
        if (favourite) {
            favourite = false;
            ParkingStore.removeScannerFavorite(context, scannerData);
            Toast.makeText(context, getString(R.string.remove_qr_favourites_toast), Toast.LENGTH_SHORT).show();
        } else {
            favourite = true;
            scannerData.setDate(DateUtils.formatDate(DateUtils.getCurrentDate()));
            ParkingStore.addScannerFavorite(context, scannerData);
            Toast.makeText(context, getString(R.string.add_qr_favourites_toast), Toast.LENGTH_SHORT).show();
        }
        updateFavIcon();
    }

    /**
     * An inner class, so it updates the activity's progressBar and multiStateView directly as the
     * page loads.
     */
    private class ProgressChromeClient extends WebChromeClient {
        Context context;

        public ProgressChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // Leave the loading state once the page is half loaded
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING && newProgress > 50) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            // Hidden at 95 percent or more and shown below that; for example 96 hides the bar and
            // 80 shows it, so a new navigation brings it back.
            if (newProgress >= 95) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is stepped back only while content is shown; in the loading or error state,
        // back closes the activity.
        if (webView.canGoBack() && multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region<-----------------Helper methods----------------->
    private void setToolbarTitle() {
        tvToolbarTitle.setText(scannerData.getTitle());
    }

    private void updateFavIcon() {
        // The icon follows the favourite field, so call this after every change to that field.
        btnFav.setImageResource(favourite ? R.drawable.svg_fav_selected_scanner : R.drawable.svg_fav_scanner);
    }

    private void setupWebView() {
        // The chrome client is installed before the first load so that load's progress is
        // reported.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Cache and history are cleared first, so back navigation cannot return to pages from an
        // earlier visit.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the bar; onPageFinished hides it with INVISIBLE, which
                // keeps its layout space, while showViewState uses GONE.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing is an error; a missing image, script or icon is not
                if (request.isForMainFrame()) {
                    progressBar.setVisibility(View.INVISIBLE);
                    // State 4 is the error state with the retry button, as set up in
                    // showViewState.
                    showViewState(4);
                }
            }
        });

        // The first load runs last, after both clients are installed.
        loadInitialUrl();
    }

    private void loadInitialUrl() {
        Log.d(logTag, "Old_URL " + url);
        try {
            // Defaults to the raw url, so a URL without the placeholder, or on another host, loads
            // unchanged.
            String newUrl = url;
            if (url != null) {
                // Replace the SERVERID placeholder with app, dealer, user and device parameters, only
                // on the dealer's own site (DEALER_WEBSITE's host); a page elsewhere gets none of them
                String host = Uri.parse(url).getHost();
                // Hosts are compared case-insensitively. A URL with no host never matches, and
                // neither does a null dealer website, because String.valueOf turns it into the
                // text "null", which parses with a null host.
                if (url.contains("SERVERID") && host != null
                        && host.equalsIgnoreCase(Uri.parse(String.valueOf(AppState.appSpecificData.getDealerWebsite())).getHost())) {
                    // For example, "?id=SERVERID" becomes "?id=" plus the app id, then "&DFLID=",
                    // "&u=", "&fcm=", "&dn=ANDROID" and "&v=" with their values, all in one query
                    // string.
                    newUrl = url.replace("SERVERID",
                            AppState.appSpecificData.getAppSpecificId()
                                    + "&DFLID=" + AppState.selectedItem.getDlfId()
                                    + "&u=" + AppController.getInstallId()
                                    + "&fcm=" + UiHelper.getFcmToken(context)
                                    + "&dn=ANDROID" + "&v=" + CarListStore.getDefaultCarVin(context));
                }
                Log.d(logTag, "New_URL " + url);
                loadUrl(newUrl);
            } else {
                // A null url goes straight to the error state without any network check.
                showViewState(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showViewState(4);
        }
    }

    private void loadUrl(String newUrl) {
        if (NetworkUtils.getInstance().isConnected(context)) {
            // The loading state must be set before the load, because ProgressChromeClient only
            // switches to content from the loading state.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            webView.loadUrl(newUrl);
        } else {
            showViewState(1);
        }
    }

    private void showViewState(int state) {
        // The bar is hidden for every state value, even one that is neither 1 nor 4 and so changes
        // nothing else.
        progressBar.setVisibility(View.GONE);
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView, state, tvError, getString(R.string.error_web_view),
                    btnError, getString(R.string.error_web_view_btn_text));
        }
        // Offline (state 1) uses the error text view with null text and no button.
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
    //endregion
}
