/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;referenced-bean&gt;. */
public interface ReferencedBeanType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;referenced-bean-name&gt; child, or null */
    ReferencedBeanNameType getReferencedBeanName();

    /** @param value the &lt;referenced-bean-name&gt; child, or null to remove it */
    void setReferencedBeanName(ReferencedBeanNameType value);
}
