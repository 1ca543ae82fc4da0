/*
 * Routes a tap on a menu item to a screen, a phone call, an email or a browser. handleItemClick is
 * the entry point: it logs an analytics event, stores the caller's context in a shared field,
 * records the last clicked title and url, and then routes on the item's type string. Types it
 * doesn't handle, and items with no type, fall back to handleMenuTag, which routes on the item's
 * numeric tag. The private open helpers build an Intent in the shared intent field, attach extras
 * and start the screen, and several first rewrite the item's url with appendDealershipParams. The
 * helpers take the stored context as the Intent source, so they rely on handleItemClick having set
 * it; handleMenuTag does not set it itself.
 */
package com.cydevo.alldealership.activities.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydevo.alldealership.AppController;
import com.cydevo.alldealership.activities.AppState;
import com.cydevo.alldealership.activities.accidentReport.AccidentReport1Activity;
import com.cydevo.alldealership.activities.connectedcar.CCAddConnectedCar;
import com.cydevo.alldealership.activities.connectedcar.CCHomeActivity;
import com.cydevo.alldealership.activities.map.MapActivity;
import com.cydevo.alldealership.activities.map.MapPinHoleActivity;
import com.cydevo.alldealership.activities.menu.MenuActivity;
import com.cydevo.alldealership.activities.menu.MoreLocationActivity;
import com.cydevo.alldealership.activities.mpgcalculator.MPGCalculatorActivity;
import com.cydevo.alldealership.activities.mycar.MyCarActivity;
import com.cydevo.alldealership.activities.parking.ParkingActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerActivity;
import com.cydevo.alldealership.activities.qrscanner.ScannerListActivity;
import com.cydevo.alldealership.activities.servicehistory.ServiceHistoryActivity;
import com.cydevo.alldealership.activities.signin.AddMyCarActivity;
import com.cydevo.alldealership.activities.signin.ChangePasswordActivity;
import com.cydevo.alldealership.activities.signin.ForgotPasswordActivity;
import com.cydevo.alldealership.activities.signin.RegistrationActivity;
import com.cydevo.alldealership.activities.signin.SignInActivity;
import com.cydevo.alldealership.activities.signin.ViewAllPointsActivity;
import com.cydevo.alldealership.activities.socialmedia.SocialMediaActivity;
import com.cydevo.alldealership.activities.splash.SplashActivity;
import com.cydevo.alldealership.activities.station.ChargingStationActivity;
import com.cydevo.alldealership.activities.station.GasStationActivity;
import com.cydevo.alldealership.activities.tutorial.TutorialActivity;
import com.cydevo.alldealership.activities.webview.WebViewActivity;
import com.cydevo.alldealership.helpers.CarListStore;
import com.cydevo.alldealership.helpers.ListUtils;
import com.cydevo.alldealership.helpers.UiHelper;
import com.cydevo.alldealership.model.ItemData;
import com.cydevo.alldealership.prefs.PreferenceStore;

public class BaseActivity extends AppCompatActivity{


    /**
     * Shared by every helper and overwritten on each navigation; it holds the most recently built
     * Intent.
     */
    Intent intent;
    /**
     * Assigned only in handleItemClick; openMenu, the other open helpers and openSplashForUpdate
     * use it as the Intent source.
     */
    Context context;


    /**
     * Reached from the "checkfornewupdate" type; the splash screen gets an UPDATE extra set to
     * "update".
     */
    private void openSplashForUpdate() {
        intent =  new Intent( context , SplashActivity.class );
        intent.putExtra( "UPDATE" , "update" );
        startActivity( intent );
    }

    /**
     * Changes only urls that contain the placeholder SERVERID; any other url comes back unchanged,
     * with no tracking fragment added. Each SERVERID becomes the app specific id, then "&DFLID="
     * and the selected dealership's dlfId, and the tracking fragment is appended. For example
     * "x?id=SERVERID" with id 7 and dlfId 12 becomes
     * "x?id=7&DFLID=12&u=...&fcm=...&dn=ANDROID&v=...". AppState.appSpecificData and
     * AppState.selectedItem must already be set, and url must not be null, because contains is
     * called on it.
     */
    public static String appendDealershipParams(String url, final Context context) {

        if(url.contains("SERVERID")) {
            String r = url.replaceAll("SERVERID", AppState.appSpecificData.getAppSpecificId() + "&DFLID=" + AppState.selectedItem.getDlfId());
            // The fragment is built from the replaced string r, so the "&v=" check sees the url
            // after substitution.
            url = r + buildTrackingParams(r, context);
        }
        return url;
    }

