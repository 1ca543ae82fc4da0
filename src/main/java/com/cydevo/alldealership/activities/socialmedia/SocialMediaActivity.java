/*
 * Shows a list of documents or social media entries for one menu item, combining rows from a local
 * SQLite table with items fetched from a server. onCreate reads the MENU_ITEM and SHARE_DOCS
 * extras and, when a menu item is present, calls setupViews, which opens the DOC table and calls
 * loadDocuments; every later reload also goes through loadDocuments. The fetch reports back
 * through onApiResponse, which appends server items to the local list for "My Documents" or shows
 * the server items alone for other titles. Adding a document runs as a chain: the add button
 * dialog, a permission check, a camera, gallery or file pick, onActivityResult storing filePath, a
 * name dialog, and then saveDocument inserting a row and reloading. Removing goes through
 * onItemRemoved, which either deletes a local row or sends a server delete whose response triggers
 * a reload.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.callbacks.ApiResponseListener;
import com.cydevo.alldealership.callbacks.OnItemActionListener;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.ExternalAppLauncher;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.helpers.UriPathResolver;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.SocialMediaData;
import com.cydevo.alldealership.modelapi.SocialMediaResponse;
import com.cydevo.alldealership.network.ApiRequest;
import com.cydevo.alldealership.network.NetworkUtils;
import com.cydevo.autosportautopark.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import util.file.path.PdfPathResolver;

/**
 * Serves as the item listener for both list adapters and as the callback target for both API
 * requests it starts, telling them apart by the request kind passed to onApiResponse.
 */
