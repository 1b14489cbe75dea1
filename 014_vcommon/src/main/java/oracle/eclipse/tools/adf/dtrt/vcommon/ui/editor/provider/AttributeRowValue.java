/*
 * Pairs a list of values with an index to stand for one row of a list or table. Equality and
 * hashing use both, so rows with equal value lists at different indexes are distinct.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.Collections;
import java.util.List;

/**
 * Represents a single table value or list mapping value.
 *
 */
public class AttributeRowValue  {
    private final List<? extends Object> values;
    private final int index;
    
    public AttributeRowValue (List<? extends Object> value, int index) {
        super();
        this.values = value;
        this.index = index;
    }
    
    public List<Object> getValue() {
        return Collections.unmodifiableList(values);
    }
    
    public int getIndex() {
        return index;
    }
    
    @Override
    public int hashCode() {
        // Mixes the index, shifted left by three, into the list hash; index 2, for example, XORs
        // 16 into it.
        return values == null ? 0 : values.hashCode() ^ ( index << 3);
    }
    
    @Override
    public boolean equals(Object obj) {
        // A match on identity short-circuits before the fields are compared.
        if (super.equals(obj)) return true;
        if (obj instanceof AttributeRowValue && index == ((AttributeRowValue)obj).index) {
            if (values == null) {
                if (((AttributeRowValue)obj).values == null) return true;
                else return false;
            }
            return values.equals(((AttributeRowValue)obj).values);
        }
        return false;
    }
    
}
