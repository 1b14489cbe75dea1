package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.IDataModelPausibleOperation;

/**
 * This "helper" class wraps a data model, and provides some utilities for checking the validity of properties set on the model before retrieving them.  Class also provides utilities to execute operations.
 */
public class DataModelHelper
{
    // internal reference to a data model
    private IDataModel model;

    // constructor, passed a data model provider id
    public DataModelHelper (String providerID)
    {
        this(DataModelFactory.createDataModel(providerID));
    }

    // constructor, passed a data model provider
    public DataModelHelper (IDataModelProvider dataModelProvider)
    {
        this(DataModelFactory.createDataModel(dataModelProvider));
    }

    // constructor, passed a data model
    public DataModelHelper (IDataModel dataModel)
    {
        model = dataModel;
    }

    // get the internal data model
    public IDataModel getModel()
    {
        return model;
    }

    // convenience method to set a boolean property
    public void setBooleanProperty (String propertyName, boolean propertyValue)
    {
        setProperty (propertyName, Boolean.valueOf(propertyValue));
    }

    // convenience method to set a integer property
    public void setIntegerProperty(String propertyName, int propertyValue)
    {
        setProperty(propertyName, Integer.valueOf(propertyValue));
    }

    // set the value of a property on the data model, if a property with such a name exists
    public void setProperty (String propertyName, Object propertyValue)
    {
        // Names the model does not know are silently ignored.
        if (model.isProperty(propertyName))
        {
            model.setProperty(propertyName, propertyValue);
        }
    }

    // get the value of a property from the data model
    public Object getProperty (String propertyName)
    {
        Object v = null;
        // Null means either an unknown property or a property whose value is null.
        if (model.isProperty(propertyName))
        {
            v = model.getProperty(propertyName);
        }
        return v;
    }

    // run the operations for this helper's data model in a IWorkspaceRunnable
    public IStatus runOperations()
    {
        // A one-element array lets the local class pass its result back out.
        final IStatus[] status = new IStatus[1];

        // Everything is caught inside the runnable so that a failure becomes an ERROR status
        // instead of escaping workspace.run.
        class CatchThrowableWorkspaceRunnable implements IWorkspaceRunnable
        {
            public Throwable caught;

            public void run (IProgressMonitor monitor)
            {
                try
                {
                    // If the default operation is not pausible, the cast fails and is reported as
                    // an ERROR status like any other failure.
                    IDataModelPausibleOperation rootOperation = (IDataModelPausibleOperation)model.getDefaultOperation();
                    if (rootOperation != null)
                    {
                        status[0] = rootOperation.execute(monitor, null);
                    }
                }
                catch (Throwable t)
                {
                    caught = t;
                }
            }
        }

        CatchThrowableWorkspaceRunnable runnable = new CatchThrowableWorkspaceRunnable();
        try
        {
            // Runs as a single workspace operation so resource change events are batched until it
            // ends. No progress monitor is passed.
            ResourcesPlugin.getWorkspace().run(runnable, null);
        }
        catch (Throwable t)
        {
            runnable.caught = t;
        }
        // A caught failure replaces any status the operation returned.
        if (runnable.caught != null)
        {
            status[0] = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", runnable.caught.getLocalizedMessage(), runnable.caught);
        }
        // Null when the model has no default operation.
        return status[0];
    }
}
