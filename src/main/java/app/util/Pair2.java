/*
 * Immutable pair of two values with null-safe value equality, hash code and text form.
 */
package app.util;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) obj;
        // instanceof accepts subclasses, and Objects.equals treats two nulls as equal, so
        // Pair2(null, 1) equals another Pair2(null, 1).
        return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
    }

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hash = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // XOR gives swapped pairs the same hash: (a, b) and (b, a) both yield hash(a) ^ hash(b),
        // and (x, x) yields 0.
        return hash ^ i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pair{");
        sb.append(this.first);
        sb.append(" ");
        sb.append(this.second);
        sb.append("}");
        return sb.toString();
    }
}
