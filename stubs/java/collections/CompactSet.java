// Stand-in for the collection library's internal array set: hands on to
// androidx.collection.ArraySet.
package collections;

import androidx.collection.ArraySet;

import java.util.AbstractSet;
import java.util.Iterator;

public final class CompactSet<E> extends AbstractSet<E> {
    private final ArraySet<E> elements = new ArraySet<>();

    @Override
    public boolean add(E element) {
        return elements.add(element);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public ElementIterator<E> iterator() {
        return new ElementIterator<>(elements.iterator());
    }

    public static final class ElementIterator<E> implements Iterator<E> {
        private final Iterator<E> iterator;

        ElementIterator(Iterator<E> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public E next() {
            return iterator.next();
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }
}
