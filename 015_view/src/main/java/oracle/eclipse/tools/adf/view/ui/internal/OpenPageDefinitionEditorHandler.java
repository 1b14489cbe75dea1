/*
 * Base command handler for opening a page definition. Each subclass implements getFile to take the
 * view page file out of a context object. execute passes that file to
 * OpenPageDefinitionUtil.openEditor. setEnabled decides whether the command is available by trying
 * to build and initialize the DTRT contexts for the file. The same getFile serves both execution
 * and enablement, so it must accept either kind of context.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;

public abstract class OpenPageDefinitionEditorHandler extends
		AbstractHandler {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands
	 * .ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Returns the utility's status when a file is found, or CANCEL_STATUS when getFile yields
		// null.
		IFile webPage = getFile(event.getApplicationContext());
		if (webPage != null) {
			return OpenPageDefinitionUtil.openEditor(webPage);
		}
		return Status.CANCEL_STATUS;
	}

	protected abstract IFile getFile(Object context);

	@Override
	public void setEnabled(Object evaluationContext) {

		boolean enabled = false;
		IFile file = getFile(evaluationContext);

		if (file != null) {
			/*
			 * Check if page definition is creatable ...
			 */
			IPageDefinitionContext pageDefinitionContext = DTRTUtil
					.createContext(file, IPageDefinitionContext.class);

			// A null context means the file cannot have a page definition, so the handler stays
			// disabled. The probe context is disposed right away because it only serves as a test.
			if (pageDefinitionContext != null) {

				pageDefinitionContext.dispose();

				IBindableViewPageContext viewPageContext = DTRTUtil
						.createContext(file, IBindableViewPageContext.class);

				if (viewPageContext != null) {

					IProject assemblyProject = DTRTApplicationUtil
							.getAssemblyProject(file);

					if (assemblyProject != null) {

						try {

							// Enablement requires the view page context to initialize against the
							// assembly project without throwing.
							viewPageContext.initialize(assemblyProject, file,
									null);
							enabled = true;
						} catch (Exception e) {
							/*
							 * initialization failed; handler stays disabled
							 */
						}
					}

					// Disposed whether or not initialization succeeded, so the enablement check
					// leaves no context alive.
					viewPageContext.dispose();
				}
			}
		}

		setBaseEnabled(enabled);

	}
}