    /**
     * The result always starts with "&", so it is meant to follow a url that already has a query
     * string.
     */
    private static String buildTrackingParams(String url, Context context) {

        String s = "&u=" + AppController.getInstallId() + "&fcm=" + UiHelper.getFcmToken( context ) + "&dn=ANDROID";

        // Only the literal "&v=" is tested, so a url whose first parameter is "?v=" still gets the
        // stored car's VIN appended.
        if(!url.contains("&v=")) s += "&v=" + CarListStore.getSelectedCarVin(context);

        return s;

    }

    /**
     * The url goes through the placeholder substitution before it is passed as the URL extra.
     */
    private void openWebView(String url, final String title) {
        intent = new Intent( context , WebViewActivity.class );
        url = appendDealershipParams( url , context );
        intent.putExtra( "URL" , url );
        intent.putExtra( "title" , title );
        startActivity( intent );
    }

    /**
     * The whole item goes as the MENU_ITEM extra, so ItemData must be Parcelable or Serializable
     * for this putExtra call to compile.
     */
    private void openMenu(ItemData item) {
        intent = new Intent( context , MenuActivity.class );
        intent.putExtra( "MENU_ITEM" , item );
        Log.d("menu","MenuItem: "+item);
        startActivity( intent );
    }

    /**
     * sourceType is "SOURCE_MENU_ACTIVITY" for the "morelocations" type and
     * "SOURCE_SPLASH_ACTIVITY" for "preferredmenu".
     */
    private void openMoreLocations(ItemData item , String sourceType) {
        intent = new Intent( context , MoreLocationActivity.class );
        intent.putExtra( "SOURCE" , sourceType );
        intent.putExtra( "MENU_ITEM" , item );
        startActivity( intent );
    }

    /**
     * The coordinates and title come from AppState.selectedItem, not from the clicked item, which
     * travels only as MENU_ITEM.
     */
    private void openMap(ItemData item) {
        intent = new Intent( context , MapActivity.class );
        intent.putExtra( "MENU_ITEM" , item );
        intent.putExtra( "lat" , AppState.selectedItem.getLatitude() );
        intent.putExtra( "lon" , AppState.selectedItem.getLongitude() );
        intent.putExtra( "title" , AppState.selectedItem.getTitle() );
        startActivity( intent );
    }

    private void openGasStation(ItemData item) {
        intent = new Intent( context , GasStationActivity.class);
        // add userid
        item.setUrl( appendDealershipParams( item.getUrl() , context ) );
        intent.putExtra( "MENU_ITEM" , item );
        startActivity( intent );
    }

    private void openSocialMedia(ItemData item) {
        intent = new Intent(context , SocialMediaActivity.class);
        // add userid
        item.setUrl(appendDealershipParams(item.getUrl() , context));
        intent.putExtra( "MENU_ITEM" , item );
        startActivity( intent );
    }

    /**
     * Like openGasStation, this rewrites the caller's item url in place before passing the item
     * on.
     */
    private void openServiceHistory(ItemData item) {
        intent = new Intent( context , ServiceHistoryActivity.class);
        item.setUrl(appendDealershipParams(item.getUrl() , context));
        intent.putExtra( "MENU_ITEM" , item );
        startActivity( intent );
    }

