/* Stand-in for the JSF tools class org.eclipse.jst.jsf.facesconfig.ui.wizard.NewManagedBeanWizard. */
package org.eclipse.jst.jsf.facesconfig.ui.wizard;

public class NewManagedBeanWizard {
}
