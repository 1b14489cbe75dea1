package oracle.eclipse.tools.webtier.common.services.techextservices;

import oracle.eclipse.tools.common.services.project.technology.services.ITechnologyExtensionService;

/**
 * <code>IBundleProvider.java</code>
 * 
 * <p>
 * This service will specifically contribute bundles for the data values (from keys) that will be 
 * bound to widget.
 * </p>
 * 
 */
public interface IBundleProvider extends ITechnologyExtensionService {
  
}
