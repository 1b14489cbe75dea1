/*
 * Opens the page definition editor for a view page file, creating the page definition first if the
 * user agrees. openEditor resolves the assembly project, then builds and initializes an
 * IBindableViewPageContext. It reads the page definition or creates and saves one, then opens the
 * file that holds it. If the project or the context cannot be obtained, it shows an info dialog
 * whose text depends on whether the project is a mobile application project. The class has only
 * static members.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.common.ui.dialogs.DialogService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class OpenPageDefinitionUtil {

	/**
	 * Open the editor for a given view page file
	 * 
	 * @param viewPageFile file that represents the web page
	 * @return IStatus 
	 */
	public static IStatus openEditor(IFile viewPageFile) {

        // Without an assembly project the context cannot be initialized, so control goes to the
        // configuration dialogs in the outer else branch.
        IProject assemblyProject = DTRTApplicationUtil
                .getAssemblyProject(viewPageFile);
        if (assemblyProject != null) {
        	
			/*
			 * Try to create the view page context for the page
			 */
            IBindableViewPageContext context = DTRTUtil
                    .createContext(viewPageFile,
                            IBindableViewPageContext.class);

            if (context != null) {

                try {

                    context.initialize(assemblyProject, viewPageFile, null);

                    /*
                     * Either get currently set page definition or if not
                     * existing ... create new one
                     */
                    IPageDefinition pageDefinition = context
                            .getPageDefinition();

                    // No page definition exists yet, so the user is asked whether to create one.
                    // Declining returns CANCEL_STATUS before any command runs, and the finally
                    // block still disposes the context.
                    if (pageDefinition == null) {
                    	
						boolean createFile = DialogService
                                .showYesNoDialog(
                                        Messages.OpenPageDefinitionActionDelegate_title,
                                        Messages.OpenPageDefinitionActionDelegate_message);

						if (!createFile)
							return Status.CANCEL_STATUS;
						
						ICreateObjectCommand command = context
								.createCommand(ICreateObjectCommand.class);
						// The new definition uses the first type that the context reports as
						// creatable for IPageDefinition.
						command.setType((ITypedDescribable) context
								.getCreatableTypes(IPageDefinition.class).get(
										0));

						// The command runs and the context is saved before getPageDefinition is
						// read again. getAccessibleFile then uses that result to find the file to
						// open. OK_STATUS is returned only if DTRTUIUtil.openEditor returns
						// non-null.
						context.setExecuteCommand(command).execute(null);
						context.save(null);
						pageDefinition = context.getPageDefinition();
					}

					/*
					 * Now we have something to open ...
					 */
					if (DTRTUIUtil.openEditor(context.getAccessibleFile(pageDefinition)) != null)
						return Status.OK_STATUS;

                } catch (Exception e) {
                	
                    // An exception from initialization, creation, saving or opening is reported
                    // through the default UI handler, and the method then ends with CANCEL_STATUS.
                    UIExceptionHandler.DEFAULT.handleException(e);
                    
				} finally {

                    // Runs on every exit from the try, including the early cancel return.
                    context.dispose();
                }
				
            } else {

                // No context could be created for this page. The message differs for mobile
                // application projects and other projects.
                if (DTRTApplicationProjectType
                        .getApplicationProjectType(viewPageFile.getProject())
                        .isMobileApplicationProject()) {
					DialogService
							.showInfoDialog(
									CommonEditor.NLS_INVALID_MAF_APPLICATION_CONFIGURATION_TITLE,
									Messages.OpenDTRTEditorHandler_invalid_maf_runtime);
				} else {
					DialogService
							.showInfoDialog(
									CommonEditor.NLS_INVALID_ADF_APPLICATION_CONFIGURATION_TITLE,
									Messages.OpenDTRTEditorHandler_invalid_adf_runtime);
				}
			}

		} else {
			
            if (DTRTApplicationProjectType.getApplicationProjectType(viewPageFile
                    .getProject()).isMobileApplicationProject()) {
				DialogService
						.showInfoDialog(
								CommonEditor.NLS_INVALID_MAF_APPLICATION_CONFIGURATION_TITLE,
								Messages.OpenDTRTEditorHandler_invalid_maf_app_config_assembly_msg);
			} else {
				DialogService
						.showInfoDialog(
								CommonEditor.NLS_INVALID_ADF_APPLICATION_CONFIGURATION_TITLE,
								Messages.OpenDTRTEditorHandler_invalid_adf_app_config_assembly_msg);
			}
		}
        
        // Reached on every path except a successful open, including after errors and after the
        // info dialogs.
        return Status.CANCEL_STATUS;
	}

	/**
	 * The private constructor throws, so the class cannot be instantiated, not even through
	 * reflection.
	 */
	private OpenPageDefinitionUtil(){
		throw new UnsupportedOperationException("Should not be instantiated");
	}
}
