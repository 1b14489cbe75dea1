/* Stand-in for the JSF tools class org.eclipse.jst.jsf.validation.internal.IJSFViewValidator. */
package org.eclipse.jst.jsf.validation.internal;

public interface IJSFViewValidator {
}
