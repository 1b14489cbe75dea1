/*
 * Tracks the variables known to one file for a palette tree and passes change notices on to the
 * listeners attached to it. Construction registers the model with the shared VariablesController
 * as that file's variable listener, and refresh forwards each controller event unchanged to every
 * attached listener. getVariables reads the file's variables from the controller, filtered by a
 * query matcher when one is set, and registers an inner data type listener for each variable's
 * type name so that type changes also reach the listeners as refresh events. dispose undoes both
 * registrations and clears the listeners.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IDataTypeChangeListener;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.application.common.services.variables.VariablesIterator;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;

@SuppressWarnings("unchecked")
public class VariablesModel implements IVariablesListener
{
    private final IFile _file;
    /**
     * Copy-on-write lets fireChangeEvent iterate while a listener adds or removes itself during
     * refresh.
     */
    private List<IVariablesListener> _listeners = new CopyOnWriteArrayList<IVariablesListener>();
    /**
     * Null means unfiltered; only the matcher constructors set it, after this(file) has already
     * registered with the controller.
     */
    private VariableQuery.QueryMatcher _matcher;
    /**
     * One shared instance is added under every type name, so dispose can drop them all with a
     * single removeAllChangeListeners call.
     */
    private IDataTypeChangeListener _myDataTypeListener;

    public VariablesModel(IFile file)
    {
        _file = file;

        // add a data type listener to this model (which acts as the variable listener
        // for the controller)
        _myDataTypeListener = new DataTypeListener();

        VariablesController controller = VariablesController.getInstance();
        // The controller keeps this model as a listener for the file until dispose removes it.
        controller.addListener(this, _file);
    }

    public VariablesModel(IFile file, VariableQuery.QueryMatcher matcher)
    {
        this(file);

        _matcher = matcher;
    }

    public VariablesModel(IFile file, IVariablesListener listener)
    {
        this(file);

        // A null listener fails the Assert in addListener, after the controller registration has
        // already happened.
        addListener(listener);
    }

    public VariablesModel(IFile file, IVariablesListener listener, VariableQuery.QueryMatcher matcher)
    {
        this(file, listener);

        _matcher = matcher;
    }

    protected final IFile getFile()
    {
        return _file;
    }

    public void addListener(IVariablesListener listener)
    {
        Assert.isNotNull(listener);

        // Duplicates are ignored, so each listener gets an event at most once per fire.
        if (!_listeners.contains(listener))
        {
            _listeners.add(listener);
        }
    }

    public void removeListener(IVariablesListener listener)
    {
        _listeners.remove(listener);
    }

    public void dispose()
    {
        // remove the data type listeners
        IDataTypeIntrospector introspector = getIntrospector();

        if (introspector != null)
        {
            // Skipped when no introspector is reachable, which also means none was added in
            // getVariables.
            introspector.removeAllChangeListeners(_myDataTypeListener);
        }

        VariablesController controller = VariablesController.getInstance();
        controller.removeListener(this, _file);

        // Events that arrive after dispose reach no listener.
        _listeners.clear();
    }

    /**
     * Subclasses may override this; the value is passed as the third argument of each iterator
     * call in getVariables.
     */
    protected boolean listenForVariableCacheUpdates()
    {
        return true;
    }

    /**
     * @return the variables known to this file.
     */
    public final List<Variable> getVariables()
    {
        List<Variable> vars = new ArrayList<Variable>();

        VariablesController controller = VariablesController.getInstance();
        VariablesIterator varIter = null;
        
        //check matcher we have
        if (_matcher == null)
        {
            // With no matcher, null is passed as the filter argument.
            varIter = controller.iterator(_file, true, listenForVariableCacheUpdates(), null);
        }
        else
        {
            varIter = controller.iterator(_file, true, listenForVariableCacheUpdates(), _matcher);
        }
        // A null iterator gives an empty list, never null.
        if (varIter != null)
        {
            while (varIter.hasNext())
            {
                Variable var = varIter.next();
                vars.add(var);
                // This runs for each returned variable on every call, so types of newly seen
                // variables start producing refresh events.
                addDataTypeListener(var);
            }
        }
        return vars;
    }

    private void addDataTypeListener(Variable var)
    {
        DataType type = var.getType();
        // Untyped variables get no data type listener.
        if (type != null)
        {
            String typeName = type.getName();

            IDataTypeIntrospector introspector = getIntrospector();
            if (introspector != null)
            {
                introspector.addChangeListener(_myDataTypeListener, typeName);
            }
        }
    }

    private IDataTypeIntrospector getIntrospector()
    {
        // Returns null when the project has no Project adapter or no IDatatypeProvider service;
        // callers skip the listener work then.
        Project project = _file.getProject().getAdapter(Project.class);
        if (project != null)
        {
            IDatatypeProvider appService = project.getAppService(IDatatypeProvider.class);
            if (appService != null)
            {
                return appService.getIntrospector();
            }
        }

        return null;
    }

    /**
     * Called when the tree model needs to be refreshed sometime after VariablesModel has been
     * constructed
     * 
     * @param event
     *            IVariablesListener.VariableChangeEvent
     */
    public void refresh(VariableChangeEvent event)
    {
        // Called by the controller and forwarded unchanged.
        fireChangeEvent(event);
    }

    private void fireChangeEvent(VariableChangeEvent event)
    {
        for (IVariablesListener listener : _listeners)
        {
            listener.refresh(event);
        }
    }

    /**
     * Converts any data type change into a variable refresh event so the tree relabels variable
     * attributes.
     */
    private class DataTypeListener implements IDataTypeChangeListener
    {
        public void typeChanged(DataTypeChangeEvent event)
        {
            // tell the tree to refresh variable attributes labels
            fireChangeEvent(new VariableChangeEvent(VariablesModel.this, _file.getProject(),
                    VariableChangeEvent.PersistentCache, VariableChangeEvent.VariableChange, null));
        }
    }
}
