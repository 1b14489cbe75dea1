/*
 * Runs a JFace wizard whose middle pages are rebuilt each time the user leaves the anchor page
 * pageBeforeContextPages. Those context pages are spliced into navigation, page lookup, page
 * counts and finish checks, between that anchor and pageAfterContextPages. Subclasses supply the
 * pages through doCreateWizardPages and the finish work through getWizardRunnable. The shared
 * model holds the context and collects every context page that implements ISummaryProvider.
 * performFinish runs the finish work in the container, can capture and show the save summary,
 * stores dialog settings and can schedule opening an editor on the first affected data control.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SaveSummaryDialog;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Base class for Data Control creation and wrapping wizards.
 *
 */
@SuppressWarnings("restriction")
public abstract class DataControlWizard extends Wizard
{
    /**
     * Summary with zero files and empty collections, shown by performFinish when the collector
     * recorded nothing so the summary dialog still opens.
     */
    private static final IOEPEExecutableContext.ISaveSummary EmptySaveSummary = new IOEPEExecutableContext.ISaveSummary()
    {
        public int getFileCount()
        {
            return 0;
        }

        public Collection<? extends IFile> getCreatedFiles()
        {
            return Collections.emptySet();
        }

        public Collection<? extends IFile> getDeletedFiles()
        {
            return Collections.emptySet();
        }

        public Collection<? extends IFile> getChangedFiles()
        {
            return Collections.emptySet();
        }
    };

    /** The model of the wizard. */
    protected DataControlWizardModel model;

    /** The wizard pages created by the wizard. */
    private List<? extends IWizardPage> contextPages;

    /** The anchor page that precedes the created wizard pages. */
    protected IWizardPage pageBeforeContextPages;

    /** The anchor page that follows the created wizard pages. */
    protected IWizardPage pageAfterContextPages;

