/*
 * Supplies the JSF variable-group icon for any variable group that holds at least one reference to
 * a FacesExternalVariable. It claims no single value reference and returns no image for one. The
 * image descriptor is read once, in the static initializer, when the class loads.
 */
package oracle.eclipse.tools.webtier.jsf.ui.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.webtier.jsf.variable.FacesExternalVariable;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.context.IModelContext;

public class JsfVariableLabelProviderFactory   implements IVariableLabelProviderFactory
{  
    private static ImageDescriptor JSF_VARIABLE_GROUP_IMG_DESC = null;

    static
    {
        JSF_VARIABLE_GROUP_IMG_DESC = Activator.Images.JSF_VARIABLE_GROUP.getImageDescriptor();
    }

    @Override
    public boolean isFactoryFor(VariableGroup group)
    {
        // The loop returns at the first faces external variable, and an empty group yields false.
        // Every element is cast to ValueReference, so a group must hold only those.
        for (Object element : group.getValueReferences())
        {
            ValueReference ref = (ValueReference) element;
            if (ref.getVariable() instanceof FacesExternalVariable)
                return true;
        }

        return false;
    }

    @Override
    public boolean isFactoryFor(ValueReference ref)
    {

        return false;
    }
    

    @Override
    public ImageDescriptor getImageDescriptor(VariableGroup group, IModelContext context)
    {
        return JSF_VARIABLE_GROUP_IMG_DESC;
    }

    @Override
    public ImageDescriptor getImageDescriptor(ValueReference ref, IModelContext context)
    {
        return null;
    }
}
