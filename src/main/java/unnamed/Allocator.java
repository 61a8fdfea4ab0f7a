package unnamed;

/**
 * Every allocation has the same length, and allocate may hand back a released one still holding
 * old bytes.
 */
public interface Allocator {

    /**
     * Gets the length of the individual allocations managed by this allocator.
     *
     * @return The length of the individual allocations managed by this allocator.
     */
    int getIndividualAllocationLength();

    /**
     * Obtains an {@link ByteSlice}. The {@link ByteSlice#data} may contain data from a previous use, so should be
     * explicitly zeroed if required.
     *
     * @return The allocation.
     */
    ByteSlice allocate();

    /**
     * Releases an allocation back to the allocator.
     *
     * @param allocation The {@link ByteSlice} being released.
     */
    void release(ByteSlice allocation);

    /**
     * Releases an array of allocations back to the allocator.
     *
     * @param allocations The array of {@link ByteSlice} being release.
     */
    void release(ByteSlice[] allocations);

    /**
     * Releases excess allocations where possible.
     */
    void trim();

    /**
     * This is an int, so a total above Integer.MAX_VALUE cannot be reported.
     */
    int getTotalBytesAllocated();
}
