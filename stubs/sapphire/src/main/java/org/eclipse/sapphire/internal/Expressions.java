/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.VersionConstraint;

/**
 * Evaluates the "${...}" expressions of enablement and validation annotations against an element:
 * property names, root()/Root, InstanceOf, VersionMatches, X IN List(...), comparisons, and/or/not.
 */
public final class Expressions
{
    private final String text;
    private int pos;
    private final Element element;

    private Expressions( final String text, final Element element )
    {
        this.text = text;
        this.element = element;
    }

    public static Object evaluate( final String expression, final Element element )
    {
        String e = expression.trim();
        if( e.startsWith( "${" ) && e.endsWith( "}" ) ) e = e.substring( 2, e.length() - 1 );
        else return e;
        try
        {
            final Expressions parser = new Expressions( e, element );
            // Parsing stops after the first complete or-expression, and any text left after it is
            // ignored. The stub's grammar also has no arithmetic operators, no empty operator and
            // no ?: conditional, all of which Sapphire's expression language supports.
            final Object result = parser.or();
            return result;
        }
        catch( RuntimeException x )
        {
            return Boolean.TRUE;
        }
    }

    public static boolean isTrue( final Object value )
    {
        if( value instanceof Boolean ) return (Boolean) value;
        if( value instanceof String ) return Boolean.parseBoolean( ( (String) value ).trim() );
        return value != null;
    }

    private void skip()
    {
        while( this.pos < this.text.length() && Character.isWhitespace( this.text.charAt( this.pos ) ) ) this.pos++;
    }

    private boolean eat( final String token )
    {
        skip();
        if( this.text.startsWith( token, this.pos ) )
        {
            if( Character.isLetter( token.charAt( 0 ) ) )
            {
                final int end = this.pos + token.length();
                if( end < this.text.length() && Character.isLetterOrDigit( this.text.charAt( end ) ) ) return false;
            }
            this.pos += token.length();
            return true;
        }
        return false;
    }

    private Object or()
    {
        Object left = and();
        while( eat( "||" ) || eat( "or" ) )
        {
            final Object right = and();
            left = isTrue( left ) || isTrue( right );
        }
        return left;
    }

    private Object and()
    {
        Object left = equality();
        while( eat( "&&" ) || eat( "and" ) )
        {
            final Object right = equality();
            left = isTrue( left ) && isTrue( right );
        }
        return left;
    }

    private Object equality()
    {
        Object left = relation();
        while( true )
        {
            if( eat( "==" ) || eat( "eq" ) ) left = equal( left, relation() );
            else if( eat( "!=" ) || eat( "ne" ) ) left = ! equal( left, relation() );
            else return left;
        }
    }

    private Object relation()
    {
        Object left = unary();
        while( true )
        {
            final int c;
            if( eat( "<=" ) || eat( "le" ) ) c = 1;
            else if( eat( ">=" ) || eat( "ge" ) ) c = 2;
            else if( eat( "<" ) || eat( "lt" ) ) c = 3;
            else if( eat( ">" ) || eat( "gt" ) ) c = 4;
            else if( eat( "IN" ) || eat( "in" ) )
            {
                final Object list = unary();
                boolean found = false;
                if( list instanceof List ) for( Object o : (List<?>) list ) found |= equal( left, o );
                left = found;
                continue;
            }
            else return left;
            final Object right = unary();
            final int cmp = compare( left, right );
            left = c == 1 ? cmp <= 0 : c == 2 ? cmp >= 0 : c == 3 ? cmp < 0 : cmp > 0;
        }
    }

    private Object unary()
    {
        if( eat( "!" ) || eat( "not" ) ) return ! isTrue( unary() );
        if( eat( "-" ) ) return number( unary() ).negate();
        return primary();
    }

    private Object primary()
    {
        skip();
        if( eat( "(" ) )
        {
            final Object v = or();
            eat( ")" );
            return v;
        }
        final char ch = this.text.charAt( this.pos );
        if( ch == '\'' || ch == '"' )
        {
            final int end = this.text.indexOf( ch, this.pos + 1 );
            final String s = this.text.substring( this.pos + 1, end );
            this.pos = end + 1;
            return s;
        }
        if( Character.isDigit( ch ) )
        {
            final int start = this.pos;
            while( this.pos < this.text.length() && ( Character.isDigit( this.text.charAt( this.pos ) ) || this.text.charAt( this.pos ) == '.' ) ) this.pos++;
            return new BigDecimal( this.text.substring( start, this.pos ) );
        }
        Object current = null;
        boolean first = true;
        do
        {
            final String name = identifier();
            final List<Object> args = eat( "(" ) ? arguments() : null;
            current = first ? global( name, args ) : member( current, name, args );
            first = false;
        }
        while( eat( "." ) );
        return current;
    }

