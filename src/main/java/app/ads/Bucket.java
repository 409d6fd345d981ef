/*
 * Immutable value holding a named range (minBound to maxBound) with a percent and a count. equals
 * and hashCode both cover all five fields, and toString lists them through k7.k_2.a_2.
 */
package app.ads;

import java.util.Arrays;

// 桶实体类
public final class Bucket {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    public Bucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }

    @Override
    public final int hashCode() {
        // Every field compared in equals also feeds the hash, so objects that compare equal in the
        // usual cases hash alike.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), this.count});
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Bucket)) {
            return false;
        }
        Bucket other = (Bucket) o;
        String otherName = other.name;
        // Names are compared with k7.k_2.a and the bounds with plain !=. The percent uses
        // Double.compare, which treats two NaN percents as matching.
        if (!k7.k_2.a(this.name, otherName) || this.maxBound != other.maxBound || this.minBound != other.minBound || this.count != other.count || Double.compare(this.percent, other.percent) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        k7.k_2.a_2 helper = new k7.k_2.a_2(this);
        helper.a("name", this.name);
        helper.a("minBound", Double.valueOf(this.minBound));
        helper.a("maxBound", Double.valueOf(this.maxBound));
        helper.a("percent", Double.valueOf(this.percent));
        helper.a("count", Integer.valueOf(this.count));
        return helper.toString();
    }
}
