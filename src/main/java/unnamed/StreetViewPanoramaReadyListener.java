package unnamed;

/**
 * Callback that receives the panorama once it is ready.
 */
public interface StreetViewPanoramaReadyListener {

    /**
     *  On StreetViewPanorama Ready
     *
     * @param panorama The panorama associated with this callback
     */
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