public class SocialMediaActivity extends BaseActivity
        implements OnItemActionListener, ApiResponseListener {

    private static final String TAG = SocialMediaActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.background)
    AppCompatImageView ivBackground;
    @BindView(R.id.multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.empty_textView)
    TextView tvEmpty;
    @BindView(R.id.error_textView)
    TextView tvError;
    @BindView(R.id.empty_button)
    Button btnEmpty;
    @BindView(R.id.error_button)
    Button btnError;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerView2;
    @BindView(R.id.add_doc_btn)
    Button btnAddDoc;
    /**
     * Shared by showSocialMedia and showDocuments; each call replaces it with a new one-column
     * vertical grid, so it only refers to whichever list was set up last.
     */
    private GridLayoutManager layoutManager;
    private SocialMediaRecyclerAdapter adapter;
    private MyDocumentsRecyclerAdapter myDocumentsRecyclerAdapter;


    /**
     * Wrapping the base context with Calligraphy lets its font handling apply to views inflated by
     * this activity; it has to happen here, before onCreate inflates the layout.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Menu Data
    private ItemData menuItem;
    /**
     * Only tested for null in setupViews; its text content is not used anywhere else in this
     * class.
     */
    private String shareDocs;

    /**
     * Assigned in onCreate before any other use; toasts, dialogs, adapters and helper calls all
     * take it, so it is null until onCreate runs.
     */
    private Context context;
    /**
     * Static, so every instance shares one helper; each call to setupViews replaces it.
     */
    public static SocialMediaDbHelper socialMediaDbHelper;

    /**
     * Needs menuItem to be non-null and the views to be bound, so it is only called from onCreate
     * after ButterKnife.bind and after the extras check. The helper has to be created before
     * loadDocuments, which queries it straight away.
     */
    private void setupViews() {
        // Set Toolbar title
        setToolbarTitle();
        loadBackground();

        btnAddDoc.setOnClickListener(new AddDocClickListener());

        // The add button is shown for tag 93 or when SHARE_DOCS was passed
        if(menuItem.getTag()!=93 && shareDocs ==null) {
            btnAddDoc.setVisibility(View.GONE);
        }
        else {
            btnAddDoc.setVisibility(View.VISIBLE);
        }
        socialMediaDbHelper =new SocialMediaDbHelper(this,"DocDB.sqlite",null,1);
        // loadDocuments reads the columns by index (0 Id, 1 name, 2 imageurl, 3 givenname), so
        // their order here must not change. IF NOT EXISTS lets this statement run on every setup
        // without failing once the table exists.
        socialMediaDbHelper.execute("CREATE TABLE IF NOT EXISTS DOC(Id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR, imageurl VARCHAR, givenname VARCHAR)");
        loadDocuments();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_media_activity);
        context = this;
        // Must run before setSupportActionBar, because toolbar is a bound field and would still be
        // null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        // Created before setupViews, because loadDocuments clears and fills this list during
        // setup.
        documents =  new ArrayList<SocialMediaData>();

        // Missing extras and a missing MENU_ITEM take the same path: a missing-parameters toast
        // and finish, with no views set up.
        if (getIntent() != null && getIntent().getExtras() != null) {
            menuItem = getIntent().getExtras().getParcelable("MENU_ITEM");
            // SHARE_DOCS is a String extra. An absent extra yields null, which hides the add button
            // unless the tag is 93.
            shareDocs = getIntent().getExtras().getString("SHARE_DOCS");
            if (menuItem != null) {
                setupViews();
            } else {
                Toast.makeText(context, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        } else {
            Toast.makeText(context, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    /**
     * The name dialog overwrites this with the text typed in just before each saveDocument call;
     * an empty entry is stored as an empty string.
     */
    private String docName ="doc1";
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the empty-state and the error-state buttons retry the whole load, remote fetch and
     * local rows together.
     */
    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View v) {
        loadDocuments();

    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText(menuItem.getTitle());
    }

    private void loadBackground() {
        ImageLoader.loadBitmapOrPlaceholder(context, ivBackground, "Background.png");
    }

    /**
     * For "My Documents" it holds the local rows first, followed by the server items appended in
     * onApiResponse; onItemRemoved reads it by adapter position.
     */
    ArrayList<SocialMediaData> documents;
    /**
     * Passed to WebViewActivity as the DOCS extra for every web item opened.
     */
    private String docsKey = "docs";
    private String socialKey = "social";
    /**
     * Starts the remote fetch and then rebuilds the local list at once. The fetch is asynchronous,
     * so the server items are appended to the local rows when the response arrives. Without
     * network the offline state is shown, or, for "My Documents", the local rows if there are any.
     */
    private void loadDocuments() {
        // Checked once and reused at the end of the method to decide what to show when offline.
        boolean connected = NetworkUtils.getInstance().isConnected(context);
        if (connected) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            Log.d("ok", "URL " + menuItem.getUrl());
            new ApiRequest().execute(
                    AppController.getInstance().getApiService().fetchSocialMedia(menuItem.getUrl()),
                    null, UiHelper.ApiRequest.FETCH_SOCIAL_MEDIA, this);
        } else {
            // Offline shows the error text view with no text; the local rows below are still read.
            showViewState(1);
        }
        documents.clear();
        // Each row becomes an item with type and tags set to "localdata", which onItemClicked and
        // onItemRemoved check to tell local rows from server items. Title and subtitle both take
        // the given name, and url takes the stored file path. The name column is read but only
        // logged.
        Cursor cursor = socialMediaDbHelper.query("SELECT * FROM DOC");
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String imagesUrl = cursor.getString(2);
            String givenName = cursor.getString(3);
            SocialMediaData socialMediaData = new SocialMediaData();
            socialMediaData.setTitle(givenName);
            socialMediaData.setSubTitle(givenName);
            socialMediaData.setTags("localdata");
            socialMediaData.setShowIconType("camera-button.png");
            socialMediaData.setType("localdata");
            socialMediaData.setUrl(imagesUrl);
            socialMediaData.setDocumentID(id);
            documents.add(socialMediaData);
            Log.d("realpath", "SQLite realpath: " + documents);
            Log.d("realpath", "SQLite realpath id: " + id);
            Log.d("realpath","SQLite realpath name: " + name);
            Log.d("realpath", "SQLite realpath imagesUrl: " + imagesUrl);
            Log.d("realpath", "SQLite realpath givenName: " + givenName);
            Log.d("realpath", "socialMediaData : Titel: " + socialMediaData.getTitle());
            Log.d("realpath", "socialMediaData : imagesUrl: " + socialMediaData.getUrl());
            Log.d("realpath", "socialMediaData : id: " + socialMediaData.getDocumentID());

        }
        // Example: offline, titled "My Documents", with two rows in the table shows those two rows
        // in recyclerView2. Any other title, or an empty table, leaves the offline state on
        // screen.
        if (!connected && menuItem.getTitle().equals("My Documents") && ListUtils.isNotEmpty(documents)) {
            showDocuments(documents);
        }
    }

    /**
     * Puts server items in the first list with a new adapter every time; used for every title
     * other than "My Documents".
     */
    private void showSocialMedia(ArrayList<SocialMediaData> items) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter = new SocialMediaRecyclerAdapter(this.context, items, this);
        recyclerView.setAdapter(adapter);
        layoutManager = new GridLayoutManager(this.context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
    /**
     * Puts items in the second list with a new adapter every time; both the online and offline "My
     * Documents" paths use it.
     */
    private void showDocuments(ArrayList<SocialMediaData> items) {
        recyclerView2.setVisibility(View.VISIBLE);
        myDocumentsRecyclerAdapter = new MyDocumentsRecyclerAdapter(this.context, items, this);
        recyclerView2.setAdapter(myDocumentsRecyclerAdapter);
        layoutManager = new GridLayoutManager(this.context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(layoutManager);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Logs an analytics event for every click before opening the item, then chooses how to open it
     * from its type.
     */
    @Override
    public void onItemClicked(View view, int position, Object item) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle eventParams = new Bundle();
        SocialMediaData data = (SocialMediaData) item;
        String title = data.getTitle();
        if("Menu_Main".equals(data.getUrl())){
            title="Preffered Location"+"_"+title;
        }
        // Example: title "Parts & Service" with url "Menu_Main" becomes "Preffered Location_Parts
        // & Service"; removing spaces and replacing "&" gives "PrefferedLocation_Parts_Service",
        // logged as event "udf_PrefferedLocation_Parts_Service".
        String eventTitle= title.replace(" ","").replace("&","_");
        eventParams.putString("Type",  "Social Media");
        eventParams.putString("Tag",  String.valueOf(data.getTags()));
        eventParams.putString("Display",  data.getTitle());
        eventParams.putString("Title",eventTitle);
        eventParams.putString("Subtitle",  data.getSubTitle());
        mFirebaseAnalytics.logEvent("udf_"+eventTitle,eventParams);
        Log.d("Analytics","Item title udf_"+eventTitle);
        Log.d("MyDocuments", "Item Type - " + data.getType());
        if (data.getType().equals("web")) {
            Log.d("MyDocuments", "Item URL " + data.getUrl());
            Log.d("MyDocuments", "Item Title " + data.getTitle());
            String url = data.getUrl();
            // Any URL containing ".pdf" anywhere is wrapped in the Google Docs viewer embed
            // address, with the original URL appended as the url parameter as it stands.
            if (url.contains(".pdf")) {
                url = "http://docs.google.com/gview?embedded=true&url=" + data.getUrl();
            }
            openWebView(url, data.getTitle());
        } else if (data.getType().equals("localdata")) {
            openIntent = new Intent(this.context, ImageDocumentActivity.class);
            openIntent.putExtra("IMAGE_URL", data.getUrl());
            Log.d("sendingIntent","sendingIntent Image URL " + data.getUrl());
            openIntent.putExtra("IMAGE_NAME", data.getTitle());
            Log.d("sendingIntent","sendingIntent Image name " + data.getTitle());
            startActivity(openIntent);
        } else {
            // Every type other than "web" and "localdata" goes to ExternalAppLauncher with the
            // item's app id and URL.
            ExternalAppLauncher.openExternalApp(this.context, data.getExternalAppId(), data.getUrl());
        }
    }

    /**
     * Reused by the web and local branches of onItemClicked; it holds whichever intent was started
     * last.
     */
    private Intent openIntent;

    /**
     * Asks for confirmation before removing. position indexes documents, and documentId is the
     * SQLite Id for local rows or the server's id for remote items.
     */
    @Override
    public void onItemRemoved(View view, int position, int documentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context, R.style.AppTheme_Permission_Dialog);
        builder.setCancelable(true);
        builder.setTitle("Remove Document?");
        builder.setMessage("Are you sure you want to remove this document from this list?");
        builder.setPositiveButton("REMOVE",
                (dialog, which) -> {
                    // Local rows are deleted from SQLite and the list is reloaded even when the
                    // delete throws; the exception is only printed.
                    if (documents.get(position).getType().equalsIgnoreCase("localdata")) {
                        try {
                            socialMediaDbHelper.deleteDocument(documentId);
                            Toast.makeText(getApplicationContext(), "Deleted successfully!", Toast.LENGTH_SHORT).show();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        loadDocuments();
                    } else {
                        // Server items are deleted by a request whose URL carries docId plus the
                        // dealership parameters; the reload happens later in onApiResponse.
                        String url = "https://dealer-docs.example/Custom/portal/ws/feedMyDocuments.aspx" +
                                "?a=SERVERID&t=delete&docId=" + documentId;
                        Log.d("deleteDoc", "deleteDoc URL" + url);
                        url = BaseActivity.appendDealershipParams(url, context);
                        Log.d("deleteDoc", "deleteDoc URL after url update: " + url);
                        deleteDocument(url);
                    }
                });
        // NO only closes the dialog.
        builder.setNegativeButton("NO", (dialog, which) -> {
        });

        builder.create().show();
    }


    /**
     * Sends the request through the shareTripHistory call with the given URL. The progress dialog
     * opened here is closed in the DELETE_DOC branch of onApiResponse. When offline, only a toast
     * is shown and no progress dialog appears.
     */
    private void deleteDocument(String url) {
        UiHelper.hideKeyboard(context);
        if (NetworkUtils.getInstance().isConnected(context)) {
            Log.d("deleteDoc", "URL " + url);
            new ApiRequest().execute(
                    AppController.getInstance().getApiService().shareTripHistory(url),
                    null, UiHelper.ApiRequest.DELETE_DOC, this);
            UiHelper.showProgress(context, getString(R.string.please_wait), false);
        } else {
            Toast.makeText(context, getString(R.string.error_no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Dealership parameters are appended to every URL, including the Google Docs viewer wrapper
     * built in onItemClicked.
     */
    private void openWebView(String url, String title) {
        openIntent = new Intent(this.context, WebViewActivity.class);
        url = BaseActivity.appendDealershipParams(url, context);
        openIntent.putExtra("URL", url);
        openIntent.putExtra("title", title);
        openIntent.putExtra("DOCS", docsKey);
        startActivity(openIntent);
    }

    /**
     * Value 2 shows the empty text with a retry button, 4 shows the error text with a retry
     * button, and 1 shows the error text view with no text; any other value changes nothing.
     */
    private void showViewState(int viewState) {
        if (viewState == 2) {
            UiHelper.setStateWithButton(multiStateView, viewState,
                    tvEmpty, getString(R.string.empty_social_media_activity),
                    btnEmpty, getString(R.string.empty_social_media_activity_btn_text));
        }
        if (viewState == 4) {
            UiHelper.setStateWithButton(multiStateView, viewState,
                    tvError, getString(R.string.error_social_media_activity),
                    btnError, getString(R.string.error_social_media_activity_btn_text));
        }
        if (viewState == 1) {
            UiHelper.setStateWithText(multiStateView, viewState, tvError, null);
        }
    }

    @Override
    public void onApiResponse(int apiResponseStatus, Response response,
                              UiHelper.ApiRequest apiRequest, JsonObject errorObject) {
        // A single callback receives both requests; apiRequest decides which branch handles the
        // response.
        switch (apiRequest) {
            case FETCH_SOCIAL_MEDIA:
                // A status of 1 is the success code for both requests. Any other value shows
                // the error state.
                if (apiResponseStatus == 1) {
                    try {
                        // The body is cast to SocialMediaResponse; a null body or a failed cast is
                        // caught below and shows the error state.
                        SocialMediaResponse socialMediaResponse = (SocialMediaResponse) response.body();
                        // Example: "My Documents" with zero server items and two local rows still
                        // shows the two rows, while any other title with zero server items shows
                        // the empty state.
                        if (ListUtils.isNotEmpty(socialMediaResponse.getItemList()) || (menuItem.getTitle().equals("My Documents") && ListUtils.isNotEmpty(documents))) {
                            if(menuItem.getTitle().equals("My Documents")){
                                Log.d("documents","Response Body: " + response.body().toString());
                                // Server items go after the local rows, so local rows keep the
                                // lower positions in the shown list.
                                documents.addAll(socialMediaResponse.getItemList());
                                showDocuments(documents);
                            } else {
                                showSocialMedia(socialMediaResponse.getItemList());
                            }
                        } else {
                            showViewState(2);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showViewState(4);
                    }
                } else {
                    showViewState(4);
                }
                break;
            // The progress dialog is closed whatever the status; on success both sources are
            // reloaded so the removed item disappears.
            case DELETE_DOC: {
                UiHelper.dismissProgress();
                if (apiResponseStatus == 1) {
                    loadDocuments();
                } else {
                    showViewState(4);
                }
            }
            break;
        }
    }


    /**
     * Set by openCamera and read in onActivityResult for request 1001; the camera writes its photo
     * to this file.
     */
    private File imageFile;
    /**
     * Request code 4 brings the permission result back to the camera branch of
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCameraPermission() throws IOException {
        if (!PermissionHelper.hasCameraPermission(context)) {
            PermissionHelper.requestCameraPermission(context, 4);
        } else {
            openCamera();
        }
    }

    private Bitmap bitmap;
    @TargetApi(Build.VERSION_CODES.M)
    private void requestGalleryPermission() {
        if (!PermissionHelper.hasStoragePermission(context)) {
            // Gallery asks with request code 2 and file picking with 3, so a grant opens what was chosen.
            PermissionHelper.requestStoragePermission(context, 2);
        } else {
            openGallery();
        }
    }

    private Uri pickedUri;

    /**
     * Kept from the file picker result and passed to PdfPathResolver to get a file path.
     */
    private Uri pdfUri;
    @TargetApi(Build.VERSION_CODES.M)
    private void requestFilePermission() {
        if (!PermissionHelper.hasStoragePermission(context)) {
            PermissionHelper.requestStoragePermission(context, 3);
        } else {
            openFilePicker();
        }
    }

    /**
     * For codes 4, 2 and 3, the chosen source opens only when exactly one result came back and it
     * was granted. Only a camera denial shows a toast; gallery and file denials do nothing. Any
     * other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    openCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "Permission denied by user", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == 3) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFilePicker();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a path in the app-specific external Downloads directory, inside a subfolder named
     * after TAG. A failed mkdirs is only logged and the path is returned anyway; the file itself
     * is not created here.
     */
    public File getStorageFile(String fileName) {

        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TAG);
        if (!file.exists() && !file.mkdirs()) {
            Log.d(TAG, "failed to create directory");
        }
        return new File(file.getPath() + File.separator + fileName);
    }

    /**
     * Accepts any MIME type, limited to openable content; the result comes back under request code
     * 1004.
     */
    private void openFilePicker() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("*/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pickIntent, 1004);
    }

    /**
     * Picks from the MediaStore external images collection; the result comes back under request
     * code 1003.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                1003);
    }

    private void openCamera() throws IOException {
        Intent captureIntent =
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp keeps capture file names distinct. imageFile is kept so that
        // onActivityResult can read it later.
        imageFile = getStorageFile(System.currentTimeMillis() + ".jpg");

        // The authority string has to match a FileProvider declared for the app, and the file has
        // to sit under a path that provider covers; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context,
                "com.cydevo.autosportautopark.provider", imageFile);

        Log.d(TAG, "file: " + imageFile);
        Log.d(TAG, "fileUri: " + fileUri);

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // With EXTRA_OUTPUT the camera writes the full image to the given file, so
        // onActivityResult reads imageFile rather than the returned intent.
        startActivityForResult(captureIntent, 1001);
    }

    /**
     * Offers three sources in a list dialog; the index maps 0 to camera, 1 to gallery and 2 to
     * files, each going through its permission check first.
     */
    private class AddDocClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Log.d("click", "outside if");
            if (v.getId() == R.id.add_doc_btn) {
                Log.d("click", "inside if");
                new AlertDialog.Builder(SocialMediaActivity.this, R.style.AppTheme_Permission_Dialog)
                        .setNegativeButton("Cancel", null)
                        .setItems(new String[]{"Use Camera", "Choose From Photos", "Choose from Files"},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            try {
                                                requestCameraPermission();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (which == 1) {
                                            requestGalleryPermission();
                                        } else if (which == 2){
                                            requestFilePermission();
                                        }
                                    }
                                })
                        .create().show();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes are 1001 for the camera, 1003 for the gallery and 1004 for the file
        // picker. With any other code, realPath keeps the previous filePath.
        String realPath = filePath;
        // A cancelled or failed result skips everything below, leaving filePath unchanged and
        // showing nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                realPath = imageFile.getAbsolutePath();
            } else if (requestCode == 1003) {
                pickedUri = data.getData();
                // The resolver is chosen by SDK level: below 11 the content URI method, below 19
                // the cursor loader method, and otherwise the document URI method. All of them
                // need data to be non-null.
                if (Build.VERSION.SDK_INT < 11)

                    realPath = UriPathResolver.getPathFromContentUri(this, data.getData());

                else if (Build.VERSION.SDK_INT < 19)

                    realPath = UriPathResolver.getPathFromCursorLoader(this, data.getData());

                else

                    realPath = UriPathResolver.getPathFromDocumentUri(this, data.getData());
            } else if (requestCode == 1004) {
                pdfUri = data.getData();
                Log.d(TAG,"PDF Uri: "+ pdfUri);
                realPath = PdfPathResolver.resolvePath(pdfUri,context);
            }
            Log.d(TAG,"real path: "+realPath);
            // Stored in the field before the dialog opens, because saveDocument reads filePath
            // rather than taking it as a parameter.
            this.filePath = realPath;


            // The bitmap passed here is never assigned in this class, so it is always null, and
            // showFileNameDialog ignores it. A pick without a file path cannot be kept.
            if (ListUtils.isNotEmpty(realPath)) {
                showFileNameDialog(bitmap);
            } else {
                Toast.makeText(context, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT).show();
            }



        }
    }


    /**
     * Cancel drops the pick without saving anything, although filePath keeps the picked path until
     * the next result.
     */
    private void showFileNameDialog(Bitmap bitmap) {

        AlertDialog.Builder nicknameDialog = new AlertDialog.Builder(this);
        EditText editText = new EditText(context);
        nicknameDialog.setMessage("Please enter filename or description");
        nicknameDialog.setView(editText);

        nicknameDialog.setPositiveButton("OK", (dialog, id) -> {
            // The text is read when OK is pressed, not when the dialog is built.
            docName = editText.getText().toString();
            saveDocument();
        });

        nicknameDialog.setNegativeButton("Cancel", (dialog, id) -> {
        });

        nicknameDialog.show();

    }

    /**
     * Links onActivityResult to saveDocument, which runs later from the name dialog.
     */
    private String filePath;

    /**
     * Insert errors are only printed, and the list reloads either way, so a failed insert leaves
     * the list unchanged with no toast.
     */
    private void saveDocument() {

        Log.d("realpath", "RealPath: " + filePath);
        // Example: a filePath of "/a/b/123.jpg" stores "123.jpg" as the name, "/a/b/123.jpg" as
        // the image URL and the typed text as the given name.
        try {

            // The name column is the file name of the saved path, for camera, gallery and file picks.
            socialMediaDbHelper.insertDocument(new File(filePath).getName(), filePath, docName);

            Toast.makeText(getApplicationContext(), "Added successfully!", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
        loadDocuments();
    }
}
