/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;

/** String values: any literal is valid, an EL value must give a string. */
public class StringType extends ValueTypeBase implements IValidELValues {
    @Override
    protected boolean isValidLiteral(String value) {
        return true;
    }

    public CompositeType getExpectedRuntimeType() {
        return new CompositeType("Ljava.lang.String;", 2); //$NON-NLS-1$
    }
}
