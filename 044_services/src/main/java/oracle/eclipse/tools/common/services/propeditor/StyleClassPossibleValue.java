/*
 * A possible value for a style class whose display text is the class name until setDisplayValue
 * sets another. Ordering, equality and hash all use the class name alone, so entries that differ
 * only in display text are equal and sort together.
 */
package oracle.eclipse.tools.common.services.propeditor;

import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/**
 * A style class offered as value of a style class attribute; ordered by class name.
 */
public class StyleClassPossibleValue extends PossibleValue implements Comparable<StyleClassPossibleValue>
{
    private String displayValue;

    public StyleClassPossibleValue( final String className )
    {
        super( className );
    }

    @Override
    public String getDisplayValue()
    {
        // Passing null to setDisplayValue restores the class name as display text.
        return this.displayValue != null ? this.displayValue : getValue();
    }

    public void setDisplayValue( final String displayValue )
    {
        this.displayValue = displayValue;
    }

    public int compareTo( final StyleClassPossibleValue other )
    {
        return getValue().compareTo( other.getValue() );
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Requires the exact same class, so an instance of a subclass never equals a base
        // instance, even though compareTo compares them by name.
        return obj instanceof StyleClassPossibleValue && obj.getClass() == getClass() && getValue().equals( ( (StyleClassPossibleValue) obj ).getValue() );
    }

    @Override
    public int hashCode()
    {
        return getValue().hashCode();
    }
}
