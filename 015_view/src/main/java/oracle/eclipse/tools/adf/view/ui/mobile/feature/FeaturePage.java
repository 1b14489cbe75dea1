/*
 * The single editor page of FeatureEditor. It supplies the page image, help context and dialog
 * settings section. It also creates the outline block used on the page and a separate outline for
 * the outline view. Validation checks all of the context's mobile features and hands the resulting
 * status map to the editor.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineView;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

class FeaturePage extends EditorPage<IMobileFeatureContext> {
	/**
	 * Name of the dialog settings section in which this page's settings are stored.
	 */
	private static final String DIALOG_SETTINGS_SECTION_NAME = "FeaturesDialogSettings";

	public FeaturePage(FeatureEditor editor) {
		// Page id is "Features" and its title comes from the messages bundle.
		super(editor, "Features", Messages.featurePageTitle);
	}

	@Override
	protected Image getPageImage() {
		return DTRTUIUtil.getImage(DTRTBundleIcon.MOBILE_FEATURE);
	}

	@Override
	protected void applyEditorHelpContext(Control control) {
		HelpContext.FEATURE_EDITOR.apply(control);
	}

	@Override
	protected String getDialogSettingsSectionName() {
		return DIALOG_SETTINGS_SECTION_NAME;
	}

	@Override
	protected FeatureOutlineBlock createOutlineBlock() {
		return new FeatureOutlineBlock(this);
	}

	@Override
	protected OutlineView<IMobileFeatureContext> createOutlineView(FormToolkit toolkit) {
		// The outline view gets its own FeatureOutline instance with a distinct identifier,
		// separate from the one in the outline block.
		return new OutlineView<>(this, toolkit) {
			@Override
			protected FeatureOutline createOutline() {
				return new FeatureOutline(FeaturePage.this, "FeatureOutline.OutlineView");
			}
		};
	}

	@Override
	protected void validateObjects(IProgressMonitor monitor) {
		// The editor keeps the map of statuses per object. FeatureSummaryDetailsPage later reads
		// it through getValidationStatus.
		Map<IObject, IStatus> result = DTRTObjectUtil.validate(getContext(),
				getContext().getMobileFeatures(),
				true,
				monitor);
		getEditor().updateValidationMap(result);
	}
}
