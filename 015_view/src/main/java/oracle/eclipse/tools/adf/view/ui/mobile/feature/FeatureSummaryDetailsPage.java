/*
 * Summary details page shown when a tree element that is not a mobile object is selected. It
 * counts the features under that element by validation status and by whether the context reports
 * them as registered. It registers itself as a selection listener on its viewer once the contents
 * exist and removes itself on dispose. Selecting an object in the summary is forwarded to the
 * managed form so its details page opens.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.SummaryDetailsPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.SummarySectionViewer;
import oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

class FeatureSummaryDetailsPage extends SummaryDetailsPage<IMobileFeatureContext> implements ISelectionChangedListener {
	/**
	 * A node passes only if it is a tree element and not also a mobile object, so mobile objects
	 * fall to other pages.
	 */
	public static boolean appliesTo(Object object) {
		// select tree elements that are not mobile objects
		if ((object instanceof DescribableTreeElement)
				&& !(object instanceof IMobileObject)) {
			return true;
		}
		return false;
	}

	public FeatureSummaryDetailsPage(EditorPage<IMobileFeatureContext> editorPage) {
		super(editorPage);
	}

	@Override
	public void dispose() {
		// The viewer may not exist if createContents was never called, so the listener is removed
		// only when it does.
		if (getViewer() != null) {
			getViewer().removeSelectionChangedListener(this);
		}

		super.dispose();
	}

	@Override
	public SummarySectionViewer.ISummary computeSummary(Object input) {
		// Only non-container children are collected, and only the IMobileFeature ones among them
		// are counted.
		List<?> children = LayoutContentProvider.collectNotContainerChildren(input);

		var features = DTRTUtil.filter(IMobileFeature.class, children);

		var summary = new SummarySectionViewer.Summary();

		int validCounter = 0;
		int usedCounter = 0;
		for (IMobileFeature feature : features) {
			IStatus status = getEditorPage().getEditor().getValidationStatus(feature);
			boolean used = getEditorPage().getContext().isRegistered(feature);
			// A feature the editor has no status for yet counts as valid.
			if (status == null) {
				status = Status.OK_STATUS;
			}

			if (status.isOK()) {
				validCounter++;
			}

			if (used) {
				usedCounter++;
			}

			summary.add(feature, status, used);
		}

		// The singular message is used only for exactly one. For example, 5 features with 4 valid
		// give the featuresValid message with 4. Zero uses the plural form with 0.
		summary.setValidObjectsMessage(validCounter == 1
				? Messages.oneFeatureValid
				: NLS.bind(Messages.featuresValid, validCounter));

		// The variable is reused for the invalid count. Continuing the example, 5 minus 4 leaves
		// 1, which selects oneFeatureNotValid.
		validCounter = features.size() - validCounter;

		summary.setNotValidObjectsMessage(validCounter == 1
				? Messages.oneFeatureNotValid
				: NLS.bind(Messages.featuresNotValid, validCounter));

		summary.setUsedObjectsMessage(usedCounter == 1
				? Messages.oneFeatureUsed
				: NLS.bind(Messages.featuresUsed, usedCounter));

		// The variable is reused for the unused count. For example, 5 features with 3 registered
		// leave 2, which gives featuresNotUsed with 2.
		usedCounter = features.size() - usedCounter;

		summary.setNotUsedObjectsMessage(usedCounter == 1
				? Messages.oneFeatureNotUsed
				: NLS.bind(Messages.featuresNotUsed, usedCounter));

		return summary;
	}

	@Override
	public void createContents(Composite parent) {
		super.createContents(parent);

		// Added after super.createContents, because the viewer is created there.
		getViewer().addSelectionChangedListener(this);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();

		// Selections whose first element is not an IObject, such as tree grouping nodes or an
		// empty selection, are not forwarded.
		if (DTRTUIUtil.getFirstElement(selection) instanceof IObject) {
			// forward object selections to the managed form (used for details pages)
			getManagedForm().fireSelectionChanged(this, event.getSelection());
		}
	}
}
