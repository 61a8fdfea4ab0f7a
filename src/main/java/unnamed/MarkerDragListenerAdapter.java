/*
 * Adapts drag callbacks that carry raw MarkerHandle objects into calls on a
 * GoogleMapWrapper.OnMarkerDragListener. Each start, drag and end event wraps its handle in a new
 * Marker, so the listener receives a fresh Marker instance on every call, even for the same
 * underlying marker.
 */
package unnamed;

public final class MarkerDragListenerAdapter extends MarkerDragListener {
    public final GoogleMapWrapper.OnMarkerDragListener listener;

    /**
     * The GoogleMapWrapper argument is not stored; only the listener is kept.
     */
    public MarkerDragListenerAdapter(GoogleMapWrapper googleMapWrapper, GoogleMapWrapper.OnMarkerDragListener onMarkerDragListener) {
        this.listener = onMarkerDragListener;
    }

    @Override // unnamed.MarkerDragListener
    public final void markerDragStart(MarkerHandle markerHandle) {
        this.listener.onMarkerDragStart(new Marker(markerHandle));
    }

    @Override // unnamed.MarkerDragListener
    public final void markerDragEnd(MarkerHandle markerHandle) {
        this.listener.onMarkerDragEnd(new Marker(markerHandle));
    }

    @Override // unnamed.MarkerDragListener
    public final void markerDrag(MarkerHandle markerHandle) {
        this.listener.onMarkerDrag(new Marker(markerHandle));
    }
}
