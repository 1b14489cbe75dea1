/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;managed-bean-class&gt;. */
public interface ManagedBeanClassType extends EObject {
    /** @return the element text */
    String getTextContent();

    /** @param value the element text */
    void setTextContent(String value);
}
