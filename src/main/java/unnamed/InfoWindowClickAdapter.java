/*
 * Forwards info-window clicks to a map listener, wrapping the incoming marker handle in a new
 * Marker on every call.
 */
package unnamed;

public final class InfoWindowClickAdapter extends InfoWindowClickStub {

    public final GoogleMapWrapper.OnInfoWindowClickListener listener;

    public InfoWindowClickAdapter(GoogleMapWrapper map, GoogleMapWrapper.OnInfoWindowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onInfoWindowClick(MarkerHandle marker) {
        listener.onInfoWindowClick(new Marker(marker));
    }
}
