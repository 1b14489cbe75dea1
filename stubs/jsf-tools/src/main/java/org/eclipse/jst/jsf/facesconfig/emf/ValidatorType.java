/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;validator&gt;. */
public interface ValidatorType extends EObject {
    /** @return the &lt;display-name&gt; children */
    EList<DescriptionType> getDisplayName();

    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;validator-id&gt; child, or null */
    ValidatorIdType getValidatorId();

    /** @param value the &lt;validator-id&gt; child, or null to remove it */
    void setValidatorId(ValidatorIdType value);

    /** @return the &lt;validator-class&gt; child, or null */
    ValidatorClassType getValidatorClass();

    /** @param value the &lt;validator-class&gt; child, or null to remove it */
    void setValidatorClass(ValidatorClassType value);
}
