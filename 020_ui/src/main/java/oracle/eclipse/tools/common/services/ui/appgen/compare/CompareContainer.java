/*
 * Minimal compare container for running compare operations without an editor or dialog around
 * them. run executes the runnable at once on the calling thread with a NullProgressMonitor,
 * ignoring fork and cancelable, while listener, menu and status methods do nothing and the
 * accessors return null. CompareInput installs an instance as the container of its
 * CompareConfiguration.
 */
package oracle.eclipse.tools.common.services.ui.appgen.compare;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.ICompareContainer;
import org.eclipse.compare.ICompareNavigator;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.compare.structuremergeviewer.ICompareInputChangeListener;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.services.IServiceLocator;

public class CompareContainer implements ICompareContainer 
{

    @Override
    public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
        throws InvocationTargetException, InterruptedException 
    {
        // Runs synchronously, so an InvocationTargetException or InterruptedException thrown by
        // the runnable goes straight to the caller.
        runnable.run(new NullProgressMonitor());
    }
    
    @Override
    public void addCompareInputChangeListener( ICompareInput input, ICompareInputChangeListener listener )
    {
    }
    @Override
    public void removeCompareInputChangeListener( ICompareInput input, ICompareInputChangeListener listener )
    {
    }
    @Override
    public void registerContextMenu( MenuManager menu, ISelectionProvider selectionProvider )
    { 
    }
    @Override
    public void setStatusMessage( String message )
    {
    }
    @Override
    public ICompareNavigator getNavigator()
    {
        // No navigator exists here; callers receive null.
        return null;
    }
    /**
     * The runnable is not executed at all here, unlike in run.
     */
    @Override
    public void runAsynchronously( IRunnableWithProgress runnable )
    {
    }
    @Override
    public IActionBars getActionBars()
    {
        return null;
    }
    @Override
    public IServiceLocator getServiceLocator()
    {
        return null;
    }
    @Override
    public IWorkbenchPart getWorkbenchPart()
    {
        return null;
    }

}
