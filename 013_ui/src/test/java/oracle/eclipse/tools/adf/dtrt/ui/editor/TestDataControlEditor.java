/*
 * Builds a data control editor on CommonEditor with two pages that differ only in their outline
 * view. The "Data controls" page has an outline view and the "No outline" page has none. The
 * outline block and outline view list data controls through the shared outline helper and its
 * DataControlContentProvider. The context is initialized from the assembly project and the opened
 * file's project, so the file's content is not read here.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlContentProvider;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A data control editor made on the common editor, as the Data Control Manager is: the context of
 * the file's project in its application.
 */
public class TestDataControlEditor extends CommonEditor<IDataControlContext>
{
    @Override
    protected IDataControlContext init() throws EditorNotInitializedCorrectlyException
    {
        return initByFile(IDataControlContext.class);
    }

    @Override
    protected IDataControlContext initByFile(IDataControlContext context, IProject assemblyProject, IFile file,
        IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        // Passes the file's project rather than the file.
        return context.initialize(assemblyProject, file.getProject(), monitor);
    }

    @Override
    protected String getEditorId()
    {
        return "oracle.eclipse.tools.adf.dtrt.ui.tests.TestDataControlEditor";
    }

    @Override
    protected String getNavigationLocationName()
    {
        return "Test data controls";
    }

    @Override
    protected void addEditorPages(List<EditorPage<IDataControlContext>> editorPages)
    {
        // The order fixes the page indexes: page 0 has an outline view and page 1 has none, which
        // the host test relies on when it switches pages.
        editorPages.add(page("Data controls", true));
        editorPages.add(page("No outline", false));
    }

    /** A page listing the data controls, with or without a content outline. */
    private EditorPage<IDataControlContext> page(String id, boolean withOutlineView)
    {
        // The anonymous page captures id and withOutlineView, which feed the outline ids and the
        // dialog settings section name.
        return new EditorPage<IDataControlContext>(this, id, id)
        {
            @Override
            protected Image getPageImage()
            {
                return null;
            }

            @Override
            protected OutlineView<IDataControlContext> createOutlineView(FormToolkit toolkit)
            {
                // Returning null gives this page no outline view.
                if (!withOutlineView)
                    return null;
                // Kept in a local because inside the anonymous OutlineView, this refers to the
                // view, not the page.
                EditorPage<IDataControlContext> page = this;
                return new OutlineView<IDataControlContext>(this, toolkit)
                {
                    @Override
                    protected BaseOutline<IDataControlContext> createOutline()
                    {
                        // The OutlineView suffix keeps this outline's id apart from the block's
                        // outline on the same page.
                        return outline(page, "TestOutline." + id + ".OutlineView");
                    }
                };
            }

            @Override
            protected OutlineBlock<IDataControlContext> createOutlineBlock()
            {
                return new OutlineBlock<IDataControlContext>(this)
                {
                    @Override
                    protected BaseOutline<IDataControlContext> createOutline(EditorPage<IDataControlContext> editorPage)
                    {
                        return outline(editorPage, "TestOutline." + id);
                    }

                    @Override
                    public PageKey getPageKey(Object input)
                    {
                        // Each input gets its own key, and getPage returns null for every key, so
                        // no details page is supplied.
                        return new PageKey(input);
                    }

                    @Override
                    protected IDetailsPage getPage(PageKey key)
                    {
                        return null;
                    }
                };
            }

            @Override
            protected String getDialogSettingsSectionName()
            {
                // A section name per page, so the two pages keep separate dialog settings.
                return "TestDataControlEditor." + id;
            }

            @Override
            protected void applyEditorHelpContext(Control dialogArea)
            {
            }
        };
    }

    /**
     * Static helper used by both the outline view and the outline block; only the content provider
     * is overridden.
     */
    private static BaseOutline<IDataControlContext> outline(EditorPage<IDataControlContext> page, String id)
    {
        return new BaseOutline<IDataControlContext>(page, id)
        {
            @Override
            protected IContentProvider createContentProvider()
            {
                return new DataControlContentProvider();
            }
        };
    }

    @Override
    protected Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap()
    {
        return Collections.emptyMap();
    }
}
