// Stand-in for kotlin.Pair: a pair of values, turned into one by util.Helpers.bundleOf.
package tuples;

public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
