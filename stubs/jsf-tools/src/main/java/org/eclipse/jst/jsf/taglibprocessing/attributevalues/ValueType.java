/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;

/** Values of any type: any literal is valid, an EL value may give any object. */
public class ValueType extends ValueTypeBase implements IValidELValues {
    @Override
    protected boolean isValidLiteral(String value) {
        return true;
    }

    public CompositeType getExpectedRuntimeType() {
        return new CompositeType("Ljava.lang.Object;", 2); //$NON-NLS-1$
    }
}
