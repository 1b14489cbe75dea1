/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;render-kit&gt;. */
public interface RenderKitType extends EObject {
    /** @return the &lt;description&gt; children */
    EList<DescriptionType> getDescription();

    /** @return the &lt;render-kit-id&gt; child, or null */
    RenderKitIdType getRenderKitId();

    /** @param value the &lt;render-kit-id&gt; child, or null to remove it */
    void setRenderKitId(RenderKitIdType value);
}
