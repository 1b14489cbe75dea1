/*
 * Turns a resource-bundle key pair into a ValueReference for data binding. The pair's bundle
 * supplies the Variable and the pair supplies the key. If any link in that chain is missing, the
 * result is null rather than a reference, after a debug log saying which piece was absent.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.conversion.Converter;

public class ResourceBundleKeyPairToValueReferenceConverter extends
    Converter
  {

    public ResourceBundleKeyPairToValueReferenceConverter()
      {
        // Registers ResourceBundleKeyPair as the accepted source type and ValueReference as the
        // result type.
        super(ResourceBundleKeyPair.class, ValueReference.class);
      }

    @Override
    public Object convert(Object fromObject)
      {
        // Any input that is not a pair, null included, falls through to the final null.
        if (fromObject instanceof ResourceBundleKeyPair)
          {
            ResourceBundleKeyPair pair =
              ((ResourceBundleKeyPair)fromObject);
            
            IResourceBundleExt bundleExt = pair.getBundleExt();
            if (bundleExt == null)
              {
                LoggingService.logDebug("oracle.eclipse.tools.webtier.ui",
                    Messages.Converter_IResourceBundleExt_NullError);
                return null;
              }
            
            // The checks run in order: bundle, then variable, then key; the first null found
            // decides which message is logged.
            Variable var = bundleExt.getVariable();
            if (var == null)
              {
                LoggingService.logDebug("oracle.eclipse.tools.webtier.ui",
                    Messages.Converter_Variable_NullError);
                return null;
              }
            
            String key = pair.getKey();
            if (key == null)
              {
                LoggingService.logDebug("oracle.eclipse.tools.webtier.ui",
                    Messages.Converter_Key_NullError);
                return null;
              }
            
            return new ValueReference(var, key);
          }

        return null;
      }
  }
