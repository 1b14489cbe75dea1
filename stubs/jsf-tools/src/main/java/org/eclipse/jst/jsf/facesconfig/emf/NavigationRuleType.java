/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;navigation-rule&gt;. */
public interface NavigationRuleType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;from-view-id&gt; child, or null */
    FromViewIdType getFromViewId();

    /** @param value the &lt;from-view-id&gt; child, or null to remove it */
    void setFromViewId(FromViewIdType value);

    /** @return the &lt;navigation-case&gt; children */
    EList<NavigationCaseType> getNavigationCase();
}
