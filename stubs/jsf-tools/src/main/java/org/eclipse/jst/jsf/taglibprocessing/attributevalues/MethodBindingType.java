/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.jst.jsf.common.internal.types.CompositeType;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.metadataprocessors.MetaDataContext;
import org.eclipse.jst.jsf.metadataprocessors.features.ELIsNotValidException;
import org.eclipse.jst.jsf.metadataprocessors.features.IValidELValues;

/**
 * Method binding attributes: the value must be an EL method expression whose signature comes from
 * the attribute's runtime-param-types and runtime-return-type traits (none and Object by default).
 */
public class MethodBindingType extends ValueTypeBase implements IValidELValues {
    public CompositeType getExpectedRuntimeType() throws ELIsNotValidException {
        String params = trait("runtime-param-types"); //$NON-NLS-1$
        String ret = trait("runtime-return-type"); //$NON-NLS-1$
        StringBuilder sig = new StringBuilder("("); //$NON-NLS-1$
        if (params != null) {
            for (String p : params.split(",")) { //$NON-NLS-1$
                if (p.trim().length() > 0) {
                    sig.append(org.eclipse.jdt.core.Signature.createTypeSignature(p.trim(), true));
                }
            }
        }
        sig.append(')').append(ret == null ? "Ljava.lang.Object;" //$NON-NLS-1$
            : org.eclipse.jdt.core.Signature.createTypeSignature(ret.trim(), true));
        return new CompositeType(sig.toString(), 2);
    }

    private String trait(String id) {
        MetaDataContext ctx = getMetaDataContext();
        Entity entity = ctx == null ? null : ctx.getEntity();
        if (entity != null) {
            for (Trait t : entity.getTraits()) {
                if (id.equals(t.getId())) {
                    return TraitValueHelper.getValueAsString(t);
                }
            }
        }
        return null;
    }

    @Override
    protected boolean isValidLiteral(String value) {
        return false;
    }
}
