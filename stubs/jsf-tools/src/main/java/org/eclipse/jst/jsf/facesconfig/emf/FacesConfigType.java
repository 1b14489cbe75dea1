/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The faces-config element &lt;faces-config&gt;. */
public interface FacesConfigType extends EObject {
    /** @return the &lt;application&gt; children */
    EList<ApplicationType> getApplication();

    /** @return the &lt;component&gt; children */
    EList<ComponentType> getComponent();

    /** @return the &lt;converter&gt; children */
    EList<ConverterType> getConverter();

    /** @return the &lt;managed-bean&gt; children */
    EList<ManagedBeanType> getManagedBean();

    /** @return the &lt;navigation-rule&gt; children */
    EList<NavigationRuleType> getNavigationRule();

    /** @return the &lt;referenced-bean&gt; children */
    EList<ReferencedBeanType> getReferencedBean();

    /** @return the &lt;render-kit&gt; children */
    EList<RenderKitType> getRenderKit();

    /** @return the &lt;validator&gt; children */
    EList<ValidatorType> getValidator();
}
