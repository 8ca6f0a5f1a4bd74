package e;

import ezvcard.property.VCardProperty;
import ezvcard.util.ListMultimap;
import ezvcard.util.StringUtils;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds i1 properties grouped by their class, tagged with a d_2 version that defaults to V3_0.
 */
public class b_2 implements Iterable<VCardProperty> {

    public final ListMultimap<Class<? extends VCardProperty>, VCardProperty> c_4 = new ListMultimap<>();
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
        for (final Map.Entry<Class<? extends VCardProperty>, List<VCardProperty>> type : this.c_4) {
            final List<VCardProperty> otherList = that.c_4.get(type.getKey());
            final List<VCardProperty> list = type.getValue();
            if (list.size() != otherList.size()) {
                return false;
            }
            final List<VCardProperty> tempList = new ArrayList<>(otherList);
            for (final VCardProperty property : list) {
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
        for (final VCardProperty property : this.c_4.values()) {
            propertiesHash += property.hashCode();
        }
        return 31 * result + propertiesHash;
    }

    @Override
    public Iterator<VCardProperty> iterator() {
        return this.c_4.values().iterator();
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder("version=");

        buffer.append(this.b);

        // Each property follows the version, separated by h_2.a.
        for (final VCardProperty property : this.c_4.values()) {
            buffer.append(StringUtils.NEWLINE).append(property);
        }

        return buffer.toString();
    }


    /**
     * A typed list view over the properties stored under one class; changes go to the list c taken
     * from c_4.b(type).
     */
    public class a_2<T extends VCardProperty> extends AbstractList<T> {
        public final Class<T> b;
        public final List<VCardProperty> c;

        public a_2(final Class<T> type) {
            this.b = type;
            this.c = b_2.this.c_4.get(type);
        }

        @Override
        public void add(final int index, final T element) {
            final VCardProperty property = element;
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
            final VCardProperty property = element;
            return this.a(this.c.set(index, property));
        }

        public final T a(final VCardProperty property) {
            // Throws ClassCastException if the list holds an element that is not of type b.
            return this.b.cast(property);
        }

        @Override
        public int size() {
            return this.c.size();
        }

    }
}
