package unnamed;

/**
 * Callback that receives one value of type T.
 */
public interface ValueAcceptor<T> {
    void accept(T table);
}
