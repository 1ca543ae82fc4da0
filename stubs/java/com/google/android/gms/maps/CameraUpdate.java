/* Stand-in for Google Play services' maps CameraUpdate (not served): a change applied to the map camera. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final CameraPosition position;

    /** A null target or zoom keeps the camera's own; a position replaces the whole camera. */
    CameraUpdate(LatLng target, Float zoom, CameraPosition position) {
        this.target = target;
        this.zoom = zoom;
        this.position = position;
    }

    CameraPosition applyTo(CameraPosition camera) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(target != null ? target : camera.target, zoom != null ? zoom : camera.zoom,
                camera.tilt, camera.bearing);
    }
}
