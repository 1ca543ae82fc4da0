/*
 * Drives the QR scanner screens without a camera. The scan helper, which AccidentReportTest also
 * uses, pulls the scanner view's private result handler out by reflection and passes it a decoded
 * Result. The tests check that ScannerWebActivity expands SERVERID only for the dealer's host.
 * They also check that a subresource error keeps the page shown, and that favourites in
 * ParkingStore are added once, removed, and cleared from the list screen.
 */
package com.cydevo.alldealership.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydevo.alldealership.AppTest;
import com.cydevo.alldealership.Steps;
import com.cydevo.alldealership.Waits;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerListActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerWebActivity;
import com.cydevo.alldealership.customviews.MultiStateView;
import com.cydevo.alldealership.helpers.DateUtils;
import com.cydevo.alldealership.helpers.ParkingStore;
import com.cydevo.alldealership.model.ScannerData;
import com.cydevo.autosportautopark.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A decoded code, handed to the scanner view's result handler the way the library does after a frame. */
    static void scan(Activity scanner, String text, BarcodeFormat format) throws Exception {
        // The ZXingScannerView is expected to be the first child of container_view.
        ZXingScannerView view = (ZXingScannerView) ((FrameLayout) scanner.findViewById(R.id.container_view)).getChildAt(0);
        // Reading a private field: getDeclaredField throws NoSuchFieldException if the library's
        // field name changes.
        Field field = ZXingScannerView.class.getDeclaredField("mResultHandler");
        field.setAccessible(true);
        ZXingScannerView.ResultHandler handler = (ZXingScannerView.ResultHandler) field.get(view);
        // Clearing the handler and stopping the preview keeps the view from delivering a second
        // result after this one.
        field.set(view, null);
        view.stopCameraPreview();
        // The raw bytes and result points are null; only the text and format are passed.
        handler.handleResult(new Result(text, null, null, format));
    }

    @Test
    public void aScannedCodeOpensItsPageWithTheDealershipParametersOnlyOnTheDealersSite() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScannerActivity scanner = FromDashboard.open("QR Scanner", ScannerActivity.class);
        assertEquals("QR Scanner", ((TextView) scanner.findViewById(R.id.toolbar_title)).getText().toString());

        scan(scanner, "https://www.dealerapps.example/qr/offer.aspx?a=SERVERID", BarcodeFormat.QR_CODE);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScannerWebActivity.class.getName(), page.getComponent().getClassName());
        ScannerWebActivity web = Robolectric.buildActivity(ScannerWebActivity.class, page).setup().get();
        String loaded = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Here SERVERID was replaced by a=2&DFLID=101 and the user parameters.
        assertTrue(loaded, loaded.startsWith("https://www.dealerapps.example/qr/offer.aspx?a=2&DFLID=101&u="));
        assertTrue(loaded, loaded.contains("&dn=ANDROID&v="));

        ScannerActivity again = FromDashboard.open("QR Scanner", ScannerActivity.class);
        scan(again, "https://offers.elsewhere.example/qr?a=SERVERID", BarcodeFormat.QR_CODE);
        ScannerWebActivity elsewhere = Robolectric.buildActivity(ScannerWebActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Another host is loaded exactly as scanned, with SERVERID left in place.
        assertEquals("https://offers.elsewhere.example/qr?a=SERVERID",
                shadowOf((WebView) elsewhere.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The dealer's offer page, as a favourite holds it. */
    private static ScannerData offer() {
        ScannerData data = new ScannerData();
        data.setUrl("https://www.dealerapps.example/qr/offer.aspx");
        data.setTitle("QR Favourites");
        return data;
    }

    /** The page opened from the dashboard's start, as a favourite opens it. */
    private ScannerWebActivity open(ScannerData data) {
        // The dashboard is started first, then the page is built straight from an intent carrying
        // the favourite in the "OBJECT" extra.
        Steps.dashboard();
        return Robolectric.buildActivity(ScannerWebActivity.class,
                new Intent(app, ScannerWebActivity.class).putExtra("OBJECT", data)).setup().get();
    }

    @Test
    public void aPageWhoseIconFailsToLoadStaysShown() {
        ScannerWebActivity web = open(offer());
        WebView page = web.findViewById(R.id.web_view);
        // Progress 100 marks the page as loaded.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // A request whose isForMainFrame is false, like an icon's. Every other method returns
        // null, so a call to another boolean method such as isRedirect would throw a
        // NullPointerException on unboxing.
        WebResourceRequest icon = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null);
        shadowOf(page).getWebViewClient().onReceivedError(page, icon, null);

        assertEquals(MultiStateView.VIEW_STATE_CONTENT, ((MultiStateView) web.findViewById(R.id.multiStateView)).getViewState());
    }

    @Test
    public void theFavouriteButtonAddsThePageOnceAndRemovesIt() {
        ScannerData data = offer();
        ScannerWebActivity web = open(data);

        Steps.click(web.findViewById(R.id.fav_btn));
        assertEquals(1, ParkingStore.getScannerFavorites(app).size());
        assertEquals(DateUtils.formatDate(DateUtils.getCurrentDate()), ParkingStore.getScannerFavorites(app).get(0).getDate());
        // An upper-case scheme and host must still count as the same page, so adding it again
        // keeps the count at one.
        data.setUrl("HTTPS://WWW.DEALERAPPS.EXAMPLE/qr/offer.aspx");
        ParkingStore.addScannerFavorite(app, data);
        assertEquals(1, ParkingStore.getScannerFavorites(app).size());

        Steps.click(web.findViewById(R.id.fav_btn));
        assertEquals(app.getString(R.string.remove_qr_favourites_toast), ShadowToast.getTextOfLatestToast());
        // Removal must also cover the upper-cased URL.
        assertFalse(ParkingStore.isScannerFavorite(app, data));
    }

    @Test
    public void theFavouritesListRemovesAPageAfterConfirmingAndThenOffersTheScanner() {
        ScannerData data = new ScannerData();
        data.setUrl("https://www.dealerapps.example/qr/offer.aspx");
        data.setTitle("Spring offer");
        data.setDate("1 March, 2024");
        ParkingStore.addScannerFavorite(app, data);
        ScannerListActivity list = FromDashboard.open("QR Favourites", ScannerListActivity.class);

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        View row = Waits.until(() -> rows.getChildAt(0));
        assertEquals("Spring offer", ((TextView) row.findViewById(R.id.title)).getText().toString());
        Steps.click(row.findViewById(R.id.delete_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.remove_qr_dialog_title), ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        // The favourite is removed only after the dialog's Yes button.
        Steps.click(confirm.findViewById(R.id.dialog_btn_yes));

        assertTrue(ParkingStore.getScannerFavorites(app).isEmpty());
        assertEquals(MultiStateView.VIEW_STATE_EMPTY, ((MultiStateView) list.findViewById(R.id.multistateview)).getViewState());
        Steps.click(list.findViewById(R.id.empty_button));
        Intent scanner = shadowOf(list).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner is started with SOURCE "scannerlist", and the list screen finishes itself.
        assertEquals("scannerlist", scanner.getStringExtra("SOURCE"));
        assertTrue(list.isFinishing());
    }
}
