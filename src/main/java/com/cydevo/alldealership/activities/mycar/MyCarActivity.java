/*
 * Shows the saved cars in a swipeable pager with a menu list below, and lets the user attach a
 * camera photo to the car on screen. onCreate sets up the toolbar, background and page listener
 * once, and onStart reloads the cars from CarListStore every time the screen comes back. The page
 * listener keeps currentPosition in step with the visible page, and that index decides which car a
 * captured photo is stored on. A photo goes from onClickImage, through the permission callback
 * when needed, to the camera and onActivityResult, and then to saveCapturedPhoto, which writes
 * through CarListStore and reloads the pager. Empty and failed loads switch the MultiStateView to
 * a screen with a button.
 */
package com.cydevo.alldealership.activities.mycar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydevo.alldealership.activities.dashboard.BaseActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.activities.menu.MenuRecyclerAdapter;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ImageLoader;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.PermissionHelper;
import com.cydevo.alldealership.helpers.ResourceLoader;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.callbacks.OnItemClickListener;
import com.cydevo.alldealership.model.CarDetailsData;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.autosportautopark.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyCarActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Request code passed to the permission request and matched in onRequestPermissionsResult; it
     * only has to differ from other permission codes used by this activity.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    /**
     * Set to this activity in onCreate and handed to every helper; it is null until onCreate runs.
     */
    private Context context;

    private MenuRecyclerAdapter menuAdapter;
    private GridLayoutManager gridLayoutManager;
    private CarPagerAdapter carPagerAdapter;

    private ArrayList<ItemData> menuItems;
    /**
     * Last list read in loadCars; saveCapturedPhoto indexes it with currentPosition, so it must
     * match what the pager shows.
     */
    private ArrayList<CarDetailsData> cars;

    /**
     * Base64 text of the last captured JPEG, set in onActivityResult just before saveCapturedPhoto
     * reads it; it is never cleared.
     */
    private String encodedPhoto;

    @BindView(R.id.background)
    AppCompatImageView ivBackground;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_all_layout)
    View viewAllLayout;

    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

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

    /**
     * Read once in onCreate and forwarded to MenuActivity as the MENU_ITEM extra.
     */
    private ItemData menuItem;

    /**
     * Index of the last selected page; it stays 0 until the user swipes, so a photo taken before
     * any swipe goes to the first car.
     */
    int currentPosition;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Sets up the background, title and page listener; it runs once from onCreate, and it does not
     * call loadCars itself.
     */
    private void initScreen() {
        loadBackground();
        setToolbarTitle();
        setupViewPager();
    }

    private void loadBackground() {
        // Loads the background by asset name through ImageLoader; ViewAllCarActivity uses the same
        // name.
        ImageLoader.loadImage(context, ivBackground, "Background.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_car_activity);

        this.context = this;

        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every @BindView field is null before this line.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the title text is set on tvToolbarTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.svg_back_arrow_half);

        menuItem = ResourceLoader.findSigninItem(context);

        initScreen();
    }

    @OnClick(R.id.capture_btn)
    public void onClickImage(View view) {
        // When permission is missing it is requested first, and the camera then opens from
        // onRequestPermissionsResult once it is granted.
        if (!PermissionHelper.hasCameraPermission(context)) {
            PermissionHelper.requestCameraPermission(context, REQUEST_CAMERA_PERMISSION);
        } else {
            launchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // An empty result array is treated like a denial, so only the toast is shown.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    Toast.makeText(context, getString(R.string.access_camera_msg), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void launchCamera() {
        // With no output file given, the camera app returns a small bitmap in the result's "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static final int REQUEST_CAMERA = 1001;

    /**
     * Stores encodedPhoto on the car at currentPosition, then reloads the pager so the photo
     * shows; any exception, such as an index past the list end, is caught and only printed.
     */
    private void saveCapturedPhoto() {
        try {
            final CarDetailsData carDetailsData = cars.get(currentPosition);
            Log.d("MYCAR", carDetailsData.getName());
            // A blank encoding skips the store write, but the pager is still reloaded below.
            if (ListUtils.isNotEmpty(encodedPhoto)) {
                carDetailsData.setPhoto(encodedPhoto);

                Log.d("MYCAR", carDetailsData.getName());
                // The same object is passed as both car arguments, after its photo was set in
                // place.
                CarListStore.replaceCar(context, carDetailsData, carDetailsData);
            }

            loadCars();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        // A result with no intent or extras throws here and ends in the catch
                        // block, which only prints the trace.
                        final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (bitmap != null) {
                            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality 100 keeps the JPEG as close to the bitmap as the format
                            // allows; the bytes are then Base64-encoded so they can be stored as
                            // text.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            final byte[] byteArray = baos.toByteArray();
                            // Decoding the bytes back checks that they form a readable image
                            // before anything is stored; if not, nothing is saved and no message
                            // appears.
                            if (BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length) != null) {
                                encodedPhoto = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                saveCapturedPhoto();
                            }
                        } else {
                            Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            } else {
                // A cancelled camera run arrives here with a non-OK result code and gets the retry
                // toast; other request codes are ignored.
                if (requestCode == REQUEST_CAMERA) {
                    Toast.makeText(context, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart refreshes the pager each time the user comes back from another
        // screen, such as the view-all list or the menu.
        loadCars();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setToolbarTitle() {
        tvToolbarTitle.setText(getString(R.string.my_car));
    }

    private void setupViewPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The view-all link shows only while the pager rests exactly on a page; any
                // partial swipe offset hides it.
                viewAllLayout.setVisibility(positionOffset == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageSelected(int position) {
                // The selection is saved through CarListStore as well as kept in currentPosition.
                CarListStore.saveSelectedPosition(context, position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.empty_button)
    public void onClickEmptyBtn(View view) {
        openMenu();
    }

    @OnClick(R.id.error_button)
    public void onClickErrorBtn(View view) {
        // Retry reads the car list and the menu again through loadCars.
        loadCars();
    }

    @OnClick(R.id.view_all_layout)
    public void onClickViewAllBtn(View view) {
        Intent intent = new Intent(context, ViewAllCarActivity.class);
        // ViewAllCarActivity reads this SOURCE extra into its source field.
        intent.putExtra("SOURCE", "SOURCE_MY_CAR_ACTIVITY");
        startActivity(intent);
    }

    @OnClick(R.id.add_btn)
    public void onClickAddBtn(View view) {
        openMenu();
    }

    private void openMenu() {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("SOURCE", "SOURCE_MY_CAR_ACTIVITY");
        intent.putExtra("MENU_ITEM", menuItem);
        startActivity(intent);

        // With no cars in the pager this screen closes after starting the menu, so going back from
        // the menu skips the empty My Car screen.
        if (carPagerAdapter.getCount() <= 0) {
            finish();
        }
    }

    /**
     * The adapter is created once and cleared before each load, so repeated calls do not stack
     * pages. With cars the pager is shown and the menu list is loaded; with none the pager is
     * hidden and empty state 2 is shown; any exception shows error state 4.
     */
    private void loadCars() {
        try {
            if (carPagerAdapter == null) {
                carPagerAdapter = new CarPagerAdapter(context);
            }
            carPagerAdapter.clear();
            cars = CarListStore.getCarList(context);
            Log.d("ok", "Car " + new com.google.gson.Gson().toJson(cars));
            if (ListUtils.isNotEmpty(cars)) {
                viewPager.setVisibility(View.VISIBLE);
                // The adapter is attached again on every load, after the clear and before
                // updateCars fills it.
                viewPager.setAdapter(carPagerAdapter);
                carPagerAdapter.updateCars(cars);
                // setAdapter shows page 0 again: go back to the chosen car, so a photo goes to the shown car
                viewPager.setCurrentItem(currentPosition, false);
                currentPosition = viewPager.getCurrentItem();
                CarListStore.saveSelectedPosition(context, currentPosition);

                loadMenuItems();
            } else {
                viewPager.setVisibility(View.GONE);
                showState(2);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            showState(4);
        }
    }

    private void loadMenuItems() {
        // The loading state is set first and replaced by the content only when setupRecyclerView
        // succeeds; a missing or empty Menu_MyCar.json instead shows a toast naming the file and
        // error state 4.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        menuItems = ResourceLoader.loadItems(context, "Menu_MyCar.json");
        if (ListUtils.isNotEmpty(menuItems)) {
            setupRecyclerView();
        } else {
            Toast.makeText(context, getString(R.string.error_loading_file_json_format, "Menu_MyCar.json"), Toast.LENGTH_LONG).show();
            showState(4);
        }
    }

    private void setupRecyclerView() {
        if (ListUtils.isNotEmpty(menuItems)) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);

            menuAdapter = new MenuRecyclerAdapter(context, menuItems, this);
            recyclerView.setAdapter(menuAdapter);

            // A one-column vertical grid lays the menu rows out as a plain list.
            gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);

            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The item is cast to ItemData because the adapter is built from menuItems, and the click
        // is handled by the inherited handleItemClick.
        handleItemClick(context, (ItemData) item, position);
    }

    // UiHelper view states: 2 = no cars, 4 = loading failed
    private void showState(final int state) {
        // Only states 1, 2 and 4 change the view and any other value does nothing; 2 and 4 set a
        // message and button text, while 1 passes no text.
        if (state == 2) {
            UiHelper.setStateWithButton(multiStateView, state, tvEmpty, getString(R.string.empty_car), btnEmpty, getString(R.string.empty_car_btn_text));
        }
        if (state == 4) {
            UiHelper.setStateWithButton(multiStateView, state, tvError, getString(R.string.error_car), btnError, getString(R.string.error_car_btn_text));
        }
        if (state == 1) {
            UiHelper.setStateWithText(multiStateView, state, tvError, null);
        }
    }
}
