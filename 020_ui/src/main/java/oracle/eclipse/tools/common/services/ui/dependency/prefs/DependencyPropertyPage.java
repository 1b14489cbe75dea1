/*
 * Lets a single project override the workspace dependency settings, reusing the inherited
 * preference page's widgets and actions. The workbench hands the page its element through
 * setElement, which stores the project. Later the project drives three things: which technology
 * extensions are listed, which preferences are read, and which project the refresh operation
 * rebuilds. A workspace flag that allows or forbids project-specific settings is checked in two
 * places. It can switch off the disable button and the page's actions, and a link opens the
 * workspace page so the user can change that flag.
 */
package oracle.eclipse.tools.common.services.ui.dependency.prefs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.services.transaction.ITransactionContext;
import oracle.eclipse.tools.common.services.transaction.TransactionService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class DependencyPropertyPage extends DependencyPreferencePage implements IWorkbenchPropertyPage
{
    /**
     * Read by getTechExtensions, getRefreshRunnable and getPreferences, all of which dereference
     * it, so setElement must supply a project before any of them runs.
     */
    private IProject project;

    public IAdaptable getElement()
    {
        return project;
    }

    /**
     * Anything that is not already an IProject is adapted, so the element itself must be non-null.
     */
    public void setElement( final IAdaptable element )
    {
        if (element instanceof IProject)
        {
            project = (IProject) element;
        }
        else
        {
            project = element.getAdapter(IProject.class);
        }
    }

    @Override
    protected boolean isDisableBeforeOverride()
    {
        return false;
    }
    
    @Override
    protected void updateWidgets()
    {
        super.updateWidgets();
        // Runs after the inherited update so that the workspace ban on project-specific settings
        // takes precedence over whatever state the superclass gave the button; the null check
        // covers the case where no button has been created.
        Preferences prefs = Activator.getDefault().getPreferences();
        if (!prefs.isProjectSpecificSettingAllowed() && getDisableButton() != null)
        {
            getDisableButton().setEnabled(false);
        }
    }

    @Override
    protected List<ITechnologyExtensionIdentifier> getTechExtensions()
    {
        // The project's Project adapter supplies the set of technology extensions shown on the
        // page.
        Project prj = project.getAdapter(Project.class);
        Set<ITechnologyExtension> techExtensions = prj.getTechnologyExtensions();
        List<ITechnologyExtensionIdentifier> techExtIds = new ArrayList<ITechnologyExtensionIdentifier>(
                techExtensions.size());

        // transform for sorting
        for (ITechnologyExtension ite : techExtensions)
        {
            techExtIds.add(ite.getTechnologyExtensionIdentifier());
        }

        // Sorts ascending by priority, so identifiers with priorities 5, 1 and 3 come out as 1, 3,
        // 5; ties compare as 0 and keep their order from the set's iteration, because
        // Collections.sort is stable.
        Collections.sort(techExtIds, new Comparator<ITechnologyExtensionIdentifier>()
        {
            @Override
            public int compare(final ITechnologyExtensionIdentifier o1,
                    final ITechnologyExtensionIdentifier o2)
            {
                if (o1.getPriority() > o2.getPriority())
                {
                    return 1;
                }
                else if (o1.getPriority() < o2.getPriority())
                {
                    return -1;
                }
                return 0;
            }
        });

        return techExtIds;
    }

    @Override
    protected void addOverride( Composite techExtGroup )
    {
        // An empty label takes a cell ahead of the link, and the link is placed at the end of its
        // own cell.
        Label label = new Label(techExtGroup, SWT.NONE);
        label.setLayoutData(new GridData());
        Link configLink = new Link(techExtGroup, SWT.NONE);
        GridData layout = new GridData(GridData.HORIZONTAL_ALIGN_END);
        configLink.setLayoutData(layout);
        configLink
                .setText("<A>" + Messages.DependencyPropertyPage_WorkspaceSettingsLinkText + "</A>"); //$NON-NLS-1$//$NON-NLS-2$

        // Both selection callbacks route to doLinkActivated. Once the dialog closes, updateWidgets
        // runs again because the workspace flag may have changed there.
        configLink.addSelectionListener(new SelectionListener()
        {
            public void doLinkActivated( final Link e )
            {
                String prefPageID = getPreferencePageID();

                PreferenceDialog pref = PreferencesUtil.createPreferenceDialogOn(
                        DependencyPropertyPage.this.getShell(), prefPageID, null, null);
                pref.open();
                updateWidgets();
            }

            private String getPreferencePageID()
            {
                // Must match the id under which the workspace dependency preference page is
                // registered, or the dialog cannot find that page.
                return "DependencyPreferencePage"; //$NON-NLS-1$
            }

            public void widgetDefaultSelected( final SelectionEvent e )
            {
                doLinkActivated((Link) e.widget);
            }

            public void widgetSelected( final SelectionEvent e )
            {
                doLinkActivated((Link) e.widget);
            }
        });
    }
    
    @Override
    protected boolean shouldEnableActions()
    {
        // Actions are enabled only when the superclass allows them and the workspace also permits
        // project-specific settings.
        if (super.shouldEnableActions() && 
            Activator.getDefault().getPreferences().isProjectSpecificSettingAllowed())
        {
            return true;
        }
        
        return false;
    }
    
    @Override
    protected IRunnableWithProgress getRefreshRunnable()
    {
        return new IRunnableWithProgress()
        {
            @Override
            public void run( final IProgressMonitor monitor ) throws InvocationTargetException,
                    InterruptedException
            {
                // A fresh transaction is created for each run. The finally block commits it even
                // if the refresh throws, and the exception still propagates to the caller.
                ITransactionContext context = TransactionService.getInstance().createTransaction();
                try
                {
                    DependencyModelManager.getInstance().refresh(project, monitor, context);
                }
                finally
                {
                    TransactionService.getInstance().commit(context, monitor);
                }
            }
        };
    }
    
    @Override
    protected Preferences getPreferences()
    {
        // Project-scoped preferences are obtained through the workspace preferences object for the
        // stored project.
        Preferences wsPrefs = Activator.getDefault().getPreferences();
        return wsPrefs.getProjectPreferences(project);
    }
}
