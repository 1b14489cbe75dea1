/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;application&gt;. */
public interface ApplicationType extends EObject {
    /** @return the &lt;default-render-kit-id&gt; children */
    EList<DefaultRenderKitIdType> getDefaultRenderKitId();
}
