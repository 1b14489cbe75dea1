package oracle.eclipse.tools.adf.view.internal.validation;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.confvalidation.AbstractConfigValidationDelegate;

/**
 * Holds ADF validation delegates
 * 
 */
public class ADFValidationFactory
{
   /**
    * Create the list of validators
    */
   public static List<? extends AbstractConfigValidationDelegate> getValidators()
   {
      // Each call builds a new mutable list, so every validator built with the default constructor
      // gets its own delegate instances.
      List<AbstractConfigValidationDelegate> validators = new ArrayList<AbstractConfigValidationDelegate>();
      validators.add(new JSPPageADFValidationDelegate());
      return validators;
   }
}
