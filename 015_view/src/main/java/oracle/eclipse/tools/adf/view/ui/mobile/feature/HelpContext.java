/*
 * Help context ids for the feature editor and the new-feature dialog, each set on a control
 * through the workbench help system.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

enum HelpContext {
	FEATURE_EDITOR("MobileFeatureEditor"),
	NEW_FEATURE("NewMobileFetureDialog");

	private String id;

	HelpContext(String id) {
		// The full id is the plug-in prefix, a dot, and the given suffix.
		this.id = "oracle.eclipse.tools.adf.view.ui" + '.' + id;
	}

	public String getId() {
		return this.id;
	}

	public void apply(Control control) {
		try {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, getId());
		} catch (Exception e) {
			DTRTViewUIUtil.log(e);
		}
	}
}
