/*
 * Evaluates a template in one left-to-right pass, with pos as the cursor that every parsing method
 * reads and advances. block copies text and resolves references until it meets #end, #else or
 * #elseif, which it hands back to its caller. #if, #foreach and #set go to doIf, doForeach and
 * doSet, which call block again for their bodies. Skipped branches are parsed by the same code
 * with emit false, so nesting stays balanced without producing output. References are resolved by
 * resolve and property, which walk dotted paths over context values, maps and no-argument methods.
 */
package oracle.eclipse.tools.common.templating.template.core;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Evaluates templates written in the usual template syntax: references $name, ${name},
 * $name.property and $name.method() (properties are read through getX/isX methods or map keys),
 * the directives #if( ref ) / #elseif( ref ) / #else / #end, #foreach( $item in ref ) / #end,
 * #set( $name = ref or "text" ), and comments ## to the end of the line. A reference that has no
 * value stays as written, unless it is written $!name.
 */
public final class TemplateEngine
{
    private final String text;
    /**
     * Each helper leaves this just after what it consumed; doForeach rewinds it to replay the loop
     * body.
     */
    private int pos;

    private TemplateEngine( final String text )
    {
        this.text = text;
    }

    /**
     * The context is copied, so #set and #foreach write only to the engine's own map; a stop word
     * returned at top level, such as a stray #end, ends the output there.
     */
    public static String evaluate( final String template, final Map<String, ?> context )
    {
        final TemplateEngine engine = new TemplateEngine( template );
        final StringBuilder out = new StringBuilder();
        engine.block( new HashMap<String, Object>( context ), out, true );
        return out.toString();
    }

    /** Runs until #end, #else or #elseif (not consumed) or the end; writes only when emitting. */
    private String block( final Map<String, Object> ctx, final StringBuilder out, final boolean emit )
    {
        while( this.pos < this.text.length() )
        {
            final char c = this.text.charAt( this.pos );
            if( c == '#' )
            {
                // A ## comment is dropped together with its line break; on a last line without a
                // break, the rest of the text is dropped.
                if( this.text.startsWith( "##", this.pos ) ) //$NON-NLS-1$
                {
                    final int nl = this.text.indexOf( '\n', this.pos );
                    this.pos = nl < 0 ? this.text.length() : nl + 1;
                    continue;
                }
                // directive moves pos only for a known word; otherwise the '#' falls through and
                // is copied as text, so "#define" stays in the output.
                final String word = directive();
                if( word != null )
                {
                    switch( word )
                    {
                        case "end": //$NON-NLS-1$
                        case "else": //$NON-NLS-1$
                        case "elseif": //$NON-NLS-1$
                            // The stop word comes back with pos already after it, so the enclosing
                            // doIf or doForeach decides what follows; for #elseif, the condition's
                            // parentheses are still ahead of pos.
                            return word;
                        case "if": //$NON-NLS-1$
                            doIf( ctx, out, emit );
                            continue;
                        case "foreach": //$NON-NLS-1$
                            doForeach( ctx, out, emit );
                            continue;
                        case "set": //$NON-NLS-1$
                            doSet( ctx, emit );
                            continue;
                        default:
                            break;
                    }
                }
            }
            else if( c == '$' )
            {
                final int start = this.pos;
                // ref is null when '$' does not start a reference, as in "$5" or "$ x"; the '$' is
                // then copied as a plain character.
                final Object[] ref = reference( ctx );
                if( ref != null )
                {
                    if( emit )
                    {
                        // A value that is found is written via toString. An unresolved one is
                        // written back exactly as in the template, so "${missing}" stays
                        // "${missing}". The quiet form "$!missing" writes nothing instead.
                        if( ref[ 0 ] != null )
                        {
                            out.append( ref[ 0 ] );
                        }
                        else if( !Boolean.TRUE.equals( ref[ 1 ] ) )
                        {
                            out.append( this.text, start, this.pos );
                        }
                    }
                    continue;
                }
            }
            // Plain characters are copied only while emitting; skipped branches still advance pos.
            if( emit )
            {
                out.append( c );
            }
            this.pos++;
        }
        return null;
    }