    /**
     * A tag of 0 does nothing, and tags not listed in the switch also fall through without any
     * action. Cases 13 and 42 build their Intent from the context parameter, while openMenu in
     * case 13 uses the context field.
     */
    public void handleMenuTag(Context context , ItemData item , int position ) {

        if(item.getTag()==0) return;


       switch (item.getTag()){

           // If any car is stored, My Car opens. Otherwise the item's own url is overwritten with
           // "Menu_Signin" and the sign-in menu opens; that change stays on the caller's item.
           case 13:

               if(ListUtils.isNotEmpty(CarListStore.getCarList(context))) {
                   Intent intent = new Intent(context,MyCarActivity.class);
                   startActivity(intent);
               }else{
                   item.setUrl( "Menu_Signin" );
                   openMenu( item );
               }

               break;

           // Tags 41 and 141 both open the MPG calculator.
           case 41:
           case 141:
               intent=new Intent(context,MPGCalculatorActivity.class);
               startActivity(intent);

               break;

           case 42:
               startActivity(new Intent(context , ParkingActivity.class));

               break;

           // The scanner gets the item title and a SOURCE of "Menumore".
           case 51:
               intent =  new Intent( context , ScannerActivity.class );
               intent.putExtra( "title" , item.getTitle() );
               intent.putExtra("SOURCE","Menumore");
               startActivity( intent );
               break;

           case 63:
               intent = new Intent( context , AddMyCarActivity.class );
               intent.putExtra( "MENU_ITEM" , item );
               startActivity( intent );
               break;

           case 64:
               intent = new Intent( context , SignInActivity.class );
               Log.d("InsideSignIn","Inside Base Activity");
               intent.putExtra( "MENU_ITEM" , item );
               startActivity( intent);
               break;

           case 65:
               // forgot password
               intent = new Intent( context , ForgotPasswordActivity.class );
               startActivity( intent );
               break;

           case 66:
               // open change password form
               intent = new Intent( context , ChangePasswordActivity.class );
               startActivity( intent );
               break;

           case 67:
               intent =  new Intent( context, ScannerListActivity.class );
               intent.putExtra( "title" , item.getTitle() );
               startActivity( intent );
               break;
       }
    }

