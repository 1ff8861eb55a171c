/*
 * Hosts the heart-rate measuring flow, starting on HeartBeatFragment and pushing MeasuringFragment
 * when that fragment asks to measure and camera permission is held. When MeasuringFragment reports
 * a finished reading, the activity pops it and shows a result dialog. Both dialog buttons upload
 * the reading, marked visible or hidden, and the save button also stores it as the last result in
 * preferences. Uploads go through the app's Volley request queue, and each outcome is logged as an
 * analytics event.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.CommonModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HeartBeatActivity extends BaseActivity implements HeartBeatFragment.HeartBeatResultListener,
                                                               MeasuringFragment.MeasuringListener{


    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_heart_beat );
        // A saved state means the activity is being recreated, so the starting fragment is pushed
        // only on a fresh start to avoid stacking a second copy.
        if( savedInstanceState == null ){
            pushFragmentWithBackStack( HeartBeatFragment.newInstance() );
        }
    }

    @Override
    protected void initNavigationAndActionBar(){
        // The toolbar setup and the edge setup sit in separate try blocks, so a failure in one is
        // logged without skipping the other.
        try{
            Toolbar mToolbar = (Toolbar) findViewById( R.id.toolbar );
            setupActionBar( mToolbar );
            setToolbarTitle( getString( R.string.tracking_heart_beats_per_min ) );
            getAppActionBar().setDisplayHomeAsUpEnabled( true );
        } catch( Exception e ){
            AppUtils.logException( e );
        }
        try{
            setEdge_Edge( findViewById( R.id.top_view ), R.color.white, true );
        } catch( Exception e ){
            AppUtils.logException( e );
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ){
        // Returns true without inflating a menu resource, so no option items are added here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){

        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back key;
        // super is still called for every item.
        if( item.getItemId() == android.R.id.home ){
            onBackPressed();
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ){
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );

        // 9001 is the request code passed in onMeasureRequested, so only that request is handled
        // here.
        if( requestCode == 9001 ){
            // Both entries are checked because onMeasureRequested asks for camera and external
            // storage together; index 0 is camera and index 1 storage, in request order.
            if( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED ){
                pushFragmentWithBackStack( MeasuringFragment.newInstance() );
            } else{
                AppUtils.showToast( this, this.getString( R.string.please_grant_permission_to_track_your_heart_beat ) );
            }
        }
    }

    @Override
    public void onMeasurementComplete( int bpm ){

        // The measuring fragment is removed before the dialog appears, so the dialog shows over
        // the screen beneath it.
        popFragmentImmediate();

        final Dialog dialog = new Dialog( this );
        dialog.setContentView( R.layout.hpm_result );

        TextView bpmText = (TextView)dialog.findViewById( R.id.heart_bpm );

        // Ignore still uploads the reading, but with visibility "0".
        dialog.findViewById( R.id.ignore ).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){
                saveHeartBeat( HeartBeatActivity.this, bpm, "0" );
                dialog.dismiss();

            }
        } );

        dialog.findViewById( R.id.save ).setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick( View view ){
                AppPreferences appPrefs = AppPreferences.getInstance();
                // last_bpm and last_bpm_time are stored only on save, so an ignored reading never
                // replaces the stored last result.
                appPrefs.putStringValue( HeartBeatActivity.this.getActivity(), "last_bpm", String.valueOf( bpm ) );
                Calendar newDate = Calendar.getInstance();
                String suffix = AppUtils.ordinalSuffix( newDate.get( Calendar.DAY_OF_MONTH ) );
                // The ordinal suffix is wrapped in single quotes so SimpleDateFormat emits it
                // literally instead of reading its letters as pattern fields; the result starts
                // with a space, then day, suffix, short month and 12-hour time with AM/PM.
                DateFormat dateTimeFormat = new SimpleDateFormat( " d'" + suffix + "' MMM hh:mm a" );
                appPrefs.putStringValue( HeartBeatActivity.this.getActivity(), "last_bpm_time", dateTimeFormat.format( newDate.getTime() ) );
                saveHeartBeat( HeartBeatActivity.this, bpm, "1" );

                // Refreshes the last-result display only when the fragment returned by
                // getBackStackFragment is a HeartBeatFragment, now that the measuring fragment has
                // been popped.
                if( getBackStackFragment() instanceof HeartBeatFragment ){
                    ((HeartBeatFragment)getBackStackFragment()).showLastResult();
                }

                dialog.dismiss();
            }
        } );

        bpmText.setText( String.valueOf( bpm ) );
        dialog.show();
    }

    /**
     * Static entry used by both dialog buttons; it only forwards to the given activity's
     * uploadHeartBeat.
     */
    static void saveHeartBeat( final HeartBeatActivity context, final int bpm, final String visibility ){

        context.uploadHeartBeat( bpm, visibility );
    }

    private void uploadHeartBeat( final int bpm, final String visibility ) {

        // Sent as form parameters; visibility is "1" for a saved reading and "0" for an ignored
        // one.
        Map<String, String> params = new HashMap<>();
        params.put( "user_id", AppPreferences.getInstance().getUserId( getActivity() ) );
        params.put( "heart_beat", String.valueOf( bpm ) );
        params.put( "source", "consumer_app" );
        params.put( "visibility", visibility );

        // Shared by all three callbacks; each adds its own status or error keys before the map
        // goes into the analytics event, so every event carries the api key.
        final Map<String, Object> extras = new HashMap<>();
        extras.put( "api", "customer/account/saveHeartBeatLog" );

        GsonPostRequest gsonRequest = new GsonPostRequest( "customer/account/saveHeartBeatLog", CommonModel.class,
                new Response.Listener<CommonModel>() {


                    @Override
                    public void onResponse( CommonModel commonModel ) {

                        // Results arriving after the activity has started finishing are dropped
                        // without an analytics event.
                        if( HeartBeatActivity.this == null || HeartBeatActivity.this.isFinishing() ) return;

                        // A reply whose success flag is false is tracked with status false and the
                        // server message, then returns so the success branch is skipped.
                        if( !commonModel.isSuccess() ) {
                            extras.put( "status", false );
                            extras.put( "status_message", commonModel.getMessage() );

                            AnalyticsManager.getInstance().trackEvent( HeartBeatActivity.this, EventsData.getInstance(
                                    "heart_bpm",
                                    "heart_bpm_api_heart_bpm",
                                    extras
                            ) );

                            return;
                        }

                        extras.put( "status", true );
                        extras.put( "status_message", commonModel.getMessage() );

                        AnalyticsManager.getInstance().trackEvent( HeartBeatActivity.this, EventsData.getInstance(
                                "heart_bpm",
                                "heart_bpm_api_heart_bpm",
                                extras
                        ) );
                    }
                },

                new ErrorResponseListener( getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse( VolleyError error ) {

                        if( HeartBeatActivity.this == null || HeartBeatActivity.this.isFinishing() ) return;

                        // Network or parsing failures are logged and tracked under api_failed with
                        // the message from ApiErrorHelper, rather than under status.
                        AppUtils.logException( error );
                        extras.put( "api_failed", true );
                        extras.put( "error_message", ApiErrorHelper.getErrorMessage( error ) );

                        AnalyticsManager.getInstance().trackEvent( HeartBeatActivity.this, EventsData.getInstance(
                                "heart_bpm",
                                "heart_bpm_api_heart_bpm",
                                extras
                        ) );
                    }
                } ), params );

        // The request runs asynchronously; this method returns before any callback fires.
        TortarexApplication.getRequestQueue().add( gsonRequest );
    }

    @Override
    public void onMeasureRequested(){
        // Below Android 6.0 (API 23) permissions are granted at install, so the measuring fragment
        // is pushed without a check.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            // Only camera permission is checked; when it is missing, camera and storage are both
            // requested and the flow resumes in onRequestPermissionsResult.
            if( ContextCompat.checkSelfPermission( getActivity(), Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED ){
                requestPermissions( new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9001 );
            } else{
                pushFragmentWithBackStack( MeasuringFragment.newInstance() );
            }
        } else{
            pushFragmentWithBackStack( MeasuringFragment.newInstance() );
        }
    }

}
