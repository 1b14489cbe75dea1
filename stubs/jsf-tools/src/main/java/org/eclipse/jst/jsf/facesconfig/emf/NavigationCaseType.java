/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;navigation-case&gt;. */
public interface NavigationCaseType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;from-outcome&gt; child, or null */
    FromOutcomeType getFromOutcome();

    /** @param value the &lt;from-outcome&gt; child, or null to remove it */
    void setFromOutcome(FromOutcomeType value);

    /** @return the &lt;to-view-id&gt; child, or null */
    ToViewIdType getToViewId();

    /** @param value the &lt;to-view-id&gt; child, or null to remove it */
    void setToViewId(ToViewIdType value);
}
