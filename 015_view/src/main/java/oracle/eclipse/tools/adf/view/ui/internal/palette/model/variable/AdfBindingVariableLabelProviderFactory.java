package oracle.eclipse.tools.adf.view.ui.internal.palette.model.variable;

import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ILabeledMember;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.swt.graphics.Image;

/**
 * This class is responsible to provide the image 
 * for {@link BindingsVariable bindings variable}
 */
public class AdfBindingVariableLabelProviderFactory implements
		IVariableLabelProviderFactory {
	
	private static ImageDescriptor BINDING_IMG_DESC = null;
	private static ImageDescriptor FOLDER_IMG_DESC = null;
	

	static {
		// The descriptors are resolved once, when the class loads, and shared by every instance,
		// so the image registry must be ready before this factory is first touched.
		BINDING_IMG_DESC = Activator.Images.DATACONTROL_BINDING_CONTEXT.getImageDescriptor();
		FOLDER_IMG_DESC = CommonImages.DESC_OBJECT_FOLDER;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory#isFactoryFor(oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariableGroup)
	 */
	@Override
	public boolean isFactoryFor(VariableGroup group) {
		// A group qualifies as soon as any one of its references wraps a bindings variable; an
		// empty group yields false.
		for (ValueReference ref: group.getValueReferences()) {
			if (ref.getVariable() instanceof BindingsVariable) {
				return true;
			}
		}
		return false;

	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory#isFactoryFor(oracle.eclipse.tools.application.common.services.variables.ValueReference)
	 */
	@Override
	public boolean isFactoryFor(ValueReference ref) {
		return ref.getVariable() instanceof BindingsVariable;
	}

	@Override
	public ImageDescriptor getImageDescriptor(VariableGroup group,
			IModelContext context) {
		// Every bindings group gets the same icon, whatever the context.
		return BINDING_IMG_DESC;
	}

	@Override
	public ImageDescriptor getImageDescriptor(ValueReference ref,
			IModelContext context) {
		/* if leaf falls under binding object which could be null */
		if (ref.getField(context) == null &&
				ref.getVariable() instanceof BindingsVariable) {
			return FOLDER_IMG_DESC;
		} else {
			// May return null when the field carries no label image.
			return getImageDescriptorFromInsights(ref, context);
		}	
	}
	
	/**
	 * This method gets a proposal based image for a {@link ValueReference value reference}
	 * 
	 * @param valRef the value reference that `may` have a corresponding insights field
	 * @param context this is a modal context that backed the variables
	 * @return the {@link ImageDescriptor image descriptor}
	 */
	private ImageDescriptor getImageDescriptorFromInsights(ValueReference valRef, IModelContext context)  {
		DataType.Field field = valRef.getField(context);
		// Only labeled members can supply an image; any other field, including null, gives no
		// descriptor.
		if (field instanceof ILabeledMember) {
			// The cast assumes the member's image is an SWT Image; anything else throws
			// ClassCastException here.
			Image image = (Image) ((ILabeledMember) field).getImage();
			return ImageDescriptor.createFromImage(image);
		} else {
			return null;
		}
	}
}
