/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;managed-bean&gt;. */
public interface ManagedBeanType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;managed-bean-name&gt; child, or null */
    ManagedBeanNameType getManagedBeanName();

    /** @param value the &lt;managed-bean-name&gt; child, or null to remove it */
    void setManagedBeanName(ManagedBeanNameType value);

    /** @return the &lt;managed-bean-class&gt; child, or null */
    ManagedBeanClassType getManagedBeanClass();

    /** @param value the &lt;managed-bean-class&gt; child, or null to remove it */
    void setManagedBeanClass(ManagedBeanClassType value);

    /** @return the &lt;managed-bean-scope&gt; child, or null */
    ManagedBeanScopeType getManagedBeanScope();

    /** @param value the &lt;managed-bean-scope&gt; child, or null to remove it */
    void setManagedBeanScope(ManagedBeanScopeType value);
}
