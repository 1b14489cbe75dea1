/*
 * Outline tree for the page definition editor that converts selections between model objects and
 * tree elements and, when the context supports debugging, manages binding breakpoints.
 * createActions builds the two toggle actions and registers a breakpoint listener and a debug
 * event listener with the DebugPlugin. renderTreeMenu adds those actions for binding objects. A
 * toggle looks up an existing BindingBreakpoint by file, object id and before/after flag, then
 * removes it, re-enables it or creates one of the matching kind. Breakpoint changes update the
 * affected tree element, and resume, suspend or terminate events refresh the whole tree. dispose
 * unregisters both listeners.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.pagedef.BindingBreakpoint;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.provider.PageDefinitionContextLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.PageDefinitionEditorContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.progress.UIJob;

class PageDefinitionOutline extends oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline<IPageDefinitionContext>
{
    // breakpoint actions and listeners
    private IAction toggleBreakpointBeforeAction;
    private IAction toggleBreakpointAfterAction;
    /**
     * Registered with the breakpoint manager by createBreakpointListener. Both listener fields
     * stay null when debugging is unsupported, and they are null again after dispose.
     */
    private IBreakpointListener breakpointListener;
    private IDebugEventSetListener debugEventListener;

    public PageDefinitionOutline(EditorPage<IPageDefinitionContext> editorPage, String pageLabel)
    {
        super(editorPage, pageLabel);
    }

    @Override
    public void dispose()
    {
        // Removing both listeners stops the debug platform from calling back into a disposed
        // outline.
        if (breakpointListener != null)
        {
            IBreakpointManager mgr = DebugPlugin.getDefault().getBreakpointManager();
            mgr.removeBreakpointListener(breakpointListener);
            breakpointListener = null;
        }
        if (debugEventListener != null)
        {
            DebugPlugin.getDefault().removeDebugEventListener(debugEventListener);
            debugEventListener = null;
        }
        toggleBreakpointAfterAction = null;
        toggleBreakpointBeforeAction = null;
        super.dispose();
    }

    @Override
    protected IContentProvider createContentProvider()
    {
        return new PageDefinitionEditorContentProvider();
    }

    @Override
    protected IBaseLabelProvider createLabelProvider()
    {
        return new PageDefinitionContextLabelProvider(getContext());
    }

    @Override
    protected List<? extends ITypedDescribable> computeCreatableTypes(Object selectedObject)
    {
        // Only page definition objects can create types; a null or other selection gets an empty
        // list.
        return selectedObject instanceof IPageDefinitionObject
            ? getContext().getCreatableTypes((IPageDefinitionObject) selectedObject) : Collections.<ITypedDescribable>emptyList();
    }

    @Override
    protected ISelection toTreeSelection(TreeViewer treeViewer, ISelection selection)
    {
        // Converts the first model object in the selection to its tree element. If nothing maps,
        // the result is an empty selection.
        Object selectedObject = DTRTUIUtil.getFirstElement(selection);
        if (selectedObject != null)
        {
            PageDefinitionEditorContentProvider contentProvider =
                (PageDefinitionEditorContentProvider) treeViewer.getContentProvider();
            Object element = PageDefinitionEditorContentProvider.fromObjectToTreeElement(contentProvider, selectedObject);
            if (element != null)
                return new StructuredSelection(element);
        }
        return StructuredSelection.EMPTY;
    }

    @Override
    protected ISelection fromTreeSelection(TreeViewer treeViewer, ISelection rawSelection)
    {
        // The reverse of toTreeSelection: converts the first tree element back to its model
        // object, or returns an empty selection.
        Object selectedElement = DTRTUIUtil.getFirstElement(rawSelection);
        if (selectedElement != null)
        {
            PageDefinitionEditorContentProvider contentProvider =
                (PageDefinitionEditorContentProvider) treeViewer.getContentProvider();
            Object object = PageDefinitionEditorContentProvider.fromTreeElementToObject(contentProvider, selectedElement);
            if (object != null)
                return new StructuredSelection(object);
        }
        return StructuredSelection.EMPTY;
    }

    @Override
    protected void createActions()
    {
        super.createActions();
        // The actions and listeners exist only with debug support; renderTreeMenu checks the same
        // flag before touching the action fields, which are otherwise null.
        if (getContext().isDebugSupported())
        {
            toggleBreakpointBeforeAction = new Action(Messages.breakpointBefore)
            {
                @Override
                public void run()
                {
                    handleToggleBreakpoint(true);
                }
            };
            toggleBreakpointBeforeAction
                .setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.BREAKPOINT_BEFORE));
            toggleBreakpointAfterAction = new Action(Messages.breakpointAfter)
            {
                @Override
                public void run()
                {
                    handleToggleBreakpoint(false);
                }
            };
            toggleBreakpointAfterAction.setImageDescriptor(DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.BREAKPOINT_AFTER));

            createBreakpointListener();
        }
    }

    @Override
    protected void renderTreeMenu(Menu menu)
    {
        super.renderTreeMenu(menu);
        if (getContext().isDebugSupported())
        {
            Object selectedObject = DTRTUIUtil.getFirstElement(getSelection());
            if (DTRTObjectUtil.isBindingObject(selectedObject))
            {
                // A separator is added only after existing items, so the menu never starts with
                // one.
                if (menu.getItemCount() > 0)
                {
                    new MenuItem(menu, SWT.SEPARATOR);
                }
                String className = selectedObject.getClass().getName();
                // Binding objects whose class name contains ".ICtrlHierImpl" still show both
                // actions, but disabled.
                boolean actionEnabled = !(className.indexOf(".ICtrlHierImpl") >=0);
                toggleBreakpointBeforeAction.setEnabled(actionEnabled);
                toggleBreakpointAfterAction.setEnabled(actionEnabled);
                DTRTUIUtil.renderAction(menu, toggleBreakpointBeforeAction);
                DTRTUIUtil.renderAction(menu, toggleBreakpointAfterAction);
            }
        }
    }

    private void handleToggleBreakpoint(boolean beforeBreakpoint)
    {
        // The toggle has three outcomes. An enabled breakpoint is removed. A disabled one goes to
        // createBreakPoint, which re-enables it. With no breakpoint, a new one is created.
        Object selectedObject = DTRTUIUtil.getFirstElement(getSelection());
        if (selectedObject instanceof IObject)
        {
            IObject object = (IObject) selectedObject;
            IPageDefinitionContext context = getContext();
            IFile file = context.getAccessibleFile(object);
            String id = object.getId();

            // Before and after breakpoints are separate: the same id can have one of each, chosen
            // by the flag.
            BindingBreakpoint breakpoint = AdfDebugModel.findBidningBreakpoint(file, id, beforeBreakpoint);
            if (breakpoint != null)
            {
                try
                {
                    if (breakpoint.isEnabled())
                    {
                        removeBreakpoint(object, beforeBreakpoint);
                    }
                    else
                    {
                        createBreakPoint(object, beforeBreakpoint);
                    }
                }
                catch (Exception e1)
                {
                }
            }
            else
            {
                createBreakPoint(object, beforeBreakpoint);
            }
        }
    }

    private void removeBreakpoint(IObject object, boolean breakBefore)
    {
        // Removal and creation locate the file through the context's page definition file, while
        // the lookup in handleToggleBreakpoint asks the context for the object's own accessible
        // file.
        IFile file = DTRTUIUtil.getAccessiblePageDefinitionFile(getContext());
        String id = object.getId();

        try
        {
            AdfDebugModel.removeDCBindingBreakpoint(file, id, breakBefore);
        }
        catch (CoreException e)
        {
            e.printStackTrace();
        }
    }

    private void createBreakPoint(IObject object, boolean breakBefore)
    {
        IFile file = DTRTUIUtil.getAccessiblePageDefinitionFile(getContext());

        String id = object.getId();
        try
        {
            // An existing breakpoint is re-enabled rather than duplicated.
            IBreakpoint breakpoint = AdfDebugModel.findBidningBreakpoint(file, id, breakBefore);
            if (breakpoint != null)
            {
                breakpoint.setEnabled(true);
            }
            else
            {
                // the breakpoint kind is chosen from the implementation class name
                String className = object.getClass().getName();

                // The first match picks the breakpoint kind. A class name containing
                // ".ICtrlActionImpl" gets an action binding breakpoint. An iterator binding child
                // that matches none of the class name checks gets an iterator breakpoint. Anything
                // else falls through to a value binding breakpoint.
                if (className.indexOf(".ICtrlMethodActionImpl") > 0)
                {
                    AdfDebugModel.createMethodBindingBreakpoint(file, id, breakBefore);
                }
                else if (className.indexOf(".ICtrlActionImpl") > 0)
                {
                    AdfDebugModel.createActionBindingBreakpoint(file, id, breakBefore);
                }
                else if (className.indexOf(".DTTaskFlowBindingImpl") > 0)
                {
                    AdfDebugModel.createTaskflowExecutableBreakpoint(file, id, breakBefore);
                }
                else if (object instanceof IPageDefinitionChild
                    && IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.appliesTo((IPageDefinitionChild) object))
                {
                    AdfDebugModel.createIteratorBreakpoint(file, id, breakBefore);
                }
                else
                {
                    AdfDebugModel.createValueBindingBreakpoint(file, id, breakBefore);
                }
            }
        }
        catch (CoreException e)
        {
            e.printStackTrace();
        }
    }

    private void createBreakpointListener()
    {
        // Each outline registers its listeners once; calling this again without dispose would add
        // a second pair of listeners.
        assert breakpointListener == null;
        assert debugEventListener == null;
        IBreakpointManager mgr = DebugPlugin.getDefault().getBreakpointManager();
        breakpointListener = new IBreakpointListener()
        {
            @Override
            public void breakpointAdded(IBreakpoint breakpoint)
            {
                // Additions, removals and changes all go through the same element update.
                refreshTreeViewer(breakpoint);
            }

            @Override
            public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta)
            {
                refreshTreeViewer(breakpoint);
            }

            @Override
            public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta)
            {
                refreshTreeViewer(breakpoint);
            }

            private void refreshTreeViewer(IBreakpoint breakpoint)
            {
                // Only binding breakpoints with a String id that matches a binding object in the
                // current page definition cause an update; other breakpoints are ignored.
                if (breakpoint instanceof BindingBreakpoint)
                {
                    Object id = ((BindingBreakpoint) breakpoint).getId();
                    if (id instanceof String)
                    {
                        IObject object =
                            DTRTObjectUtil.find(DTRTObjectUtil.getBindingObjects(getContext().getPageDefinition()), (String)id);
                        if (object != null)
                        {
                            final Object[] elements = new Object[] { object };
                            // Breakpoint callbacks can arrive off the UI thread, so the tree
                            // update is posted asynchronously to the display thread.
                            Display.getDefault().asyncExec(
                                new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        update(elements);
                                    }
                                });
                        }
                    }
                }
            }
        };

        // From here on the outline receives notifications for every breakpoint in the workspace,
        // not only those in this file.
        mgr.addBreakpointListener(breakpointListener);

        // Debug Listener
        debugEventListener = new IDebugEventSetListener()
        {
            @Override
            public void handleDebugEvents(DebugEvent[] events)
            {
                // Only the first event in each set is inspected. A set that starts with another
                // kind triggers no refresh, even if later events are resume, suspend or terminate.
                if (events.length > 0)
                {
                    if (events[0].getKind() == DebugEvent.RESUME
                        || events[0].getKind() == DebugEvent.TERMINATE
                        || events[0].getKind() == DebugEvent.SUSPEND)
                    {
                        // A UIJob runs refresh on the UI thread. Job.schedule takes its delay in
                        // milliseconds, so the refresh starts about 500 ms later.
                        UIJob refreshJob = new UIJob("Refresh")
                        {
                            @Override
                            public IStatus runInUIThread(IProgressMonitor monitor)
                            {
                                refresh();
                                return Status.OK_STATUS;
                            }
                        };
                        // refresh after a short delay
                        refreshJob.schedule(500);
                    }
                }
            }
        };
        // Debug events from every launch now reach this outline until dispose removes the
        // listener.
        DebugPlugin.getDefault().addDebugEventListener(debugEventListener);
    }
}
