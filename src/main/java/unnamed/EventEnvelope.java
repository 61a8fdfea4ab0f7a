/*
 * Holds one value that is fixed at construction and read through the public final field.
 */
package unnamed;

public final class EventEnvelope {
    public final Object value;

    public EventEnvelope(EventBus eventBus, Object value) {
        this.value = value;
    }
}
