/*
 * Writes an XML declaration when built, then element tags indented four spaces per level of
 * nesting. A stack of open element names tells endElement which tag to close. Two flags record
 * whether the current start tag still lacks its closing '>' and whether the closing tag needs an
 * indent. Each startElement must be matched by one endElement, and attributes must come straight
 * after their startElement.
 */
package oracle.eclipse.tools.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Streams indented XML to a writer. Attributes are added right after startElement; the start
 * tag is closed lazily when content or an end tag follows.
 */
public class XmlWriter
{
    private final Writer out;
    /**
     * Names of open elements, innermost on top; its size is the indent depth, and endElement on an
     * empty stack throws NoSuchElementException.
     */
    private final Deque<String> stack = new ArrayDeque<String>();
    private boolean startTagOpen;
    private boolean hasChildren;

    public XmlWriter( final Writer out ) throws IOException
    {
        this.out = out;
        this.out.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" ); //$NON-NLS-1$
    }

    public void startElement( final String name ) throws IOException
    {
        // A parent whose start tag is still open gets its '>' now, because it has a child.
        // Example: start a, start b, end b, end a gives '<a>', '    <b/>' and '</a>' on three
        // lines.
        if( this.startTagOpen )
        {
            this.out.write( ">\n" ); //$NON-NLS-1$
        }
        indent();
        this.out.write( '<' );
        this.out.write( name );
        this.stack.push( name );
        this.startTagOpen = true;
        this.hasChildren = false;
    }

    public void addAttribute( final String name, final String value ) throws IOException
    {
        if( !this.startTagOpen )
        {
            throw new IllegalStateException();
        }
        this.out.write( ' ' );
        this.out.write( name );
        this.out.write( "=\"" ); //$NON-NLS-1$
        this.out.write( escape( value == null ? "" : value ) ); //$NON-NLS-1$
        this.out.write( '"' );
    }

    public void endElement() throws IOException
    {
        final String name = this.stack.pop();
        if( this.startTagOpen )
        {
            // No child was started since this start tag, so the element is written as empty.
            this.out.write( "/>\n" ); //$NON-NLS-1$
        }
        else
        {
            if( this.hasChildren )
            {
                indent();
            }
            this.out.write( "</" + name + ">\n" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        this.startTagOpen = false;
        this.hasChildren = true;
        this.out.flush();
    }

    private void indent() throws IOException
    {
        for( int i = 0; i < this.stack.size(); i++ )
        {
            this.out.write( "    " ); //$NON-NLS-1$
        }
    }

    private static String escape( final String s )
    {
        // The ampersand is replaced first, so the ampersands of the entities added after it are
        // not escaped a second time.
        return s.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    }
}
