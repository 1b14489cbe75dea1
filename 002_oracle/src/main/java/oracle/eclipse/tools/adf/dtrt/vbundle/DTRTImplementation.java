/*
 * Supplies this bundle's context factory: getContextFactory overrides the base implementation to
 * return the shared OEPEContextFactory singleton rather than a new factory.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.impl.BaseDTRTImplementation;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.OEPEContextFactory;

public class DTRTImplementation extends BaseDTRTImplementation {

  @Override
  public IOEPEContextFactory getContextFactory() {
    return OEPEContextFactory.INSTANCE;
  }
}
