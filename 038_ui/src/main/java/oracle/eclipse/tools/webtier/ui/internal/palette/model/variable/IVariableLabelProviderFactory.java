package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Factory for Variable label providers. This acts just like a <code>VariableLabelProvider</code>
 * internal to the Variables service. However, in this case we are supporting a Palette's
 * view of the variable element data and thus it includes its own VariableGroup label provider.
 * <p/>
 * Implementors of this interface are called upon for label and image description if
 * they respond true to the isFactoryFor() method for the specific element on which 
 * they are called.
 * 
 */
public interface IVariableLabelProviderFactory{
	/**
	 * Determines whether the factory instance will handle the specified element.
	 * <p/>
	 * Specified elements that aren't of type <code>VariableGroup</code> will typically
	 * return <code>false</code> or perhaps just test for <code>null</code>.
	 * 
	 * @param element
	 * @return <code>true</code> if the elementType is handled.
	 */
	public boolean isFactoryFor(VariableGroup element);
	
	/**
	 * Determines whether the factory instance will handle the specified element.
	 * <p>
	 * Specified elements that aren't of type <code>ValueReference</code> will typically
	 * return <code>false</code> or perhaps just test for <code>null</code>.
	 * 
	 * @param element
	 * @return <code>true</code> if the elementType is handled.
	 */	
	public boolean isFactoryFor(ValueReference element);
	

	/**
	 * Gets the image descriptor for the VariableGroup element if the factory 
	 * elects to serve it.
	 * 
	 * @param element  the element for which an image descriptor needs to be specifed.
	 * @param cmpContext the context which may be used to print info if desired.
	 * @return the ImageDescriptor for the element or <code>null</code> if
	 *         no image has been registered
	 */
	public default ImageDescriptor getImageDescriptor(VariableGroup element, IModelContext cmpContext)
	{
		return null;
	}

	/**
	 * Gets the image descriptor for the specified element if the factory elects to serve it.
	 * 
	 * @param element  the element for which an image descriptor needs to be specifed.
	 * @param cmpContext the context which may be used to print info if desired.
	 * @return the ImageDescriptor for the element or <code>null</code> if
	 *         no image has been registered
	 */
	public ImageDescriptor getImageDescriptor(ValueReference element, IModelContext cmpContext);
}
