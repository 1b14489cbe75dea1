/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;component&gt;. */
public interface ComponentType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;component-type&gt; child, or null */
    ComponentTypeType getComponentType();

    /** @param value the &lt;component-type&gt; child, or null to remove it */
    void setComponentType(ComponentTypeType value);
}
