// Stand-in for the Google Maps SDK's SupportMapFragment: a plain view that draws the app's lines and markers on a
// blank ground around the camera; no tiles are fetched.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapSurface surface = new MapSurface(inflater.getContext());
        map = new GoogleMap(surface);
        surface.map = map;
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
        return surface;
    }

    /** The callback gets the map on the main thread once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    static final class MapSurface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GoogleMap map;

        MapSurface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(232, 236, 230));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) {
                return;
            }
            Projection projection = map.getProjection();
            paint.setColor(Color.rgb(66, 103, 178));
            // Every polyline is drawn in one blue at 8 pixels, whatever colour and width it was
            // added with, unlike the Maps SDK.
            paint.setStrokeWidth(8f);
            for (Polyline polyline : map.polylines) {
                Point previous = null;
                for (LatLng point : polyline.getPoints()) {
                    Point current = projection.toScreenLocation(point);
                    if (previous != null) {
                        canvas.drawLine(previous.x, previous.y, current.x, current.y, paint);
                    }
                    previous = current;
                }
            }
            paint.setColor(Color.rgb(200, 40, 40));
            for (Marker marker : map.markers) {
                Point at = projection.toScreenLocation(marker.getPosition());
                // Markers are red dots here, whatever their icon, rotation, anchor or visibility,
                // so a hidden marker still shows, unlike the Maps SDK.
                canvas.drawCircle(at.x, at.y, 16f, paint);
                if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                    paint.setTextSize(32f);
                    canvas.drawText(marker.getTitle(), at.x + 24f, at.y, paint);
                }
            }
        }
    }
}
