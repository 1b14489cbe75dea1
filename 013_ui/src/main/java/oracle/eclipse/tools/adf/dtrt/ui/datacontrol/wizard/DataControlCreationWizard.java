/*
 * Drives the data control wizard from the state in CreateDataControlWizardModel. init builds the
 * model from the selection, and addPages adds the fixed pages. For a new data control,
 * doCreateWizardPages adds the pages of the chosen type. Finishing first warns about conflicting
 * dirty editors. The runnable then creates the data control or updates its structure and saves the
 * context.
 */
package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The wizard that creates a data control, or updates the structure of an existing one, in a
 * project chosen by the user: source, details, the pages of the data control type, and summary.
 */
public class DataControlCreationWizard extends DataControlWizard implements INewWizard
{
    /**
     * Empty rather than null, so performFinish needs no null check.
     */
    private Map<? extends IEditorPart, ? extends IOEPEContext> editorContextMap = Collections.emptyMap();

    public DataControlCreationWizard()
    {
        setWindowTitle(Messages.dcWizardTitle);
    }

    /**
     * The dirty editors and their contexts; finishing warns about those whose files it writes too.
     */
    public void setEditorContextMap(Map<? extends IEditorPart, ? extends IOEPEContext> editorContextMap)
    {
        // A null map is kept as empty, which means no editor is checked for conflicts.
        this.editorContextMap = editorContextMap == null ? Collections.<IEditorPart, IOEPEContext>emptyMap() : editorContextMap;
    }

    private CreateDataControlWizardModel getModel()
    {
        return (CreateDataControlWizardModel) model;
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        // The workbench calls init before addPages, so the model exists before the pages that
        // share it.
        model = new CreateDataControlWizardModel();
        Object element = DTRTUIUtil.getFirstElement(selection);
        if (element instanceof IAdaptable)
        {
            // The adapter may give null, which leaves the model without a selected resource.
            getModel().setSelectedResource(((IAdaptable) element).getAdapter(IResource.class));
        }
    }

    @Override
    public void addPages()
    {
        addPage(new SourcePage(getModel()));
        // The details and summary pages are kept in the base class's fields before and after the
        // context pages.
        pageBeforeContextPages = new DetailsPage(getModel());
        addPage(pageBeforeContextPages);
        pageAfterContextPages = new SummaryPage(getModel());
        addPage(pageAfterContextPages);
    }

    @Override
    protected List<? extends IWizardPage> doCreateWizardPages()
    {
        // Updating a structure has no pages of the data control type.
        if (getModel().getWizardAction() == CreateDataControlWizardModel.WizardAction.CREATE && getModel().getCommandExecutor() != null)
        {
            return getModel().getCommandExecutor().createWizardPages();
        }
        return Collections.emptyList();
    }

    @Override
    public boolean performFinish()
    {
        // Finds the editors of the map whose context conflicts with the wizard's context.
        Map<IEditorPart, ?> conflicts = DTRTUIUtil.getConflictingEditors(getModel().getContext(), editorContextMap, null);
        if (!conflicts.isEmpty())
        {
            StringBuilder names = new StringBuilder();
            for (IEditorPart editor : conflicts.keySet())
            {
                // Each editor title goes on its own line of the message.
                names.append('\n').append(editor.getTitle());
            }
            if (!MessageDialog.openQuestion(getShell(), Messages.editorConflictTitle, Messages.editorConflictMessageNotDirty1
                + names + "\n\n" + Messages.editorConflictMessageNotDirty2)) //$NON-NLS-1$
            {
                // Declining keeps the wizard open and writes nothing.
                return false;
            }
        }
        return super.performFinish();
    }

    /**
     * Creates the data control or updates the structure (two units of work), then saves the context
     * (one unit).
     */
    @Override
    protected IRunnableWithProgress getWizardRunnable()
    {
        return new IRunnableWithProgress()
        {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
            {
                CreateDataControlWizardModel m = getModel();
                try
                {
                    // Three units in all: two for the create or update, one for the save.
                    ProgressMonitorUtil.beginTask(monitor, 3);
                    if (m.getWizardAction() == CreateDataControlWizardModel.WizardAction.UPDATE_STRUCTURE)
                    {
                        // The update builds a fresh update command from the chosen source.
                        m.getContext().setExecuteCommand(
                            m.getContext().createCommand(IUpdateStructureCommand.class).setStructureSource(m.getStructureSource()));
                        m.getContext().execute(ProgressMonitorUtil.submon(monitor, 2));
                    }
                    else
                    {
                        // The executor's command already carries the type, source and id that
                        // getCommandExecutor set.
                        m.getCommandExecutor().performFinish(ProgressMonitorUtil.submon(monitor, 2));
                    }
                    // The save runs after either action.
                    m.getContext().save(ProgressMonitorUtil.submon(monitor, 1));
                }
                catch (CoreException e)
                {
                    // run may only throw InvocationTargetException or InterruptedException, so the
                    // CoreException is wrapped.
                    throw new InvocationTargetException(e);
                }
            }
        };
    }
}