    /**
     * Steps run in this order: analytics, storing the context, recording the last click, the
     * "tel:" check, a first switch whose cases all return, a second switch, and finally the
     * fallback to tags. The analytics step calls replace on the title, so the title must not be
     * null.
     */
    public void handleItemClick(Context context , ItemData item , int position) {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();


        String title = item.getTitle();
        String url = item.getUrl();
        String type = item.getType();



        // The "Menu_Main" url check comes first, so a "help" item with that url gets only the
        // location prefix.
        if("Menu_Main".equals(url)){

            title = "Preffered Location_" + title;

        }else if("help".equals(type)){
            title = "Service Menu_" + title;

        }
        // Only spaces and "&" are rewritten. For example url "Menu_Main" with title "Oil & Gas"
        // becomes "Preffered Location_Oil & Gas", then "PrefferedLocation_Oil&Gas", then
        // "PrefferedLocation_Oil_Gas", and the event is logged as "udf_PrefferedLocation_Oil_Gas".
        String eventName=title.replace(" ","");
        eventName=eventName.replace("&","_");

        bundle.putString("Type", item.getType());
        bundle.putString("Tag", String.valueOf(item.getTag()));
        bundle.putString("Display", item.getDisplay());
        bundle.putString("Title", eventName);
        bundle.putString("Subtitle", item.getSubTitle());
        mFirebaseAnalytics.logEvent("udf_"+eventName, bundle);

        Log.d("Analytics","Item title udf_"+eventName);

        // This must happen before any open helper below runs, because they read this field.
        this.context = context;
        Log.d( getClass().getSimpleName() , "Clicked_Item  \n" + new Gson().toJson( item ) );

        AppController.getInstance().setLastClickedTitle( item.getTitle() );
        AppController.getInstance().setLastClickedUrl( item.getUrl() );

        // The null check comes before contains and switch, both of which would throw on a null
        // type.
        if(item.getType()==null) {
            handleMenuTag( context , item , position );
            return;
        }

        // The number is the text between the first and second colon. For example "tel:5551234"
        // dials "5551234", and "tel:1:2" dials only "1".
        if(item.getType().contains( "tel:" )){
            String[] items = item.getType().split(":");

            UiHelper.dialPhone( context , items[1] );
            return;
        }

        // Every case here returns, so the second switch sees only types not matched above.
        switch (item.getType()) {

            case "menu":
                openMenu( item );
                return;

            case "call":
                UiHelper.dialPhone( context , AppState.selectedItem.getPhoneNo() );
                return;

            case "callservice":
                UiHelper.dialPhone( context , AppState.selectedItem.getPhoneNoService() );
                return;

            case "directions":
                openMap(item);
                return;

            case "email":
                UiHelper.sendEmail(context,AppState.selectedItem.getEmail(),"Information Request");
                return;

            case "morelocations":
                openMoreLocations(item , "SOURCE_MENU_ACTIVITY");
                return;

            case "preferredmenu":
                openMoreLocations(item , "SOURCE_SPLASH_ACTIVITY");
                return;

            case "connectedcar":
                intent = new Intent( context , CCHomeActivity.class );
                startActivity( intent );
                return;
            case "addconnectedcar":
                intent = new Intent( context , CCAddConnectedCar.class );
                startActivity( intent );
                return;

            case "accidentreport":
                intent=new Intent(context, AccidentReport1Activity.class);
                startActivity(intent);
                return;
            case "holesandpins":
                intent=new Intent(context, MapPinHoleActivity.class);
                startActivity(intent);
                return;
            // This uses the activity itself rather than the context argument, and finish closes
            // this activity once the tutorial has been started.
            case "tour":
                // play tutorial again
                intent = new Intent( this , TutorialActivity.class );
                intent.putExtra("more","more");
                startActivity( intent );
                finish();
                return;

            case "pointscard":
                // A stored response that is null, empty or "failure" in any letter case sends the
                // user to registration; any other value opens the points view.
                String pointResponse = (String) PreferenceStore.getValue( context , "POINT_RESPONSE" , null , PreferenceStore.ValueType.STRING );
                Log.d("pointResponse","pointresponse: "+pointResponse);
                if ( pointResponse ==null || pointResponse.equalsIgnoreCase( "failure" ) || pointResponse.equals( "" ) ) {
                    intent = new Intent( context , RegistrationActivity.class );
                    startActivity( intent );

                } else {
                    intent = new Intent( context , ViewAllPointsActivity.class );
                    startActivity( intent );
                }
               return;
        }

        // Types that match neither switch reach the default case and are routed by tag.
        switch (item.getType()) {

            case "website":
                openWebView(AppState.selectedItem.getWebsite(),AppState.selectedItem.getTitle());
                break;

            case "rootfeed":
            case "feed":
                // The sign-in menu is shown only when SHL is "true" and no car is stored. In every
                // other case, SHL unset included, tags 32 and 33 open service history and every
                // other tag opens social media.
                String show_login = (String)PreferenceStore.getValue(context,"SHL",null, PreferenceStore.ValueType.STRING);
                if(show_login!=null){
                    if(show_login.equals("true")) {
                        // login is required and no car is stored yet: show the sign-in menu instead
                        if ( !ListUtils.isNotEmpty(CarListStore.getCarList(context))) {
                            // A partial copy carries the "Menu_Signin" url, so the clicked item's
                            // url is left as it was, unlike tag 13. Only the six fields set here
                            // are copied.
                            ItemData itemData = new ItemData();
                            itemData.setTitle( item.getTitle() );
                            itemData.setSubTitle( item.getSubTitle() );
                            itemData.setTag( item.getTag() );
                            itemData.setType( item.getType() );
                            itemData.setDisplay( item.getDisplay() );
                            itemData.setShowIconType( item.getShowIconType() );
                            itemData.setUrl( "Menu_Signin" );
                            openMenu( itemData );

                            break;
                        }
                    }
                                // Reached when SHL is not "true", or when it is "true" and a car
                                // is stored.
                                if(item.getTag()==32 || item.getTag()==33 ){
                                    openServiceHistory(item);
                                }else {
                                    openSocialMedia(item);
                                }

                }else{
                    if(item.getTag()==32 || item.getTag()==33 ){
                        openServiceHistory(item);
                    }else {
                        openSocialMedia(item);
                    }
                }

                break;
            case "station":
                openGasStation(item);
                break;

            case "checkfornewupdate":
                openSplashForUpdate();
                break;

            case "redirectscheme":
                // url_android is used as a package name; if no launch intent exists for it, the
                // website opens through ACTION_VIEW instead.
                String pkg = item.getUrl_android();
                String url_web = item.getWebsite();
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage( pkg );
                if(launchIntent != null){
                    startActivity( launchIntent );
                }else{
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse( url_web ));
                    startActivity(intent);
                }
                break;

            case "redirect":
            case "redirectweb":
            case "help":
            case "newweb":
            case "vehinfo":
                // Each of these types opens the item's own url in the web view, after placeholder
                // substitution.
                openWebView(item.getUrl(), item.getTitle());
                break;

            // The url is passed as it is, without the SERVERID substitution that the web view
            // paths apply.
            case "helplocation":
                intent = new Intent( context , ChargingStationActivity.class );
                intent.putExtra( "URL" , item.getUrl() );
                startActivity( intent );
                break;
            default:
            handleMenuTag( context , item , position );
        }

    }

}
