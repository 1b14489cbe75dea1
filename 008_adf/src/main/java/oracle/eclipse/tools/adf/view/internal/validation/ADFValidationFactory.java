/*
 * Builds the ADF configuration delegate list that ADFValidator's no-argument constructor uses.
 * Every call creates a new ArrayList with fresh delegate instances, so callers never share
 * delegates or the list.
 */
package oracle.eclipse.tools.adf.view.internal.validation;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.validator.FacesConfigValidationDelegate1;
import oracle.eclipse.tools.adf.view.configuration.validator.FacesConfigValidationDelegate2;
import oracle.eclipse.tools.adf.view.configuration.validator.WebXmlValidationDelegate1;
import oracle.eclipse.tools.adf.view.configuration.validator.WebXmlValidationDelegate2;
import oracle.eclipse.tools.adf.view.configuration.validator.WeblogicApplicationValidationDelegate;
import oracle.eclipse.tools.adf.view.configuration.validator.WeblogicConfigValidationDelegate;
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
      // List order is the order validateFile runs the delegates, and so the order their messages
      // are reported in.
      List<AbstractConfigValidationDelegate> validators = new ArrayList<AbstractConfigValidationDelegate>();
      // The JSP page delegate is first, so its messages come before those of the
      // configuration-file delegates.
      validators.add(new JSPPageADFValidationDelegate());
      // the configuration files: each pair splits its file by the root namespace
      validators.add(new FacesConfigValidationDelegate1());
      validators.add(new FacesConfigValidationDelegate2());
      validators.add(new WebXmlValidationDelegate1());
      validators.add(new WebXmlValidationDelegate2());
      validators.add(new WeblogicConfigValidationDelegate());
      validators.add(new WeblogicApplicationValidationDelegate());
      return validators;
   }
}
