/*
 * An editor action that opens a dialog for choosing the project's design-time locale.
 * setActiveEditor stores the editor and enables the action only when a localization context can be
 * built for the editor's document; that context is used only as a probe. run wraps the project's
 * current locale in an observable and builds a dialog advisor with a fresh localization context.
 * It then opens the dialog on the editor's shell. run depends on setActiveEditor having stored an
 * editor first.
 */
package oracle.eclipse.tools.webtier.ui.resource;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.common.services.document.IDisposable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.resource.internal.CurrentLocaleObservableValue;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceLocaleDialogCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * An Action for editing the locale 
 */
public class ResourceLocaleEditorAction implements IEditorActionDelegate
{
    /**
     * Set by setActiveEditor and read by run and the helpers. It may be null, in which case
     * getDocumentLocalizationContext returns null.
     */
    private IEditorPart _targetEditor;
    
    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.IEditorActionDelegate#setActiveEditor(org.eclipse.jface.action.IAction,
     *                   org.eclipse.ui.IEditorPart)
     */
    public void setActiveEditor(IAction action, IEditorPart targetEditor)
    {
        // remember the editor
        _targetEditor = targetEditor;
        
        // detemine if the action is enabled
        IDocumentLocalizationContext dlContext =
            getDocumentLocalizationContext();
        // Stays false unless the editor, its resource and its document all resolve to a
        // localization context.
        boolean enabled = false;
        if (dlContext != null)
        {
            enabled = true;
            // This context only decides enablement, so it is disposed at once when disposable; run
            // creates its own.
            if (dlContext instanceof IDisposable)
            {
                ((IDisposable) dlContext).dispose();
            }
        }
        
        // set enablement on the action
        action.setEnabled(enabled);
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.IEditorActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *                   org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection)
    {
        // do nothing
    }

    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action)
    {
        // Setting this value through the dialog stores it as the project's current locale through
        // the project's locale service.
        IObservableValue userModelObservable = new CurrentLocaleObservableValue(getProject());

        // Each run gets a new binding context and its own localization context, passed to the
        // advisor with the title, the read-only prompt and the locale observable.
        ResourceLocaleDialogCreationAdvisor dialogAdvisor =
            new ResourceLocaleDialogCreationAdvisor(new DataBindingContext(),
                Messages.ResourceLocaleDialog_Title,
                new ReadOnlyMessageObservable(Messages.ResourceLocaleDialog_Prompt),
                userModelObservable, getDocumentLocalizationContext());
        // The shell is looked up through the stored editor's site only when the dialog asks for
        // it.
        CustomEditDialog dialog = new CustomEditDialog(new IShellProvider()
        {
            public Shell getShell()
            {
                return _targetEditor.getEditorSite().getShell();
                    
            }
        }
        , dialogAdvisor);
        dialog.open();
    }
    
    /**
     * Goes from editor to IResource adapter to IDocument adapter, then to a context from the
     * factory, and returns null as soon as any step yields nothing. setActiveEditor treats null as
     * disabled.
     */
    private IDocumentLocalizationContext getDocumentLocalizationContext()
    {
        // we have to have a target editor
        if (_targetEditor == null)
        {
            return null;
        }

        // that editor must adapt to a resource
        IResource resource = _targetEditor.getAdapter(IResource.class);

        if (resource == null)
        {
            return null;
        }

        IDocument doc = resource.getAdapter(IDocument.class);

        if (doc == null)
        {
            return null;
        }

        WebtierDocumentServicesFactory factory=new WebtierDocumentServicesFactory();
        // A new factory is made on each call, and its adapter is cast to the requested interface.
        return (IDocumentLocalizationContext)factory.createAdapter(IDocumentLocalizationContext.class, doc);
        
    }
    
    /**
     * Requires _targetEditor to be set, because there is no null check here. Returns null when the
     * editor does not adapt to a resource.
     */
    private IProject getIProject()
    {
        IResource resource = _targetEditor.getAdapter(IResource.class);

        return ((resource == null) ? null : resource.getProject());
    }
    
    /**
     * Returns null when there is no resource or the project does not adapt to Project.
     */
    private Project getProject()
    {
        IProject iProject = getIProject();
        return iProject == null ? null : iProject.getAdapter(Project.class);
    }
    
}
