/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

public class DataModelWizardPage {
}
