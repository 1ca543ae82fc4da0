/*
 * Shows one ServiceHistoryData entry received as the OBJECT extra by inflating a title-and-text
 * row for each of its details into a LinearLayout. The tag of the MENU_ITEM extra decides the
 * toolbar title and whether the email button and background image show. A launch without OBJECT
 * shows a toast and finishes. The email button builds a mailto URI from the first detail's title
 * and text, if there is one, and starts ACTION_SENDTO. If populating throws, the MultiStateView
 * goes to state 4, and its button calls populateDetails again.
 */
package com.cydevo.alldealership.activities.servicehistory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.model.ServiceHistoryData;
import com.cydevo.autosportautopark.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ServiceHistoryDetailsActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.backgrnd_iv)
    ImageView ivBackground;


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
    @BindView(R.id.email_btn)
    Button btnEmail;

    /**
     * Non-null once onCreate returns normally; set only from the OBJECT extra.
     */
    private ServiceHistoryData historyData;

    private Context activityContext;

    /**
     * A launch must supply MENU_ITEM as well, since setupViews reads its tag right away.
     */
    private ItemData menuItem;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_history_details_activity);
        activityContext = this;
        ButterKnife.bind(this);

        // Binding has already run, so the toolbar field is set at this point.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // getParcelable returns null for a missing key, which leads to the toast below.
            historyData = intent.getExtras().getParcelable("OBJECT");
            menuItem = intent.getExtras().getParcelable("MENU_ITEM");
            if (historyData != null) {
                setupViews();
                // Returning skips the toast and finish below, which run both for missing extras
                // and for a null OBJECT.
                return;
            }
        }
        Toast.makeText(activityContext, getString(R.string.error_missing_parameters), Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick(R.id.email_btn)
    public void onClickEmailBtn(View view) {
        // Only the first detail becomes the email; without details there is nothing to send.
        if (!ListUtils.isNotEmpty(historyData.getDetailsList())) return;
        String title = historyData.getDetailsList().get(0).getTitle();
        String body = historyData.getDetailsList().get(0).getDetailText();
        // Uri.encode escapes the title and body so spaces or '&' in them cannot split the mailto
        // query; cc is sent empty.
        String uriText = "mailto:?cc=" +
                "&subject=" + Uri.encode(title) +
                "&body=" + Uri.encode(body);
        Uri uri = Uri.parse(uriText);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        try {
            // ActivityNotFoundException means no installed app handles mailto, which is reported
            // as a toast.
            startActivity(sendIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(activityContext, "No Email Found", Toast.LENGTH_SHORT).show();
        }
    }


    private void setupViews() {
        setToolbarTitle();
        populateDetails();
        // Tag 33 shows the email button and the background, tag 32 hides both, and other tags keep
        // the layout's visibility.
        if (menuItem.getTag() == 33) {
            btnEmail.setVisibility(View.VISIBLE);
            ivBackground.setVisibility(View.VISIBLE);

        } else if (menuItem.getTag() == 32) {
            btnEmail.setVisibility(View.GONE);
            ivBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.empty_button, R.id.error_button})
    public void onClickEmptyBtn(View view) {
        populateDetails();
    }

    private void setToolbarTitle() {
        // Tag 33 titles the toolbar with the entry's own title; every other tag gets the fixed
        // "Service Details".
        if (menuItem.getTag() == 33) {
            tvToolbarTitle.setText(historyData.getTitle());
        } else {
        tvToolbarTitle.setText("Service Details");}
    }



    /**
     * Inflates one row per detail, fills its title and text views, then sets state 0. Any
     * exception, such as a null details list, jumps to state 4 with no message or button text;
     * rows added before the failure stay in the layout.
     */
    private void populateDetails() {
        try {
            for (int i = 0; i < historyData.getDetailsList().size(); i++) {
                LayoutInflater factory = LayoutInflater.from(this);
                // With a null parent, the row root's layout_ attributes are ignored, and addView
                // below gives it the LinearLayout's default params.
                View serviceDetailsView = factory.inflate(R.layout.item_service_history_details, null);
                if (ListUtils.isNotEmpty(historyData.getDetailsList().get(i).getTitle())) {
                    TextView tvTitle = serviceDetailsView.findViewById(R.id.title);
                    tvTitle.setText(historyData.getDetailsList().get(i).getTitle());
                }else {
                    TextView tvTitle = serviceDetailsView.findViewById(R.id.title);
                    tvTitle.setText(historyData.getDetailsList().get(i).getTitle());
                }
                if (ListUtils.isNotEmpty(historyData.getDetailsList().get(i).getDetailText())) {
                    TextView tvDetailText = serviceDetailsView.findViewById(R.id.text);
                    tvDetailText.setText(historyData.getDetailsList().get(i).getDetailText());
                } else {
                    TextView tvDetailText = serviceDetailsView.findViewById(R.id.text);
                    tvDetailText.setText(historyData.getDetailsList().get(i).getDetailText());
                }
                // Rows appear in the order of the details list.
                layout.addView(serviceDetailsView);
            }
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        } catch (Exception e) {
            e.printStackTrace();
            UiHelper.setStateWithButton(multiStateView,
                    4,
                    tvError,
                    null,
                    btnError,
                    null);
        }

    }
}
