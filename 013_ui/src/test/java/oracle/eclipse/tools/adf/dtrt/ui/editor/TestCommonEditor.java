/*
 * Gives CommonEditor what it needs to open a page definition context. init hands the context type
 * to initByFile, which initializes the context from the assembly project and the opened file. No
 * editor pages are added and no dirty editors are reported, so a test sees only what the common
 * editor shows by itself.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IEditorPart;

/**
 * A page definition editor made on the common editor, as the view editors are.
 */
public class TestCommonEditor extends CommonEditor<IPageDefinitionContext>
{
    @Override
    protected IPageDefinitionContext init() throws EditorNotInitializedCorrectlyException
    {
        return initByFile(IPageDefinitionContext.class);
    }

    @Override
    protected IPageDefinitionContext initByFile(IPageDefinitionContext context, IProject assemblyProject, IFile file,
        IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        // The file itself is passed, where the data control test editor passes the file's project.
        return context.initialize(assemblyProject, file, monitor);
    }

    @Override
    protected String getEditorId()
    {
        // Must match the id the host test opens this editor with.
        return "oracle.eclipse.tools.adf.dtrt.ui.tests.TestCommonEditor";
    }

    @Override
    protected String getNavigationLocationName()
    {
        // The host test expects the error page title to start with this name.
        return "Test";
    }

    @Override
    protected void addEditorPages(List<EditorPage<IPageDefinitionContext>> editorPages)
    {
    }

    @Override
    protected Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap()
    {
        return Collections.emptyMap();
    }
}