    private String identifier()
    {
        skip();
        final int start = this.pos;
        while( this.pos < this.text.length() && ( Character.isLetterOrDigit( this.text.charAt( this.pos ) ) || this.text.charAt( this.pos ) == '_' ) ) this.pos++;
        if( start == this.pos ) throw new IllegalArgumentException( this.text );
        return this.text.substring( start, this.pos );
    }

    private List<Object> arguments()
    {
        final List<Object> args = new ArrayList<Object>();
        if( eat( ")" ) ) return args;
        do
        {
            args.add( or() );
        }
        while( eat( "," ) );
        eat( ")" );
        return args;
    }

    private Object global( final String name, final List<Object> args )
    {
        if( name.equals( "null" ) ) return null;
        if( name.equals( "true" ) ) return Boolean.TRUE;
        if( name.equals( "false" ) ) return Boolean.FALSE;
        if( name.equalsIgnoreCase( "root" ) ) return this.element.root();
        if( name.equalsIgnoreCase( "parent" ) && args != null ) return this.element.parent() == null ? null : this.element.parent().element();
        if( name.equals( "List" ) && args != null ) return args;
        if( name.equals( "VersionMatches" ) && args != null && args.size() == 2 )
        {
            final Object v = args.get( 0 );
            if( v == null ) return false;
            final Version version = v instanceof Version ? (Version) v : new Version( v.toString() );
            return new VersionConstraint( String.valueOf( args.get( 1 ) ) ).check( version );
        }
        if( args != null && name.equals( "InstanceOf" ) ) return member( this.element, name, args );
        return member( this.element, name, args );
    }

    private Object member( final Object target, final String name, final List<Object> args )
    {
        if( target instanceof Element )
        {
            final Element e = (Element) target;
            if( args != null && name.equals( "InstanceOf" ) )
            {
                try
                {
                    final Class<?> c = e.type().getModelElementClass().getClassLoader().loadClass( String.valueOf( args.get( 0 ) ) );
                    return c.isInstance( e );
                }
                catch( ClassNotFoundException x )
                {
                    return false;
                }
            }
            if( args != null && name.equalsIgnoreCase( "root" ) ) return e.root();
            final Property property = e.property( name );
            if( property == null ) throw new IllegalArgumentException( name );
            return content( property );
        }
        if( target == null ) return null;
        if( name.equals( "Size" ) && target instanceof List ) return ( (List<?>) target ).size();
        throw new IllegalArgumentException( name );
    }

    private static Object content( final Property property )
    {
        if( property instanceof Value )
        {
            final Object content = ( (Value<?>) property ).content();
            if( content instanceof Enum ) return Conversions.toText( content, property.definition() );
            return content;
        }
        if( property instanceof ElementHandle ) return ( (ElementHandle<? extends Element>) property ).content();
        if( property instanceof Transient ) return ( (Transient<?>) property ).content();
        return property;
    }

    private static BigDecimal number( final Object o )
    {
        if( o == null ) return BigDecimal.ZERO;
        if( o instanceof BigDecimal ) return (BigDecimal) o;
        if( o instanceof Number || o instanceof String ) return new BigDecimal( o.toString().trim() );
        throw new IllegalArgumentException( String.valueOf( o ) );
    }

    private static boolean equal( final Object a, final Object b )
    {
        if( a == null || b == null ) return a == b;
        if( a instanceof Number || b instanceof Number )
        {
            try
            {
                return number( a ).compareTo( number( b ) ) == 0;
            }
            catch( RuntimeException e )
            {
                return false;
            }
        }
        if( a instanceof Boolean || b instanceof Boolean ) return isTrue( a ) == isTrue( b );
        return a.equals( b ) || a.toString().equals( b.toString() );
    }

    private static int compare( final Object a, final Object b )
    {
        if( a instanceof Version || b instanceof Version ) return new Version( a.toString() ).compareTo( new Version( b.toString() ) );
        return number( a ).compareTo( number( b ) );
    }
}
