/*
 * Shows a web page inside the app with a toolbar title and a close button. onCreate reads the
 * "URL", "title" and "DOCS" extras; without a URL it shows a toast and stops before the web view
 * is configured. configureWebView sets the settings and clients and then calls loadPage, which
 * expands a SERVERID placeholder and loads the address only when NetworkUtils reports a
 * connection. The MultiStateView moves from loading to content through ProgressChromeClient, or to
 * an error state through showViewState, whose button reloads through loadPage.
 */
package com.cydevo.alldealership.activities.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WebViewActivity extends AppCompatActivity {
    private Context context;
    private String url;
    private String title;
    private String docs;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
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
    /**
     * The tag is taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String logTag = getClass().getSimpleName();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void init() {
        updateTitle();
        configureWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        context = this;
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The action bar title is hidden because updateTitle writes the title into tvToolbarTitle.
        // The up arrow is replaced with a close icon, which onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_close_toolbar);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The null defaults for "URL" and "title" let the checks below detect absent keys. For
            // "DOCS", configureWebView only tests whether it is present.
            url = getIntent().getExtras().getString("URL", null);
            title = getIntent().getExtras().getString("title", null);
            docs = getIntent().getExtras().getString("DOCS");
        }
        // Returning here skips init, so no title is set and no page loads, but the activity stays
        // open with its initial layout.
        if (url == null) {
            Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        if (title == null) {
            title = getString(R.string.app_name);
        }
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the close icon set in onCreate. It finishes the activity directly and
        // does not walk the web history the way Back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateTitle() {
        tvToolbarTitle.setText(title);
    }

    private void configureWebView() {
        webView.setWebChromeClient(new ProgressChromeClient(this));
        // Cache and history are cleared before loading, so onBackPressed can only walk pages
        // visited in this activity.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDomStorageEnabled(true);

        // When the "DOCS" extra is present, the page is fitted to the screen width and zoom is
        // enabled, which overrides the setSupportZoom(false) above.
        if (docs != null) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setSupportZoom(true);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);


            }

            // Every link is loaded back into this same web view, and returning true keeps the
            // system from handling it. These loads bypass loadPage, so they get no SERVERID
            // expansion and no connection check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(logTag, "shouldOverrideUrlLoading " + url + "\n");
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            // An error only hides the progress bar and leaves the MultiStateView state unchanged.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
        loadPage();
    }

    private void loadPage() {

        Log.d(logTag, "Old_URL " + url);
        // The expansion works on a copy and url keeps the placeholder, so each retry expands the
        // original with the current values.
        String pageUrl = url;
        try {
            if (pageUrl != null) {
                // Expands the SERVERID placeholder into app, dealer and device query parameters
                if (pageUrl.contains("SERVERID")) {
                    // replace substitutes every occurrence. For example, "p?id=SERVERID" becomes
                    // "p?id=" + app id + "&DFLID=" + dealer id + "&u=" + install id + "&fcm=" +
                    // token + "&dn=ANDROID&v=" + selected car VIN.
                    pageUrl = url.replace("SERVERID",
                            AppState.appSpecificData.getAppSpecificId() + "&DFLID=" + AppState.selectedItem.getDlfId() +
                                    "&u=" + AppController.getInstallId() + "&fcm=" + UiHelper.getFcmToken(context) + "&dn=ANDROID" +
                                    "&v=" + CarListStore.getSelectedCarVin(context));
                }
                Log.d(logTag, "New_URL " + pageUrl + "\n");
                loadUrlIfConnected(pageUrl);
            } else {
                showViewState(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showViewState(4);
        }
    }

    private void loadUrlIfConnected(String url) {

        if (NetworkUtils.getInstance().isConnected(context)) {
            // The loading state is set before loading. ProgressChromeClient switches it to content
            // once progress passes 50.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            webView.loadUrl(url);
        } else {
            // Without a connection, state 1 is shown with null text and no button.
            showViewState(1);
        }

    }

    /**
     * Both buttons share this handler, so either one re-runs the full expansion and the connection
     * check.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        loadPage();
    }

    private void showViewState(int viewState) {
        // The progress bar is hidden for every value. Only 4 and 1 change the MultiStateView, and
        // any other value leaves the state as it is.
        progressBar.setVisibility(View.GONE);
        if (viewState == 4) {
            // State 4 shows the error_web_view message with a retry button labelled
            // error_web_view_btn_text.
            UiHelper.setStateWithButton(multiStateView, viewState, tvError, getString(R.string.error_web_view),
                    btnError, getString(R.string.error_web_view_btn_text));
        }
        if (viewState == 1) {
            UiHelper.setStateWithText(multiStateView, viewState, tvError, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history only while the content shows. In any other state it closes
        // the activity.
        if (webView.canGoBack() && multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * As an inner class, this client reaches the activity's progressBar and multiStateView
     * directly.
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

            // Switch from loading to content once the page is half loaded
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING && newProgress > 50) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }

            // For example, progress 60 moves loading to content and keeps the bar visible, while
            // progress 95 or more hides it. Each later update below 95 shows it again.
            if (newProgress >= 95) {

                progressBar.setVisibility(View.GONE);

            } else {

                progressBar.setVisibility(View.VISIBLE);

            }


        }
    }
}
