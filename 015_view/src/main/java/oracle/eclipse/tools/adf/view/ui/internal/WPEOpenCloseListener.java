/*
 * Listener for web page editor open and activate events. On OPENED, it sets a mobile page or
 * fragment title image for AMX files. For files in view projects whose input has no stored
 * design-mode property, it also switches the editor's designer mode and flags the next activation.
 * The next ACTIVATED event consumes that flag and schedules a UI job that opens the palette view
 * if it is not already shown. All other event types are ignored.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;
import oracle.eclipse.tools.webtier.ui.internal.IWPEEvent;
import oracle.eclipse.tools.webtier.ui.internal.IWPEOpenCloseListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.utils.EditorUtil;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;

/**
 * Class that changes the web page editor to design mode when opened
 */
public class WPEOpenCloseListener implements IWPEOpenCloseListener {

	/**
	 * Set when an OPENED event switched the designer mode, and cleared by the next ACTIVATED
	 * event, so the palette check runs once per such open. There is one flag per listener
	 * instance, not one per editor.
	 */
	private boolean _performActivationCheck;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * oracle.eclipse.tools.webtier.ui.internal.IWPEOpenCloseListener#notify(
	 * oracle.eclipse.tools.webtier.ui.internal.IWPEEvent)
	 */
	public void notify(IWPEEvent event) {

		HTMLEditor editor = event.getWPEInstance();

		if (editor != null) {
			if ((event.getEventType() == IWPEEvent.EventType.OPENED)
					|| (event.getEventType() == IWPEEvent.EventType.ACTIVATED)) {
				if (event.getEventType() == IWPEEvent.EventType.OPENED) {

					IEditorInput editorInput = ((IEditorPart) editor)
							.getEditorInput();

					if (editorInput != null) {
						if (editorInput instanceof FileEditorInput) {
							FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
							IFile file = fileEditorInput.getFile();

							if (file != null) {
								Object image = null;
								
								// AMX pages get the mobile page icon and AMX fragments get the
								// fragment icon; other files keep the editor's default title
								// image. The instanceof check also skips a null image lookup.
								if (AMXPageUtil.isAMXPage(file)) {
									image = ImageManager
											.getInstance()
											.getImage(
													DTRTBundleIcon.MOBILE_PAGE);
								} else if (AMXPageUtil.isAMXFragment(file)) {
									image = ImageManager
											.getInstance()
											.getImage(
													DTRTBundleIcon.MOBILE_PAGE_FRAGMENT);
								}
								
								if(image instanceof Image) {
									editor.updateTitleImage((Image) image);
								}
							}
						}						
						// The project check runs for every OPENED input with a workspace file,
						// whether or not a title image was set.
						if (isFromADFProject(editorInput)) {
							String prop = null;
							prop = EditorUtil
									.getEditorInputDesignModeProperty(editorInput);
							// Only inputs with no stored design-mode property are switched, so a
							// mode already recorded for the input is left unchanged.
							if (prop == null) {
								try {
									editor.setDesignerMode(3);
									_performActivationCheck = true;
								} catch (NumberFormatException e1) {
								}
							}
						}
					}
				} else if (event.getEventType() == IWPEEvent.EventType.ACTIVATED) {
					if (_performActivationCheck) {
						_performActivationCheck = false;
						// A UIJob runs on the UI thread, which the workbench page lookups and
						// showView require.
						Job job = new UIJob(
								Messages.WPEOpenCloseListener_ShowPalette) {
							private static final String PalletteViewID = "org.eclipse.gef.ui.palette_view"; 

							public IStatus runInUIThread(
									IProgressMonitor monitor) {
								IViewPart palette = PlatformUI
										.getWorkbench()
										.getActiveWorkbenchWindow()
										.getActivePage()
										.findView(PalletteViewID);
								// showView is called only when findView finds no palette, so an
								// already open palette is left alone. Failures to open it are
								// logged.
								if (palette == null) {
									try {
										PlatformUI.getWorkbench()
												.getActiveWorkbenchWindow()
												.getActivePage()
												.showView(PalletteViewID);
									} catch (PartInitException e) {
										Activator.log(e);
									}
								}
								return Status.OK_STATUS;
							}
						};
						job.schedule();
					}
				}
			}
		}
	}

	/**
	 * Returns true only for workspace file inputs whose project resolves to a DTRT application
	 * project type that reports itself as a view project. Any other input, a null file or an
	 * unresolved type gives false.
	 */
	private boolean isFromADFProject(IEditorInput editorInput) {
		if (!(editorInput instanceof FileEditorInput))
			return false;

		IFile file = ((FileEditorInput) editorInput).getFile();

		if (file != null) {
			DTRTApplicationProjectType projectType = DTRTApplicationProjectType
					.getApplicationProjectType(file.getProject());

			if (projectType != null)
				return projectType.isViewProject();
		}
		return false;
	}
}
