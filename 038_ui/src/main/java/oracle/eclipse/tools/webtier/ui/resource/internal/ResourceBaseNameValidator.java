/*
 * Accepts an empty selection or a ResourceBaseName and rejects everything else. For Package and
 * Source values, the error carries an exception whose message adds a running count.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ResourceBaseNameValidator implements IValidator {
   
	/**
	 * These counters are per instance and increase after each use. The first package rejected
	 * gives "Package selected 0", and the next gives "Package selected 1".
	 */
	private int _pkgSelectedCount = 0;
	private static final String PKG_SELECTED = "Package selected "; // NLS-1$
	private int _srcSelectedCount = 0;
	private static final String SRC_SELECTED = "Source selected "; // NLS-1$


	public IStatus validate(Object value_) {
        // No selection counts as valid rather than as a type error.
        if(null == value_) {
            return Status.OK_STATUS;
        }
        if(!(value_ instanceof ResourceBaseName)) {
        	if (value_ instanceof Package){
        		return ValidationStatus.error(Messages.ResourceBaseNameValidator_InvalidTypeError, 
        				new Exception(PKG_SELECTED + _pkgSelectedCount++));
        	}
        	else if (value_ instanceof Source){        		
        		return ValidationStatus.error(Messages.ResourceBaseNameValidator_InvalidTypeError, 
        				new Exception(SRC_SELECTED + _srcSelectedCount++));
        	}
        	// Values that are neither a package nor a source get the same message without an
        	// attached exception.
        	return ValidationStatus.error(Messages.ResourceBaseNameValidator_InvalidTypeError);
        }
        return Status.OK_STATUS;
    }
}
