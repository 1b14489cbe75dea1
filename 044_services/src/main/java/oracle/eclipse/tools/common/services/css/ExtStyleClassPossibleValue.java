package oracle.eclipse.tools.common.services.css;

import oracle.eclipse.tools.common.services.propeditor.StyleClassPossibleValue;

/**
 * A style class defined in a style sheet: the class name with the sheet it comes from and the
 * description its comment gives. Ordered by class name, then by source.
 */
public class ExtStyleClassPossibleValue extends StyleClassPossibleValue
{
    private final String source;
    private final String description;

    public ExtStyleClassPossibleValue( final String className, final String source )
    {
        this( className, source, null );
    }

    public ExtStyleClassPossibleValue( final String className, final String source, final String description )
    {
        super( className );
        this.source = source;
        this.description = description;
    }

    /** The style sheet the class is defined in. */
    public String getSource()
    {
        return this.source;
    }

    public String getDescription()
    {
        return this.description;
    }

    public boolean hasDescription()
    {
        return this.description != null && this.description.trim().length() > 0;
    }

    @Override
    public int compareTo( final StyleClassPossibleValue other )
    {
        final int c = super.compareTo( other );
        if( c != 0 || !( other instanceof ExtStyleClassPossibleValue ) )
        {
            return c;
        }
        final String os = ( (ExtStyleClassPossibleValue) other ).source;
        return this.source == null ? ( os == null ? 0 : -1 ) : os == null ? 1 : this.source.compareTo( os );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return super.equals( obj ) && oracle.eclipse.tools.common.util.ObjectUtil.equal( this.source, ( (ExtStyleClassPossibleValue) obj ).source );
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() * 31 + ( this.source == null ? 0 : this.source.hashCode() );
    }
}
