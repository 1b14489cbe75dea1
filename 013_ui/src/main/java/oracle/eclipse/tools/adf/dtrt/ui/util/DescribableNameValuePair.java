/*
 * Adapts NameValuePair objects to the describable model used in the UI. Each pair gets a
 * name=value label and a tooltip with one localized line per non-empty part. The static helpers do
 * the formatting and the list conversion. The instance methods apply those helpers to the wrapped
 * pair, and equality and hashing come from the base decorator.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.osgi.util.NLS;

public final class DescribableNameValuePair extends
        BaseDescribableDecorator<NameValuePair>
{
    
    /**
     * Null input and null elements are skipped, and the result is never null. Input with at least
     * one non-null pair gives a LinkedList in input order; otherwise the result is a new empty
     * ArrayList. Example: [p, null, q] gives two wrappers, for p and then q.
     */
    public static List<DescribableNameValuePair> toDescribableNameValuePairs( final Iterable<? extends NameValuePair> nameValuePairs )
    {
        if (nameValuePairs != null)
        {
            List<DescribableNameValuePair> list = null;
            for (final NameValuePair nameValuePair : nameValuePairs)
            {
                if (nameValuePair != null)
                {
                    if (list == null)
                    {
                        list = new LinkedList<DescribableNameValuePair>();
                    }
                    list.add( new DescribableNameValuePair( nameValuePair ));
                }
            }
            if (list != null && !list.isEmpty())
            {
                return list;
            }
        }
        return new ArrayList<DescribableNameValuePair>( 0 );
    }
    
    /**
     * Empty parts are left out. Name a with empty value gives "a". An empty name with value 1
     * gives "=1". When both parts are empty the result is an empty string. A null pair gives null.
     */
    public static String toString( final NameValuePair nameValuePair )
    {
        if (nameValuePair != null)
        {
            final StringBuilder sb = new StringBuilder();
            if (!DTRTUtil.isEmpty( nameValuePair.getName() ))
            {
                sb.append( nameValuePair.getName() );
            }
            if (!DTRTUtil.isEmpty( nameValuePair.getValue() ))
            {
                sb.append('=').append(nameValuePair.getValue());
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * The name and the value are each formatted through a localized message. A newline joins the
     * two lines only when both are present, so a pair with just a value gives a single line.
     */
    public static String toToolTipText( final NameValuePair nameValuePair )
    {
        if (nameValuePair != null)
        {
            final StringBuilder sb = new StringBuilder();
            if (!DTRTUtil.isEmpty( nameValuePair.getName() ))
            {
                sb.append( NLS.bind( Messages.nameTTT, nameValuePair.getName()) );
            }
            if (!DTRTUtil.isEmpty( nameValuePair.getValue()))
            {
                if ( sb.length() > 0 )
                {
                    sb.append('\n');
                }
                sb.append( NLS.bind( Messages.valueTTT, nameValuePair.getValue()));
            }
            return sb.toString();
        }
        return null;
    }
    
    public DescribableNameValuePair( final NameValuePair decoratedObject )
    {
        super( decoratedObject );
    }
    
    @Override
    protected String getLabel()
    {
        return toString( getDecoratedObject() );
    }
    
    protected String getToolTipText()
    {
        return toToolTipText( getDecoratedObject() );
    }
    
    @Override
    public int hashCode()
    {
        return baseDecoratorHashCode();
    }
    
    @Override
    public boolean equals( final Object obj )
    {
        return baseDecoratorEquals( obj );
    }

}