    /**
     * @see Wizard#Wizard()
     */
    public DataControlWizard()
    {
        super();
        // The container run in performFinish reports its progress through the monitor this
        // enables.
        setNeedsProgressMonitor(true);
        setDefaultPageImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.dtrt.ui", //$NON-NLS-1$
            "icons/wizards/data-control-banner.png")); //$NON-NLS-1$
    }

    @Override
    public void dispose()
    {
        // Context pages are never passed to addPage, so super.dispose does not reach them and they
        // are disposed here.
        if (contextPages != null)
        {
            for (IWizardPage page : contextPages)
            {
                page.dispose();
            }
            contextPages.clear();
            contextPages = null;
        }
        // Disposing the model also disposes its context when the model was built to do so.
        if (model != null)
        {
            model.dispose();
            model = null;
        }
        super.dispose();
    }

    @Override
    public IWizardPage getNextPage(IWizardPage page)
    {
        // Leaving the anchor page rebuilds the context pages every time, so a back-then-next
        // replaces pages built for an earlier context. Old pages are disposed and summary
        // providers cleared first so the model keeps none of them.
        if (pageBeforeContextPages == page)
        {
            assert model.getContext() != null;
            model.clearSummaryProviders();
            if (contextPages != null)
            {
                for (IWizardPage p : contextPages)
                {
                    p.dispose();
                }
            }
            contextPages = doCreateWizardPages();
            for (IWizardPage p : contextPages)
            {
                p.setWizard(this);
                if (p instanceof ISummaryProvider)
                {
                    model.addSummaryProvider((ISummaryProvider) p);
                }
            }

            // An empty page list skips straight to the page after the context pages.
            return contextPages.isEmpty()? pageAfterContextPages : contextPages.get(0);
        }
        else if (contextPages != null)
        {
            // Example: with three context pages, index 2 is last and leads to
            // pageAfterContextPages, while index 0 leads to index 1. A page not in the list falls
            // back to the registered page order.
            int idx = contextPages.indexOf(page);
            if (idx >= 0)
            {
                return idx == contextPages.size()-1 ? pageAfterContextPages : contextPages.get(idx+1);
            }
        }
        return super.getNextPage(page);
    }

    /**
     * Creates the wizard pages that depend on the context.
     *
     * @return The wizard pages that should be used by the wizard.
     */
    protected abstract List<? extends IWizardPage> doCreateWizardPages();

    @Override
    public IWizardPage getPreviousPage(IWizardPage page)
    {
        if (contextPages != null)
        {
            int idx = contextPages.indexOf(page);
            if (idx >= 0)
            {
                // The first context page leads back to the anchor that created it.
                return idx == 0 ? pageBeforeContextPages : contextPages.get(idx-1);
            }
        }
        return super.getPreviousPage(page);
    }

    @Override
    public boolean canFinish()
    {
        // Until the anchor page has been left, contextPages is null and only the registered pages
        // decide.
        if (contextPages != null)
        {
            for (IWizardPage page : contextPages)
            {
                if (!page.isPageComplete())
                {
                    return false;
                }
            }
            return super.canFinish();
        }
        return super.canFinish();
    }

    @Override
    public int getPageCount()
    {
        // The count includes the context pages, which the base class does not know about.
        return super.getPageCount() + (contextPages == null? 0 : contextPages.size());
    }

    @Override
    public IWizardPage getPage(String name)
    {
        IWizardPage page = super.getPage(name);
        if (page == null && contextPages != null)
        {
            for (IWizardPage p : contextPages)
            {
                if (p.getName().equals(name))
                {
                    page = p;
                    break;
                }
            }
        }
        return page;
    }

    @Override
    public IWizardPage[] getPages()
    {
        IWizardPage[] pages = super.getPages();
        if (contextPages != null)
        {
            // Context pages are inserted right after the anchor. Example: registered A, B (the
            // anchor) and C with context pages X and Y give A, B, X, Y, C.
            IWizardPage[] pp = new IWizardPage[pages.length+contextPages.size()];
            int count = 0;
            for (IWizardPage p : pages)
            {
                pp[count++] = p;
                if (p.equals(pageBeforeContextPages))
                {
                    for (IWizardPage cp : contextPages)
                    {
                        pp[count++] = cp;
                    }
                }
            }
            pages = pp;
        }
        return pages;
    }

    @Override
    public boolean performFinish()
    {
        try
        {
            final SaveSummaryCollector summaryCollector;
            // A collector is made only when both flags are set. It listens only during the run and
            // is removed in the finally block, so a failing run does not leave it attached.
            if (model.isShowModifiedFilesButton() && model.isShowModifiedFiles())
            {
                summaryCollector = new SaveSummaryCollector();
                model.getContext().addListener(summaryCollector);
            }
            else
            {
                summaryCollector = null;
            }

            IRunnableWithProgress runnable = getWizardRunnable();
            try
            {
                // The runnable runs on the UI thread (fork false) and can be cancelled. Cancelling
                // surfaces as the InterruptedException caught below, and the wizard then stays
                // open.
                getContainer().run(false, true, runnable);
            }
            finally
            {
                if (summaryCollector != null)
                {
                    model.getContext().removeListener(summaryCollector);
                }
            }

            if (summaryCollector != null)
            {
                // Only the second element of the first collected entry is shown. Later saves
                // recorded during the run are not displayed.
                IOEPEExecutableContext.ISaveSummary summary = !summaryCollector.isEmpty()
                    ? summaryCollector.getSaveSummaries().get(0).getSecond()
                    : EmptySaveSummary;
                new SaveSummaryDialog(getShell(), summary).open();
            }

            // Settings are stored only after the runnable succeeded; on failure the method leaves
            // through the catch blocks first.
            updateDialogSettings();

            if (model.isShowDataControlManagerButton() && model.isShowDataControlManagerOnFinish())
            {
                // Reads the affected objects of the context's most recent command. Only the first
                // one is used, and only if it is an IDataControl with at least one accessible
                // declaration.
                if (model.getContext().getMostRecentCommand().getAffectedObjects().size() > 0)
                {
                    Object object = model.getContext().getMostRecentCommand().getAffectedObjects().get(0);

                    if (object instanceof IDataControl)
                    {
                        List<? extends IFileMarker> markers = model.getContext().getAccessibleDeclarations((IObject) object);

                        if (!markers.isEmpty())
                        {
                            final URI uri = ((IDataControl) object).getURI();
                            final IFileMarker fileMarker = markers.get(0);

                            // asyncExec queues the editor opening on the UI thread, so it happens
                            // after performFinish has returned.
                            getShell().getDisplay().asyncExec(new Runnable()
                            {
                                public void run()
                                {
                                    try
                                    {
                                        final String DataControlManagerID = "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager"; //$NON-NLS-1$
                                        IEditorPart editorPart = DTRTUIUtil.openEditor(fileMarker, DataControlManagerID);

                                        // The editor is matched by its simple class name. The data
                                        // control URI is selected only when the opened editor is
                                        // that class.
                                        if ("DataControlManager".equals(editorPart.getClass().getSimpleName())) //$NON-NLS-1$
                                        {
                                            editorPart.getSite().getSelectionProvider().setSelection(new StructuredSelection(uri));
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // Failures here are only logged because performFinish has
                                        // already returned true.
                                        DTRTUIBundle.log(e);
                                    }
                                }
                            });
                        }
                    }
                }
            }
            return true;
        }
        catch (InterruptedException e)
        {
            // ignore cancel
        }
        catch (Exception e)
        {
            // Any other failure is reported to the user and false is returned, so the wizard does
            // not close.
            DTRTUIUtil.handleError(getShell(), e);
        }
        return false;
    }

    /**
     * @return A wizard runnable that performs the finish operation.
     */
    protected abstract IRunnableWithProgress getWizardRunnable();

    /**
     * Loads dialog settings.
     */
    protected void loadDialogSettings()
    {
    }

    /**
     * Updates dialog settings according to state of wizard pages.
     */
    protected void updateDialogSettings()
    {
    }
}
