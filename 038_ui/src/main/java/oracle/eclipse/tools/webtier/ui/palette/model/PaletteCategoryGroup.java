/*
 * A value object for a group of palette drawers that holds a label, a fixed priority and an
 * optional icon. Two groups are equal when both label and priority match, and the icon is ignored.
 * hashCode combines the same two fields, so equal groups always hash alike.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class represents a group of drawers in the palette.
 *
 */
public class PaletteCategoryGroup
{
    private String _label;
    private final int _priority;
    private ImageDescriptor _icon;
    
    public PaletteCategoryGroup(
        final String label,
        final int priority,
        final ImageDescriptor icon )
    {
        _label = label;
        _icon = icon;
        _priority = priority;
    }

    @Override
    public boolean equals( final Object source )
    {
        if(source instanceof PaletteCategoryGroup )
        {
            String label = ((PaletteCategoryGroup)source).getLabel();
            int priority = ((PaletteCategoryGroup)source).getPriority();

            // This group's label must be non-null or the call throws NullPointerException; a null
            // label on the other group simply compares unequal.
            if(  _label.equals(label)&&
                _priority == priority )
            {
                return true;
            }
            
            return false;
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        String label = getLabel();
        int priority = getPriority();

        // For example, label "A" hashes to 65, so priority 3 gives 65*7+3 = 458.
        return (label.hashCode())*7 + priority;
    }
    
    public String getLabel()
    {
        return _label;
    }
    
    public int getPriority()
    {
        return _priority;
    }

    public ImageDescriptor getIcon()
    {
        return _icon;
    }

    @Override
    public String toString()
    {
        return new StringBuilder()
            .append( "PaletteCategoryGroup name=" ).append( _label ) //$NON-NLS-1$
            .append( " priority=" ).append( _priority ) //$NON-NLS-1$
            .toString();
    }
}
