/*
 * Detects the ADF web technology by giving the JSF discoverer base class two single-entry lists of
 * fully qualified class names, along with the provider and technology identifier, and names the
 * ADF web extension's facet as the base facet.
 */
package oracle.eclipse.tools.adf.view;

import java.util.Collections;

import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.jsf.AbstractJSFTechnologyDiscoverer;

public class ADFWeb12TechnologyDiscoverer extends AbstractJSFTechnologyDiscoverer
{
  public ADFWeb12TechnologyDiscoverer(
    final AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider,
    final ITechnologyExtensionIdentifier techId)
  {
    super(Collections.singletonList("oracle.adfinternal.view.faces.component.AdfViewRoot"),
      Collections.singletonList("oracle.adfinternal.view.faces.util.BufferingHttpServletResponseWrapper"),
      technologyDiscoveryProvider, techId);
  }

  /**
   * Returns the base class result unchanged.
   */
  @Override
  public boolean isActive()
  {
    boolean isActive = super.isActive();
    return isActive;
  }

  /**
   * @return the name of the base facet for the ADF web technology.
   */
  @Override
  protected String getBaseFacet()
  {
    // This is the same constant that ADFWebTechnologyExtension exposes as its facet id.
    return ADFWebTechnologyExtension.FACET_ID;
  }
}
