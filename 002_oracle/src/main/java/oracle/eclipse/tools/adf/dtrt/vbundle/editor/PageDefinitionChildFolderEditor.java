/*
 * Shows a summary section for a bindings or executables folder of a page definition, counting how
 * many children are valid and how many are used, and building messages from those counts. The
 * section viewer calls back into computeSummary through ISummaryProvider. The viewer exists from
 * addControls until dispose, and refresh forwards to it. Validity comes from the client's
 * validation status, with a missing status treated as OK. Bindings get their used flag from the
 * client, and executables from whether their collected usage is non-empty.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.SummarySectionViewer;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Supports rendering a summary header for folders of the page definition file.
 */
final class PageDefinitionChildFolderEditor extends BasicObjectEditor implements SummarySectionViewer.ISummaryProvider {

	/**
	 * Created in addControls and cleared in dispose; while it is null, refresh does nothing.
	 */
	private SummarySectionViewer	viewer;

	/**
	 * Indicates whether this object or its sub-class are capable of rendering the specified object.
	 *
	 * @param object
	 *            The object to check
	 * @return true if this object or its sub-class can render the specified object, false otherwise.
	 */
	public static boolean appliesTo(IObject object) {
		// Only the BINDINGS and EXECUTABLES folder types apply; any other result of getFolderType
		// gives false.
		PageDefinitionChildFolder.FolderType folderType = PageDefinitionChildFolder.FolderType.getFolderType(object);
		if ((folderType != PageDefinitionChildFolder.FolderType.BINDINGS)
				&& (folderType != PageDefinitionChildFolder.FolderType.EXECUTABLES))
			return false;
		return true;
	}

	/**
	 * Constructor.
	 *
	 * @param object
	 *            the vbundle object to edit
	 */
	public PageDefinitionChildFolderEditor(PageDefinitionChildFolder object) {
		super(object, false);
	}

	@Override
	public void dispose() {
		// The viewer is disposed and nulled before the superclass, so a later refresh does
		// nothing.
		if (viewer != null) {
			viewer.dispose();
			viewer = null;
		}
		super.dispose();
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		viewer = new SummarySectionViewer(this);
		viewer.setInput(getObject());
		// The summary section spans two grid columns.
		DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createContents(managedForm, toolkit, parent)).horizontalSpan = 2;
	}

	public SummarySectionViewer.ISummary computeSummary(Object input) {
		PageDefinitionChildFolder folder = (PageDefinitionChildFolder) getObject();
		// Without a client there are no statuses or usage to read, so no summary is returned.
		if (getClient() == null) {
			return null;
		}
		// Any folder type other than BINDINGS is summarized as executables.
		return folder.getFolderType() == PageDefinitionChildFolder.FolderType.BINDINGS ? computeBindingSummary(folder
				.getChildren()) : computeExecutableSummary(folder.getChildren());
	}

	/**
	 * Computes the summary of the specified bindings.
	 *
	 * @return the summary.
	 */
	private SummarySectionViewer.ISummary computeBindingSummary(List<? extends IPageDefinitionChild> children) {
		SummarySectionViewer.Summary summary = new SummarySectionViewer.Summary();
		int validCounter = 0;
		int usedCounter = 0;

		for (IPageDefinitionChild child : children) {
			IStatus status = getClient().getValidationStatus(child);
			boolean used = getClient().isUsed(child);

			// A child with no validation status counts as valid.
			if (status == null) {
				status = Status.OK_STATUS;
			}

			if (status.isOK()) {
				validCounter++;
			}
			if (used) {
				usedCounter++;
			}
			summary.add(child, status, used);
		}

		summary.setValidObjectsMessage((validCounter == 1) ? Messages.oneBindingValid : NLS.bind(
				Messages.bindingsValid, Integer.valueOf(validCounter)));
		// Reuses the counter to hold the not-valid count: all children minus the valid ones.
		validCounter = children.size() - validCounter;
		summary.setNotValidObjectsMessage((validCounter == 1) ? Messages.oneBindingNotValid : NLS.bind(
				Messages.bindingsNotValid, Integer.valueOf(validCounter)));

		summary.setUsedObjectsMessage((usedCounter == 1) ? Messages.oneBindingUsed : NLS.bind(Messages.bindingsUsed,
				Integer.valueOf(usedCounter)));
		// Same reuse for usage: the counter now holds the unused count.
		usedCounter = children.size() - usedCounter;
		summary.setNotUsedObjectsMessage((usedCounter == 1) ? Messages.oneBindingNotUsed : NLS.bind(
				Messages.bindingsNotUsed, Integer.valueOf(usedCounter)));

		return summary;
	}

	/**
	 * Computes the summary of the specified executables.
	 *
	 * @return the summary.
	 */
	private SummarySectionViewer.ISummary computeExecutableSummary(List<? extends IPageDefinitionChild> children) {
		SummarySectionViewer.Summary summary = new SummarySectionViewer.Summary();
		int validCounter = 0;
		int usedCounter = 0;
		for (IPageDefinitionChild child : children) {
			IStatus status = getClient().getValidationStatus(child);
			// Unlike bindings, an executable counts as used whenever its collected usage is
			// non-empty, with no client call.
			boolean used = !(child.collectUsage().isEmpty());

			if (status == null) {
				status = Status.OK_STATUS;
			}

			if (status.isOK()) {
				validCounter++;
			}
			if (used) {
				usedCounter++;
			}
			summary.add(child, status, used);
		}

		summary.setValidObjectsMessage((validCounter == 1) ? Messages.oneExecutableValid : NLS.bind(
				Messages.executablesValid, Integer.valueOf(validCounter)));
		// The counter now holds the not-valid count, computed the same way as for bindings.
		validCounter = children.size() - validCounter;
		summary.setNotValidObjectsMessage((validCounter == 1) ? Messages.oneExecutableNotValid : NLS.bind(
				Messages.executablesNotValid, Integer.valueOf(validCounter)));

		summary.setUsedObjectsMessage((usedCounter == 1) ? Messages.oneExecutableUsed : NLS.bind(Messages.executablesUsed,
				Integer.valueOf(usedCounter)));
		usedCounter = children.size() - usedCounter;
		summary.setNotUsedObjectsMessage((usedCounter == 1) ? Messages.oneExecutableNotUsed : NLS.bind(
				Messages.executablesNotUsed, Integer.valueOf(usedCounter)));

		return summary;
	}

	public void refresh() {
		if (viewer != null) {
			viewer.refresh();
		}
	}

	/**
	 * Always reports stale, whatever has changed.
	 */
	public boolean isStale() {
		return true;
	}
}
