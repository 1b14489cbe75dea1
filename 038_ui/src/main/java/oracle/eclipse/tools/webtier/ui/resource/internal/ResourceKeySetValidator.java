/*
 * Checks a key pair before it is accepted and returns an error status with a type message or a
 * missing-key message, or OK.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Validates that the value is a ResourceBundleKeyPair with a non-blank key.
 */
public class ResourceKeySetValidator implements IValidator
  {
    public IStatus validate(Object value)
      {
      if (!(value instanceof ResourceBundleKeyPair))
        {
          // The type check comes first, so null input reports the invalid-type error rather than
          // the missing key.
          return ValidationStatus
              .error(Messages.ResourceKeyDialog_InvalidTypeError);
        }
      
      ResourceBundleKeyPair pair = (ResourceBundleKeyPair)value;
      String key = pair.getKey();
      // Trimming makes whitespace-only keys such as "   " fail the same way as null or empty ones.
      if (key == null || key.trim().equals(""))
        {
          return ValidationStatus
              .error(Messages.ResourceKeyDialog_KeyNotSetError);
        }
      return Status.OK_STATUS;
      }

  }
