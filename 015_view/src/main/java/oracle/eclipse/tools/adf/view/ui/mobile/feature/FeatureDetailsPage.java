/*
 * Shows the details of a selected mobile feature as two sections: an application section, then a
 * generic object section. The application section puts the context's mobile application in a
 * checkbox viewer whose check state reflects whether the feature is registered with that
 * application. createControls builds the viewer and its listeners once. doSetInput then fills the
 * viewer for each selected IMobileFeature. Toggling the check builds a register or unregister
 * command and runs it through the context. The feature and applicationFile fields are shared
 * between doSetInput and the listeners, so the listeners only act once an input has been set.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPageSection;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.part.PageBook;

final class FeatureDetailsPage extends ObjectDetailsSectionPage<IMobileFeatureContext> {
	/**
	 * The outline block calls this to decide whether a selection gets this page; only
	 * IMobileFeature instances qualify.
	 */
	public static boolean appliesTo(Object object) {
		if (object instanceof IMobileFeature) {
			return true;
		}
		return false;
	}

	public FeatureDetailsPage(EditorPage<IMobileFeatureContext> editorPage) {
		super(editorPage);
	}

	@Override
	protected void addDetailPageSections() {
		// Section order here is the order the sections appear on the page, with the application
		// section above the generic object section.
		addDetailPageSection(new ApplicationSection(getContext()));
		addDetailPageSection(new BaseDetailPageSection.ObjectSection(this));
	}

	/**
	 * Keeps the current feature, its application file and the viewer between doSetInput and the
	 * viewer listeners, which read them later on the UI thread.
	 */
	static final class ApplicationSection extends BaseDetailPageSection {
		private IMobileFeatureContext context;

		IMobileFeature feature;

		private Control pageBookControl;

		DescribableViewer2 applicationViewer;

		/**
		 * Set in doSetInput and read by the hyperlink listener; it is null whenever no feature
		 * with an application is shown, so the link then does nothing.
		 */
		IFile applicationFile;

		public ApplicationSection(IMobileFeatureContext context) {
			this.context = context;
		}

		@Override
		public void dispose() {
			// Dropping the references lets the context, feature and widgets be collected after the
			// section is disposed, even if listeners still hold this section.
			context = null;
			feature = null;
			pageBookControl = null;
			applicationViewer = null;
			applicationFile = null;
			super.dispose();
		}

		/**
		 * @see BaseDetailPageSection#createControls(IManagedForm, Composite,
		 * boolean)
		 */
		@Override
		public void createControls(IManagedForm managedForm, Composite parent, boolean grabVertical) {
			createControls(managedForm, parent, Messages.application, Messages.noApplication, grabVertical);

			// The returned composite is kept as the page shown by doSetInput via showPageBookPage.
			var composite = (Composite) createPageBookChild(managedForm, null);

			DTRTUIUtil.applyGrabAllGridData(composite);
			GridLayoutFactory.fillDefaults().applyTo(composite);

			// remember for page switch
			pageBookControl = composite;

			// create viewer
			applicationViewer = new DescribableViewer2();
			applicationViewer.setCheckboxToolTipText(Messages.featureApplicationSectionDescription);

			var options = new DescribableViewer2.DescribableViewerCreationOptions();
			options.setActions(new DTRTViewer.IViewerAction[] { DescribableViewer2.ACTION_CHECK });
			// The checkbox is read-only when the context cannot create a register command, that is
			// when createCommand returns null for IRegisterFeatureCommand.
			options.setReadOnly(context.createCommand(IRegisterFeatureCommand.class) == null);

			DTRTUIUtil.applyGrabHorizontallyGridData(applicationViewer.createControl(managedForm.getToolkit(),
					composite, options));

			applicationViewer.addListener(new DTRTViewer.ViewerAdapter() {
				@Override
				public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
					if (DescribableViewer2.ACTION_CHECK == action) {
						// Check clicks that arrive before any feature was set are ignored, since
						// handleRegistrationChange asserts a non-null feature.
						if (feature != null) {
							// The viewer's input is always the mobile application set in
							// doSetInput, and isChecked is the new state: checked means register,
							// unchecked means unregister.
							handleRegistrationChange((IMobileApplication) applicationViewer.getInput(),
									applicationViewer.isChecked());
						}
					}

					super.handleAction(viewer, action);
				}
			});

			applicationViewer.addHyperlinkListener(new HyperlinkAdapter() {
				@Override
				public void linkActivated(HyperlinkEvent e) {
					// Opens the application's file in its editor; a CoreException from opening is
					// passed to the default UI handler rather than thrown out of the listener.
					if (applicationFile != null) {
						try {
							DTRTUIUtil.openEditor(applicationFile);
						} catch (CoreException exception) {
							UIExceptionHandler.DEFAULT.handleException(exception);
						}
					}
				}
			});
		}

		/**
		 * @see BaseDetailPageSection#createPageBookChild(IManagedForm,
		 * PageBook, Object)
		 */
		@Override
		protected Composite createPageBookChild(IManagedForm managedForm, PageBook pageBook, Object scope) {
			return managedForm.getToolkit().createComposite(pageBook);
		}

		@Override
		protected boolean doSetInput(IObject object) {
			// A feature is shown only when the context also has a mobile application; otherwise it
			// falls through and the viewer is cleared.
			if (object instanceof IMobileFeature) {
				feature = (IMobileFeature) object;
				IMobileApplication mobileApplication = context.getMobileApplication();
				if (mobileApplication != null) {
					// The file is kept for the hyperlink and also used as the link's tooltip text.
					applicationFile = context.getAccessibleFile(mobileApplication);
					applicationViewer.setHyperlinkToolTipText(DescribableResource.toString(applicationFile));
					applicationViewer.setInput(mobileApplication);
					// The check state comes from the context's registration state, not from the
					// viewer, so it is refreshed each time a feature is selected.
					applicationViewer.setChecked(context.isRegistered((IMobileFeature) object));
					showPageBookPage(pageBookControl);
					return true;
				}
			}
			// Clearing both the file and the viewer input keeps a stale application from being
			// linked or toggled after a non-feature or application-less selection.
			applicationFile = null;
			applicationViewer.setInput(null);
			return false;
		}

		protected void handleRegistrationChange(IMobileApplication application, boolean register) {
			assert feature != null;

			ICommand command;
			// The register and unregister branches differ only in the command type; both take the
			// same application and feature.
			if (register) {
				var registerFeatureCommand = context.createCommand(IRegisterFeatureCommand.class);
				registerFeatureCommand.setApplication(application);
				registerFeatureCommand.setFeature(feature);
				command = registerFeatureCommand;
			} else {
				var registerFeatureCommand = context.createCommand(IUnregisterFeatureCommand.class);
				registerFeatureCommand.setApplication(application);
				registerFeatureCommand.setFeature(feature);
				command = registerFeatureCommand;
			}

			// The command is handed to the context and run under a progress dialog parented to the
			// viewer's shell.
			DTRTUIUtil.executeWithProgressMonitorDialog(applicationViewer.getShell(),
					context.setExecuteCommand(command));
		}
	}
}
