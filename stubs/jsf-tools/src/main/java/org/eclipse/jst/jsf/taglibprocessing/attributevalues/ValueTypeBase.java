/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidValues;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.ValidationMessage;

/** Base of the attribute value types: EL values are always accepted, literals are checked. */
abstract class ValueTypeBase extends AbstractRootTypeDescriptor implements IValidValues, IPossibleValues {
    private final List validationMessages = new ArrayList();

    public List getValidationMessages() {
        return validationMessages;
    }

    public boolean isValidValue(String value) {
        validationMessages.clear();
        if (value == null || value.trim().startsWith("#{") || value.trim().startsWith("${") || isValidLiteral(value.trim())) { //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        }
        validationMessages.add(new ValidationMessage(Messages.ValueType_invalid_value == null ? value
            : org.eclipse.osgi.util.NLS.bind(Messages.ValueType_invalid_value, value)));
        return false;
    }

    public List getPossibleValues() {
        List result = new ArrayList();
        for (String v : values()) {
            result.add(new PossibleValue(v));
        }
        return result;
    }

    /**
     * @param value a literal value
     * @return true if it is valid
     */
    protected abstract boolean isValidLiteral(String value);

    /** @return the values offered, none by default */
    protected Collection<String> values() {
        return new ArrayList<String>();
    }
}
