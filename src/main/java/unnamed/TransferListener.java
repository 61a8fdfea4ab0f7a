package unnamed;

/**
 * A listener for {@link DataSource} events.
 */
public interface TransferListener {

    /**
     * Called when the data source begins transferring data to initialize a new connection.
     *
     * @param source   The data source.
     * @param dataSpec Describes the data to be transferred.
     * @param isNetwork If this data source is network
     */
    void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork);

    /**
     * Called when the data source starts transferring data to get specific data.
     *
     * @param source   The data source.
     * @param dataSpec Describes the data to be transferred.
     * @param isNetwork If this data source is network
     */
    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    /**
     * Called incrementally every time some of the data being transferred
     * is transferred.
     *
     * @param source   The data source.
     * @param dataSpec Describes the data being transferred.
     * @param isNetwork If this data source is network
     * @param bytesTransferred The number of bytes transferred.
     */
    void onBytesTransferred(
            DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    /**
     * Called when the transfer ends for that range.
     *
     * @param source   The data source.
     * @param dataSpec Describes the data that has been transferred.
     * @param isNetwork If this data source is network
     */
    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);

}
