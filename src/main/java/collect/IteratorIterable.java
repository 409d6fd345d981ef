package collect;

import kotlin.sequences.Sequence;

import java.util.Iterator;

// Iterable that wraps an iterator
public final class IteratorIterable implements Sequence<Object> {

    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    // Override the iterator() method to return the stored iterator
    @Override
    public Iterator<Object> iterator() {
        // Returns the same iterator on every call, so this can be walked only once.
        return this.iterator;
    }
}
