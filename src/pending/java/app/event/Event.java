/*
 * Value object pairing a required payload with a priority. Equality and hash code combine both
 * fields, and toString always prints a null code.
 */
package app.event;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        // Only the payload is checked here; a null priority is accepted, but then equals and
        // hashCode throw when they reach it.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Event) {
            Event other = (Event) obj;
            return this.payload.equals(other.payload) && this.priority.equals(other.priority);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The payload hash is mixed with a constant and multiplied by 1000003, then XORed with the
        // priority hash, so both fields shape the result.
        return (this.payload.hashCode() ^ 0xd5009d89) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
