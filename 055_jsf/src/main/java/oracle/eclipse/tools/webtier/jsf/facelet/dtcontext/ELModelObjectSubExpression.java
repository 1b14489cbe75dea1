package oracle.eclipse.tools.webtier.jsf.facelet.dtcontext;

import java.util.Collections;
import java.util.List;

/**
 * A model object path inside an EL expression: a variable and the properties read from it, e.g.
 * bindings.employees.collectionModel in #{bindings.employees.collectionModel}.
 */
public class ELModelObjectSubExpression {
    private final String variableName;

    private final List<String> propertyNames;

    private final int startOffset;

    private final int length;

    public ELModelObjectSubExpression(final String variableName, final List<String> propertyNames, final int startOffset, final int length) {
        this.variableName = variableName;
        this.propertyNames = Collections.unmodifiableList(propertyNames);
        this.startOffset = startOffset;
        this.length = length;
    }

    /** The variable the path starts from. */
    public String getVariableName() {
        return this.variableName;
    }

    /** The properties the path reads, in order. */
    public List<String> getPropertyNames() {
        return this.propertyNames;
    }

    /** The document offset of the path. */
    public int getStartOffset() {
        return this.startOffset;
    }

    public int getLength() {
        return this.length;
    }

    /**
     * The path in dotted form, e.g. "bindings.employees.collectionModel".
     */
    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder(this.variableName);
        for (String property : this.propertyNames) {
            text.append('.').append(property);
        }
        return text.toString();
    }
}
