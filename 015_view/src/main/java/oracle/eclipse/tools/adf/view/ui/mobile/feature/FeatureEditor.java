/*
 * Editor for a mobile feature file with a single Features page. It builds its
 * IMobileFeatureContext from the opened file. init delegates to initByFile, which picks one of two
 * context initializations depending on whether the file sits in the assembly project. The editor
 * is read-only whenever the context reports a features file. Before any command runs, it checks
 * that the editor's file may be edited.
 */
package oracle.eclipse.tools.adf.view.ui.mobile.feature;

import java.util.List;

import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.ViewUICommonEditor;
import oracle.eclipse.tools.adf.view.ui.util.ContentCreatorProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class FeatureEditor extends ViewUICommonEditor<IMobileFeatureContext> {
	public static final String ID = "oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor";

	public static final String NAME = Messages.featureEditor;

	@Override
	protected String getEditorId() {
		// Returns the same value as the ID constant.
		return "oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor";
	}

	@Override
	protected String getNavigationLocationName() {
		var file = DTRTUIUtil.getFile(this);
		// Falls back to the editor's display name when the editor has no file, so the navigation
		// history always has a label.
		return file != null ? file.getName() : FeatureEditor.NAME;
	}

	@Override
	protected IMobileFeatureContext init() throws CommonEditor.EditorNotInitializedCorrectlyException {
		// The base class resolves the file and project and then calls the four-argument initByFile
		// below.
		return initByFile(IMobileFeatureContext.class);
	}

	/**
	 * Initialize the context by the file.
	 *
	 * @param context the context to initialize
	 * @param assemblyProject DTRT project
	 * @param file IFile
	 * @param monitor IProgressMonitor
	 * @return the initialized IMobileFeatureContext
	 */
	@Override
	protected IMobileFeatureContext initByFile(final IMobileFeatureContext context,
			final IProject assemblyProject, final IFile file, final IProgressMonitor monitor)
					throws InterruptedException, CoreException {
		var project = file.getProject();
		// When the file is in the assembly project, the context is initialized from that file.
		// When the file is in another project, that project and the shared content creator are
		// passed instead of the file. Both paths use the mobile task flow provider.
		return assemblyProject.equals(project)
				? context.initialize(assemblyProject, file, TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER, monitor)
				: context.initialize(assemblyProject,
						project,
						TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER,
						ContentCreatorProvider.INSTANCE,
						monitor);
	}

	@Override
	protected boolean isReadOnlyContext() {
		// read-only whenever the context has a features file
		if (getContext().getFeaturesFile() != null) {
			// A non-null features file makes the whole editor read-only, whatever else the context
			// holds.
			return true;
		}
		return false;
	}

	@Override
	protected void addEditorPages(List<EditorPage<IMobileFeatureContext>> editorPages) {
		editorPages.add(new FeaturePage(this));
	}

	/**
	 * Makes sure the editor's file is editable before a command runs.
	 */
	@Override
	public boolean handlePreCommandOperation(IOEPEExecutableContext context, ICommand command) {
		// Returning false from validateEdit stops the command before it runs, for example when the
		// file cannot be made writable.
		return validateEdit(DTRTUIUtil.getFile(this));
	}
}
