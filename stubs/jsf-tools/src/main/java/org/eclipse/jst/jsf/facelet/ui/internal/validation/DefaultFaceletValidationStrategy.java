/* Stand-in for the JSF tools class org.eclipse.jst.jsf.facelet.ui.internal.validation.DefaultFaceletValidationStrategy. */
package org.eclipse.jst.jsf.facelet.ui.internal.validation;

public class DefaultFaceletValidationStrategy {
}