    /** The directive name after '#' (consumed, with a following line break for #end/#else), or null. */
    private String directive()
    {
        // Accepts both "#name" and "#{name}"; only letters count, so in "#if(" the name stops at
        // '('.
        final int start = this.pos + 1;
        int i = start;
        final boolean braced = i < this.text.length() && this.text.charAt( i ) == '{';
        if( braced )
        {
            i++;
        }
        final int nameStart = i;
        while( i < this.text.length() && Character.isLetter( this.text.charAt( i ) ) )
        {
            i++;
        }
        final String word = this.text.substring( nameStart, i );
        if( !Arrays.asList( "if", "elseif", "else", "end", "foreach", "set" ).contains( word ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        {
            return null;
        }
        if( braced && i < this.text.length() && this.text.charAt( i ) == '}' )
        {
            i++;
        }
        this.pos = i;
        // #end and #else consume the rest of their line when only blanks remain, so the directive
        // line itself leaves no empty line in the output.
        if( word.equals( "end" ) || word.equals( "else" ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            skipLineBreak();
        }
        return word;
    }

    /**
     * Moves pos past blanks and one line break (\n or \r\n) only when a line break actually
     * follows; otherwise pos stays where it was.
     */
    private void skipLineBreak()
    {
        int i = this.pos;
        while( i < this.text.length() && ( this.text.charAt( i ) == ' ' || this.text.charAt( i ) == '\t' ) )
        {
            i++;
        }
        if( i < this.text.length() && this.text.charAt( i ) == '\r' )
        {
            i++;
        }
        if( i < this.text.length() && this.text.charAt( i ) == '\n' )
        {
            this.pos = i + 1;
        }
    }

    /** The text between the parentheses that follow (consumed). */
    private String arguments()
    {
        // Searches from pos for the first '(' and counts nesting, so "#if( $a.b() )" yields
        // "$a.b()" with the inner pair kept.
        final int open = this.text.indexOf( '(', this.pos );
        int depth = 0;
        for( int i = open; i < this.text.length(); i++ )
        {
            final char c = this.text.charAt( i );
            if( c == '(' )
            {
                depth++;
            }
            else if( c == ')' && --depth == 0 )
            {
                this.pos = i + 1;
                skipLineBreak();
                return this.text.substring( open + 1, i ).trim();
            }
        }
        throw new IllegalArgumentException( "Unclosed directive at " + this.pos ); //$NON-NLS-1$
    }

    /**
     * Handles a whole #if/#elseif/#else chain: every branch body is parsed to reach the matching
     * #end, but only one branch emits.
     */
    private void doIf( final Map<String, Object> ctx, final StringBuilder out, final boolean emit )
    {
        boolean taken = false;
        boolean cond = truth( value( arguments(), ctx ) );
        while( true )
        {
            final boolean run = emit && !taken && cond;
            final String stop = block( ctx, out, run );
            // taken records that an earlier branch already matched, which silences every later
            // branch.
            taken |= cond;
            if( stop == null || stop.equals( "end" ) ) //$NON-NLS-1$
            {
                return;
            }
            // An #elseif condition is read here, after the previous body, because its parentheses
            // follow the stop word. An #else counts as true and runs only if no earlier branch
            // matched. Example: #if(false)A#elseif(true)B#else C#end writes B, because by the time
            // #else is reached taken is already true.
            cond = stop.equals( "else" ) || truth( value( arguments(), ctx ) ); //$NON-NLS-1$
        }
    }

    private void doForeach( final Map<String, Object> ctx, final StringBuilder out, final boolean emit )
    {
        final String args = arguments();
        // The arguments have the form "$item in ref"; the loop variable loses its '$', '{' and
        // '}', and the text after " in " is evaluated through value.
        final int in = args.indexOf( " in " ); //$NON-NLS-1$
        final String var = args.substring( 0, in ).trim().replace( "$", "" ).replace( "{", "" ).replace( "}", "" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        final Iterator<?> items = iterate( value( args.substring( in + 4 ).trim(), ctx ) );
        // Each pass rewinds pos to this point so block can run the body again; after the last
        // pass, pos sits after the matching #end.
        final int bodyStart = this.pos;
        // When not emitting, or when there are no items, the body is parsed once in silent mode
        // just to move pos past its #end.
        if( !emit || !items.hasNext() )
        {
            block( ctx, out, false );
            return;
        }
        // The loop variable, velocityCount and foreach.hasNext are saved and restored afterwards,
        // so an outer loop's values or a context value of the same name survive; a name that was
        // absent comes back mapped to null.
        final Object saved = ctx.get( var );
        final Object savedCount = ctx.get( "velocityCount" ); //$NON-NLS-1$
        final Object savedHasNext = ctx.get( "foreach.hasNext" ); //$NON-NLS-1$
        int count = 1;
        while( items.hasNext() )
        {
            this.pos = bodyStart;
            ctx.put( var, items.next() );
            // velocityCount starts at 1, and foreach.hasNext tells whether more items follow; for
            // [a, b] the passes see (a, 1, true) and (b, 2, false).
            ctx.put( "velocityCount", Integer.valueOf( count++ ) ); //$NON-NLS-1$
            ctx.put( "foreach.hasNext", Boolean.valueOf( items.hasNext() ) ); //$NON-NLS-1$
            block( ctx, out, true );
        }
        ctx.put( var, saved );
        ctx.put( "velocityCount", savedCount ); //$NON-NLS-1$
        ctx.put( "foreach.hasNext", savedHasNext ); //$NON-NLS-1$
    }

    private void doSet( final Map<String, Object> ctx, final boolean emit )
    {
        final String args = arguments();
        final int eq = args.indexOf( '=' );
        // Applied only while emitting and only with a name before '=', so a #set inside a skipped
        // branch has no effect; '#set( $x = "a" )' stores the text a under x.
        if( emit && eq > 0 )
        {
            final String var = args.substring( 0, eq ).trim().replace( "$", "" ).replace( "{", "" ).replace( "}", "" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            ctx.put( var, value( args.substring( eq + 1 ).trim(), ctx ) );
        }
    }

    /** Reads a reference at the position: { value, quiet }; null when none is there. */
    private Object[] reference( final Map<String, Object> ctx )
    {
        // After '$' come an optional '!' for quiet mode, an optional '{', then an identifier with
        // ".name" segments and empty "()" calls.
        int i = this.pos + 1;
        boolean quiet = false;
        if( i < this.text.length() && this.text.charAt( i ) == '!' )
        {
            quiet = true;
            i++;
        }
        final boolean braced = i < this.text.length() && this.text.charAt( i ) == '{';
        if( braced )
        {
            i++;
        }
        if( i >= this.text.length() || !Character.isJavaIdentifierStart( this.text.charAt( i ) ) )
        {
            return null;
        }
        final int start = i;
        while( i < this.text.length() )
        {
            final char c = this.text.charAt( i );
            // '$' is excluded even though Java allows it in identifiers, so "$a$b" reads as two
            // references.
            if( Character.isJavaIdentifierPart( c ) && c != '$' )
            {
                i++;
            }
            else if( c == '.' && i + 1 < this.text.length() && Character.isJavaIdentifierStart( this.text.charAt( i + 1 ) ) )
            {
                // A dot continues the path only when an identifier starts right after it, so in
                // "Hello $name." the final dot stays text.
                i++;
            }
            else if( c == '(' && i + 1 < this.text.length() && this.text.charAt( i + 1 ) == ')' )
            {
                // Only empty parentheses are taken, so "$a.m(1)" reads the path "a.m" and leaves
                // "(1)" as text.
                i += 2;
            }
            else
            {
                break;
            }
        }
        final String path = this.text.substring( start, i );
        if( braced )
        {
            if( i >= this.text.length() || this.text.charAt( i ) != '}' )
            {
                // A "${" without its closing '}' is not a reference; pos is not moved and the '$'
                // is copied as text.
                return null;
            }
            i++;
        }
        this.pos = i;
        return new Object[] { resolve( path, ctx ), Boolean.valueOf( quiet ) };
    }

    /** The value of an argument: a quoted text, a number, true/false, or a reference. */
    private static Object value( final String expr, final Map<String, Object> ctx )
    {
        String e = expr.trim();
        boolean not = false;
        // Each leading '!' flips a flag. An odd count returns the negated truth as a Boolean; an
        // even count returns the plain value. For example, "!$list" with an empty list gives TRUE.
        while( e.startsWith( "!" ) ) //$NON-NLS-1$
        {
            not = !not;
            e = e.substring( 1 ).trim();
        }
        Object v;
        // The text between matching quotes of either kind is taken literally; references inside it
        // are not expanded.
        if( e.length() >= 2 && ( e.startsWith( "\"" ) && e.endsWith( "\"" ) || e.startsWith( "'" ) && e.endsWith( "'" ) ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        {
            v = e.substring( 1, e.length() - 1 );
        }
        else if( e.equals( "true" ) || e.equals( "false" ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            v = Boolean.valueOf( e );
        }
        else if( e.matches( "-?\\d+" ) ) //$NON-NLS-1$
        {
            v = Integer.valueOf( e );
        }
        else
        {
            // Anything else is a reference written with or without '$', '!' or braces; those marks
            // are removed everywhere in the text before lookup.
            v = resolve( e.replace( "$", "" ).replace( "!", "" ).replace( "{", "" ).replace( "}", "" ), ctx ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        }
        return not ? Boolean.valueOf( !truth( v ) ) : v;
    }

    /** Follows a dotted path from a context value through properties, map keys and methods. */
    static Object resolve( final String path, final Map<String, Object> ctx )
    {
        final String[] parts = path.split( "\\." ); //$NON-NLS-1$
        // A key equal to the whole path wins, so a dotted key such as foreach.hasNext is found
        // directly before any property walk.
        if( ctx.containsKey( path ) )
        {
            return ctx.get( path );
        }
        Object v = ctx.get( parts[ 0 ] );
        // The walk stops at the first null, so "$a.b.c" with b missing gives null.
        for( int i = 1; i < parts.length && v != null; i++ )
        {
            v = property( v, parts[ i ] );
        }
        return v;
    }

    private static Object property( final Object obj, final String name )
    {
        // On a map, plain names are looked up as keys, while "name()" calls the method, as in
        // "$m.size()".
        if( obj instanceof Map && !name.endsWith( "()" ) ) //$NON-NLS-1$
        {
            return ( (Map<?, ?>) obj ).get( name );
        }
        final boolean call = name.endsWith( "()" ); //$NON-NLS-1$
        final String base = call ? name.substring( 0, name.length() - 2 ) : name;
        final String cap = base.isEmpty() ? base : Character.toUpperCase( base.charAt( 0 ) ) + base.substring( 1 );
        // Plain names try getName, isName and then name itself, in that order; for example,
        // "empty" on a String finds isEmpty.
        for( String candidate : call ? new String[] { base } : new String[] { "get" + cap, "is" + cap, base } ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            try
            {
                Method m = obj.getClass().getMethod( candidate );
                try
                {
                    // setAccessible can fail when the method's class sits in a module that is not
                    // open; the method is then looked up again on a public supertype so that
                    // invoke can reach it.
                    m.setAccessible( true );
                }
                catch( RuntimeException e )
                {
                    m = publicMethod( obj.getClass(), candidate );
                }
                return m.invoke( obj );
            }
            catch( NoSuchMethodException e )
            {
                // try the next form
            }
            catch( ReflectiveOperationException e )
            {
                // Any other reflective failure, including an exception thrown by the invoked
                // method, ends the lookup with null instead of trying the remaining forms.
                return null;
            }
        }
        return null;
    }

    /** The named method as declared by a public class or interface of the type. */
    private static Method publicMethod( final Class<?> type, final String name ) throws NoSuchMethodException
    {
        // Walks up the superclass chain, checking each class's directly declared interfaces before
        // the class itself, and uses only public types.
        for( Class<?> c = type; c != null; c = c.getSuperclass() )
        {
            final Class<?>[] faces = c.getInterfaces();
            final Class<?>[] kinds = Arrays.copyOf( faces, faces.length + 1 );
            kinds[ faces.length ] = c;
            for( Class<?> k : kinds )
            {
                if( Modifier.isPublic( k.getModifiers() ) )
                {
                    try
                    {
                        return k.getMethod( name );
                    }
                    catch( NoSuchMethodException e )
                    {
                        // look further
                    }
                }
            }
        }
        throw new NoSuchMethodException( name );
    }

    /**
     * Truth rule for conditions: null, false, empty collections and empty strings are false; every
     * other value, including 0, maps and arrays, is true.
     */
    static boolean truth( final Object v )
    {
        if( v == null )
        {
            return false;
        }
        if( v instanceof Boolean )
        {
            return ( (Boolean) v ).booleanValue();
        }
        if( v instanceof Collection )
        {
            return !( (Collection<?>) v ).isEmpty();
        }
        if( v instanceof String )
        {
            return ( (String) v ).length() > 0;
        }
        return true;
    }

    /**
     * Turns a value into #foreach items. Iterables are used as they are, maps give their values,
     * and arrays give their elements, with primitive elements boxed. Null gives no items, and any
     * other value becomes a one-item list.
     */
    private static Iterator<?> iterate( final Object v )
    {
        if( v instanceof Iterable )
        {
            return ( (Iterable<?>) v ).iterator();
        }
        if( v instanceof Map )
        {
            return ( (Map<?, ?>) v ).values().iterator();
        }
        if( v != null && v.getClass().isArray() )
        {
            final Object[] copy = new Object[ Array.getLength( v ) ];
            for( int i = 0; i < copy.length; i++ )
            {
                copy[ i ] = Array.get( v, i );
            }
            return Arrays.asList( copy ).iterator();
        }
        return v == null ? Arrays.asList().iterator() : Arrays.asList( v ).iterator();
    }
}
