package e;

import e.g.i1;
import e.h.f_2;
import e.h.h_2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds i1 properties grouped by their class, tagged with a d_2 version that defaults to V3_0.
 */
public class b_2 implements Iterable<i1> {

    public final f_2<Class<? extends i1>, i1> c_4 = new f_2<>();
    public d_2 b;

    public b_2() {
        this(d_2.V3_0);
    }

    public b_2(final d_2 version) {
        this.b = version;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || b_2.class != object.getClass()) {
            return false;
        }

        final b_2 that = (b_2) object;

        if (this.b != that.b) {
            return false;
        }

        if (this.c_4.size() != that.c_4.size()) {
            return false;
        }

        // Each property type must hold the same properties, in any order
        for (final Map.Entry<Class<? extends i1>, List<i1>> type : this.c_4) {
            final List<i1> otherList = that.c_4.b(type.getKey());
            final List<i1> list = type.getValue();
            if (list.size() != otherList.size()) {
                return false;
            }
            final List<i1> tempList = new ArrayList<>(otherList);
            for (final i1 property : list) {
                if (tempList.remove(property)) {
                    continue;
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null version hashes as 0.
        int result = 31 + (this.b == null ? 0 : this.b.hashCode());
        int propertiesHash = 1;
        // Summing keeps the hash independent of order, which matches equals ignoring order within
        // a type.
        for (final i1 property : this.c_4.f()) {
            propertiesHash += property.hashCode();
        }
        return 31 * result + propertiesHash;
    }

    @Override
    public Iterator<i1> iterator() {
        return this.c_4.f().iterator();
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder("version=");

        buffer.append(this.b);

        // Each property follows the version, separated by h_2.a.
        for (final i1 property : this.c_4.f()) {
            buffer.append(h_2.a).append(property);
        }

        return buffer.toString();
    }


    /**
     * A typed list view over the properties stored under one class; changes go to the list c taken
     * from c_4.b(type).
     */
    public class a_2<T extends i1> extends AbstractList<T> {
        public final Class<T> b;
        public final List<i1> c;

        public a_2(final Class<T> type) {
            this.b = type;
            this.c = b_2.this.c_4.b(type);
        }

        @Override
        public void add(final int index, final T element) {
            final i1 property = element;
            this.c.add(index, property);

        }

        @Override
        public T get(final int index) {
            return this.a(this.c.get(index));
        }

        @Override
        public T remove(final int index) {
            return this.a(this.c.remove(index));
        }

        @Override
        public T set(final int index, final T element) {
            final i1 property = element;
            return this.a(this.c.set(index, property));
        }

        public final T a(final i1 property) {
            // Throws ClassCastException if the list holds an element that is not of type b.
            return this.b.cast(property);
        }

        @Override
        public int size() {
            return this.c.size();
        }

    }
}
