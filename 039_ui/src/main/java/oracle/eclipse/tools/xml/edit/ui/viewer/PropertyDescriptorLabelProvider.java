/*
 * Supplies text, icons and colours for property fields. getText builds the display name plus a
 * terminator, and appends a required marker when the descriptor's feature is an EAttribute with a
 * lower bound above zero. getImage uses the same lower-bound rule to choose between the required
 * and plain attribute icons. Both colour methods return null on every path, so FieldComposite's
 * colour step leaves its controls as they are.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * PropertyDescriptorLabelProvider uses the underlying
 * IPropertyDescriptor or IFormsPropertyDescriptor
 * to obtain the human readable name of the property.
 * It also computes the required/optional status of the field.
 */
public class PropertyDescriptorLabelProvider extends BaseLabelProvider 
                                             implements ILabelProvider, 
                                                        IColorProvider {

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(Object element) {
        if (element instanceof EAttribute) {
            EAttribute attribute = (EAttribute) element;

            // A lower bound of 1, as for a mandatory attribute, selects the required icon; a lower
            // bound of 0 falls through to the plain icon.
            if (attribute.getLowerBound() > 0) {
                return Activator.Images.REQUIRED_ATTRIBUTE.getImage();
            }

            return Activator.Images.ATTRIBUTE.getImage();
        }
        
        // Elements that are not attributes get no image.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(Object element) {
        // The forms descriptor is checked first, so a descriptor that implements both interfaces
        // gets the branch that can add the required marker.
        if (element instanceof IFormsPropertyDescriptor) {
            IFormsPropertyDescriptor fpd =  (IFormsPropertyDescriptor) element;
            StringBuilder label = new StringBuilder(fpd.getDisplayName());
            label.append(Messages.LabelTerminator);

            // getFeature is called with null instead of an EObject, so the marker depends only on
            // the feature returned for no instance.
            Object feature = fpd.getFeature(null);

            if (feature instanceof EAttribute &&
                ((EAttribute) feature).getLowerBound() > 0) {

                // For example, a feature with lower bound 1 yields the display name, then
                // LabelTerminator, then RequiredAttributeMarker.
                label.append(Messages.RequiredAttributeMarker);
            }

            return label.toString();
        }
        
        if (element instanceof IPropertyDescriptor) {
            IPropertyDescriptor ipd = (IPropertyDescriptor) element;
            
            // String.valueOf turns a null display name into "null" instead of throwing.
            StringBuilder label = 
                new StringBuilder(String.valueOf(ipd.getDisplayName())).
                append(Messages.LabelTerminator);
           
            return label.toString();
        }
        
        // Any other element gets null text.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IColorProvider#getBackground(java.lang.Object)
     */
    @Override
    public Color getBackground(Object element) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.IColorProvider#getForeground(java.lang.Object)
     */
    @Override
    public Color getForeground(Object element) {

        if (element instanceof EStructuralFeature.Setting) {
            EStructuralFeature.Setting setting = (EStructuralFeature.Setting) element;
            
            // An unset setting returns null early. A set one also reaches the final null, so no
            // foreground colour is ever given.
            if (!setting.isSet()) {
                return null;
            }
        }
        
        return null;
    }

}
