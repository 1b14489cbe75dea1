/*
 * Gives icons to variable groups whose label is one of six scope names, looked up in a map filled
 * once when the class loads. Only groups are handled: isFactoryFor for a value reference always
 * returns false, and its image method returns null. For a group, isFactoryFor checks the label
 * against the map keys, and getImageDescriptor returns the icon stored for that label.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.ui.internal.Activator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.context.IModelContext;

@SuppressWarnings("nls")
public class ScopedVariableGroupLabelProviderFactory implements IVariableLabelProviderFactory
{

    /**
     * Keys are the scope label strings from Messages; lookups must use exactly the same text,
     * since HashMap compares with equals.
     */
    private static Map<String, ImageDescriptor> SCOPED_VARIABLES = new HashMap<String, ImageDescriptor>();
    private static ImageDescriptor X_REQUEST_VAR_IMG_DESC        = null;
    private static ImageDescriptor X_APP_VAR_IMG_DESC            = null;
    private static ImageDescriptor X_VIEW_VAR_IMG_DESC           = null;
    private static ImageDescriptor X_BBEAN_VAR_IMG_DESC          = null;
    private static ImageDescriptor X_PAGEFLOW_VAR_IMG_DESC       = null;
    private static ImageDescriptor PAGE_VARIABLES_IMG_DESC       = null;

    /**
     * Each descriptor is fetched once at class load, and the six map entries are added here.
     */
    static
    {
        X_REQUEST_VAR_IMG_DESC = Activator.Images.X_REQUEST_VAR_ICON.getImageDescriptor();
        X_APP_VAR_IMG_DESC = Activator.Images.X_APP_VAR_ICON.getImageDescriptor();
        X_VIEW_VAR_IMG_DESC = Activator.Images.X_VIEW_VAR_ICON.getImageDescriptor();
        X_BBEAN_VAR_IMG_DESC = Activator.Images.X_BBEAN_VAR_ICON.getImageDescriptor();
        X_PAGEFLOW_VAR_IMG_DESC = Activator.Images.X_PAGEFLOW_VAR_ICON.getImageDescriptor();
        PAGE_VARIABLES_IMG_DESC = Activator.Images.PAGE_VARIABLES_ICON.getImageDescriptor();

        SCOPED_VARIABLES.put( Messages.applicationScope, X_APP_VAR_IMG_DESC );
        SCOPED_VARIABLES.put( Messages.backingBeanScope, X_BBEAN_VAR_IMG_DESC );
        // The none scope shares the page variables icon rather than having one of its own.
        SCOPED_VARIABLES.put( Messages.noneScope, PAGE_VARIABLES_IMG_DESC );
        SCOPED_VARIABLES.put( Messages.pageFlowScope, X_PAGEFLOW_VAR_IMG_DESC );
        SCOPED_VARIABLES.put( Messages.requestScope, X_REQUEST_VAR_IMG_DESC );
        SCOPED_VARIABLES.put( Messages.viewScope, X_VIEW_VAR_IMG_DESC );

    }

    @Override
    public boolean isFactoryFor( VariableGroup group )
    {
        // A group whose label matches no key, including one differing only in case, is not handled
        // by this factory.
        return SCOPED_VARIABLES.containsKey( group.getLabel() );
    }

    @Override
    public boolean isFactoryFor( ValueReference ref )
    {
        return false;
    }

    @Override
    public ImageDescriptor getImageDescriptor( VariableGroup group, IModelContext context )
    {
        // Returns null for a label outside the map, so it should be called only after isFactoryFor
        // returns true.
        return SCOPED_VARIABLES.get( group.getLabel() );
    }

    /**
     * Because isFactoryFor for value references returns false, this overload returns null.
     */
    @Override
    public ImageDescriptor getImageDescriptor( ValueReference ref , IModelContext context )
    {
        // should never get called upon
        return null;
    }

}
