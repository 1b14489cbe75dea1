package oracle.eclipse.tools.webtier.jsf.ui.validator;

import oracle.eclipse.tools.webtier.jsf.facelets.validation.OepeFaceletViewValidator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.facelet.ui.internal.validation.DefaultFaceletValidationStrategy;
import org.eclipse.jst.jsf.validation.internal.IJSFViewValidator;

/**
 * Facelet validation strategy that runs the facelet view validator before the
 * html based validation.
 * 
 */
public class OepeFaceletValidationStrategy extends
		DefaultFaceletValidationStrategy {
	/**
	 * @param file
	 * @param jsfReporter
	 * @see org.eclipse.jst.jsf.facelet.ui.internal.validation.DefaultFaceletValidationStrategy#doValidate(org.eclipse.core.resources.IFile,
	 *      org.eclipse.jst.jsf.validation.internal.IJSFViewValidator.IValidationReporter)
	 */
	@Override
	protected void doValidate(IFile file,
			IJSFViewValidator.IValidationReporter jsfReporter) {
		// first validate regular rules
		new OepeFaceletViewValidator().validate(file, jsfReporter);
		// then perform html based validation
		validateFaceletHtml(file, jsfReporter);
	}

	/**
	 * @return the priority of this strategy
	 * @see org.eclipse.jst.jsf.facelet.ui.internal.validation.DefaultFaceletValidationStrategy#getPriority()
	 */
	@Override
	public int getPriority() {
		// The priority value returned for choosing among facelet validation strategies.
		return 1000;
	}
}
