/*
 * Multi-page editor for page definition files, built on a shared editor base class that drives its
 * setup. The base class calls init, which resolves the context from the edited file; initByFile
 * then loads that context and, when a page definition was found, registers a data control
 * listener. The editor has a single PageDefinitionPage. Before a modifying command runs, the file
 * is checked as editable, and usage queries go to that page's usage manager.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIDataControlProviderAdapter;
import oracle.eclipse.tools.adf.view.ui.internal.ViewUICommonEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class PageDefinitionEditor extends ViewUICommonEditor<IPageDefinitionContext>
{
    public static final String ID = "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor";
    public static final String NAME = Messages.pageDefinitionEditor;

    @Override
    protected String getEditorId()
    {
        return ID;
    }

    @Override
    protected String getNavigationLocationName()
    {
        IFile file = DTRTUIUtil.getFile(this);
        // Falls back to the localized editor name when the editor input does not resolve to a
        // workspace file.
        return file != null? file.getName() : NAME;
    }

    @Override
    protected IPageDefinitionContext init() throws CommonEditor.EditorNotInitializedCorrectlyException
    {
        return initByFile(IPageDefinitionContext.class);
    }

    @Override
    protected IPageDefinitionContext initByFile(IPageDefinitionContext context,
        IProject assemblyProject, IFile file, IProgressMonitor monitor)
        throws InterruptedException, CoreException
    {
        context.initialize(assemblyProject, file, monitor);
        // The data control listener is registered only when initialization produced a page
        // definition; a file that failed to load gets a context with no listener.
        if (context.getPageDefinition() != null)
        {
            context.addListener(new UIDataControlProviderAdapter(this));
        }
        return context;
    }

    @Override
    protected void addEditorPages(List<EditorPage<IPageDefinitionContext>> editorPages)
    {
        editorPages.add(new PageDefinitionPage(this));
    }

    /**
     * Validates that the file can be edited before a modifying command runs.
     */
    @Override
    public boolean handlePreCommandOperation(IOEPEExecutableContext context, ICommand command)
    {
        // A false result comes from validateEdit on the editor's file, for example when that file
        // cannot be made writable.
        return validateEdit(DTRTUIUtil.getFile(this));
    }

    /**
     * Returns whether the page definition child has any usages.
     */
    @Override
    public boolean isUsed(IObject object)
    {
        if(object instanceof IPageDefinitionChild)
        {
            // The cast relies on the editor page being the PageDefinitionPage added in
            // addEditorPages. Objects that are not page definition children always count as
            // unused.
            if(!((PageDefinitionPage)getEditorPage()).getUsageManager().getUsages((IPageDefinitionChild)object).isEmpty())
            {
                return true;
            }
        }
        return false;
    }
}
