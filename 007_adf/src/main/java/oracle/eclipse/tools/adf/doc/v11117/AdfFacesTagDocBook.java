/*
 * Shared base for the ADF Faces tag doc books. It locates a tag doc jar in the doc plugin bundle
 * and parses the jar's toc.htm into TagDoc entries (category, tag name, page link, description,
 * optional sample image). It also serves jar entries, rewriting HTML pages to their body plus a
 * bundled stylesheet link and a common footer. Subclasses set the jar path in their constructor.
 * The jar file and the footer are assigned only in initializeInternal, so getContentInternal
 * relies on that having run first.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;
import oracle.eclipse.tools.xml.model.tagdoc.ZipEntryInputStream;

public abstract class AdfFacesTagDocBook extends TagDocBook
{
    /**
     * Bundle-relative jar path set by subclasses, for example doc/adf-faces-rt-tagdoc.jar.
     */
    private String libraryDocFileName;
    /**
     * Resolved from libraryDocFileName in initializeInternal and null before that; every
     * non-shared href is opened from this jar.
     */
    private File libraryDocFile;
    /**
     * HTML appended to every rewritten page; null until initializeInternal runs.
     */
    private String footer;

    public AdfFacesTagDocBook()
    {
        super();
        setLibraryDocPlugin( AdfDocPlugin.PLUGIN_ID );
    }

    public final String getLibraryDocFileName()
    {
        return this.libraryDocFileName;
    }

    protected final void setLibraryDocFileName( final String libraryDocFileName )
    {
        this.libraryDocFileName = libraryDocFileName;
    }
    
    @Override
    protected void initializeInternal()
    {
        // The footer is loaded through the class loader from this package's resources, not from
        // the doc jar.
        this.footer = getTextContent( AdfFacesTagDocBook.class.getClassLoader().getResourceAsStream( "oracle/eclipse/tools/adf/doc/v11117/footer.txt" ) );

        // This is assigned before toc.htm is read on the next line.
        this.libraryDocFile = AdfDocPlugin.getBundleResourceFile( getLibraryDocFileName() );
        String text = getTextContent( "toc.htm" );
        
        // Split toc.htm to categories.
        int pos = 0, headingStart = 0, headingEnd = 0;
        // Each <h2> heading starts a category. The +4 and +5 offsets skip the "<h2>" and "</h2>"
        // tags, so "<h2> Layout </h2>" yields the category "Layout", and pos moves past the
        // heading.
        while ( ( headingStart = text.indexOf( "<h2>", pos ) ) != -1 ) {
            headingEnd = text.indexOf( "</h2>", headingStart );
            final String category = text.substring( headingStart + 4, headingEnd ).trim();
            pos = headingEnd + 5;
            
            // Skipped categories continue from just after their heading, so the next search finds
            // the following <h2> and none of this table's rows are read.
            if ( category.equals( "Links" )
                 || category.equals( "EL Functions" )
                 || category.equals( "Oracle ADF Faces" ) )
            {
                continue;
            }
            
            // Split each category into rows.
            final int tableStart = text.indexOf( "<table", pos );
            final int tableEnd = text.indexOf( "</table>", tableStart );
            final String table = text.substring( tableStart, tableEnd );
            // Rows are split at every "</tr><tr>" boundary and at the one right after "</thead>".
            // The header part still contains "<th" and is dropped by the check below.
            for ( final String row : table.split( "</tr>[\\s]*<tr>|</thead>[\\s]*<tr>" ) ) {
                if ( row.contains( "<th" ) ) {
                    continue;
                }
                
                final TagDoc tagdoc = new TagDoc();
                tagdoc.setCategory( category );
                
                // Find tag reference page and tag name
                Pattern pattern = Pattern.compile( "<td.*><a href=\"(.*)\">&lt;[a-z]*:(.*)&gt;</a></td>[\\s]*<td.*>(.*)</td>" );
                // Group 1 is the link target and group 2 is the tag name after the prefix, so
                // "&lt;af:panelBox&gt;" gives "panelBox". Group 3 is the following cell's text.
                // Rows that do not match are printed to stderr and skipped, and no TagDoc is added
                // for them.
                Matcher matcher = pattern.matcher( row );
                if ( ! matcher.find() ) {
                    System.err.println( "------------" );
                    System.err.println( row );
                    System.err.println( "------------" );
                    continue;
                }

                // The raw href from toc.htm is relative to the jar; getContentRef builds the
                // reference the TagDoc links to.
                tagdoc.setHref( getContentRef( matcher.group( 1 ) ) );
                tagdoc.setName( matcher.group( 2 ) );
                // Normalize the description, since row value comes from HTML.
                tagdoc.setDescription( resolveHtmlEscapes( matcher.group( 3 ) ) );
                
                // If sample image present, set URL.
                pattern = Pattern.compile( "<img src=\"\\./([^\"]*)\"" );
                // For src="./images/x.png", group 1 is "images/x.png", without the "./" prefix.
                matcher = pattern.matcher( row );
                if ( matcher.find() ) {
                    final String sampleImageUrl = matcher.group( 1 );
                    // The image is opened only to confirm it exists, and the stream is closed at
                    // once. The reference is still set if closing fails, and it is not set if the
                    // image is missing.
                    final InputStream sampleImage = getContent( sampleImageUrl );
                    if ( sampleImage != null ) {
                        try {
                            sampleImage.close();
                        } catch ( final IOException e ) {
                            AdfDocPlugin.log( e );
                        }
                        tagdoc.setSampleImage( getContentRef( sampleImageUrl ) );
                    }
                }
                
                addTagDoc( tagdoc );
            }
            // pos moves to the end of the table, so the next heading search begins after this
            // category's rows.
            pos = tableEnd;
        }
    }
    
    @Override
    protected InputStream getContentInternal( final String href )
    {
        // Stays null when the resource cannot be found or opened; callers receive null in that
        // case.
        InputStream stream = null;
        
        // A few shared resources come from the bundle, the rest from the library doc jar.
        if (    href.equals( "style.css" )
             || href.equals( "oracle.gif" )
             || href.equals( "cpyr.html" ) )
        {
            // The three shared files are read from the bundle's resources/ folder, not from the
            // doc jar.
            final URL url = AdfDocPlugin.getBundleResource( "resources/" + href );
            try {
                stream = url.openStream();
            } catch ( final IOException e ) {
                AdfDocPlugin.log( e );
            }
        }
        else
        {
            try {
                // The zip is handed to ZipEntryInputStream; when the entry is missing it is
                // closed here.
                final ZipFile zip = new ZipFile( this.libraryDocFile );
                final ZipEntry entry = zip.getEntry( href );
                if ( entry != null ) {
                    stream = new ZipEntryInputStream( zip, entry );
                } else {
                    zip.close();
                }
            } catch ( final Exception e ) {
                // Any failure opening the jar is logged and leaves stream null. This includes a
                // null libraryDocFile before initialization.
                AdfDocPlugin.log( e );
            }
            
            // Only .htm and .html entries are rewritten; images and other entries are returned as
            // the raw zip entry stream.
            if ( stream != null
                 && ( href.endsWith( ".htm" ) || href.endsWith( ".html" ) ) )
            {
                // If it is a (x)html file then the file contains content that is
                // replaced by dynamic help content.
                String text = getTextContent( stream );
    
                // The kept text runs from <body> up to the footer marker, dropping the page's own
                // head and footer. If either marker is missing, the page text is passed on
                // unchanged but still re-encoded below.
                final int bodyTag = text.indexOf( "<body>" );
                final int footerStart = text.indexOf( "<!-- Start Footer -->" );
                if ( bodyTag != -1 && footerStart != -1 ) {
                    // Exclude surrounding HTML tags.
                    StringBuilder buf = new StringBuilder();
                    buf.append( "<html>\n" );
                    buf.append( "<head>\n" );
                    // The ##resources## placeholder is replaced below with
                    // getResourcesRelPath(href). That makes the link point at style.css, which
                    // this method serves from the bundle.
                    buf.append( "<link href=\"##resources##style.css\" rel=\"stylesheet\" type=\"text/css\"/>\n" );
                    buf.append( "</head>\n" );
                    buf.append( text.substring( bodyTag, footerStart ) );
                    buf.append( this.footer );
                    buf.append( "</body>\n" );
                    buf.append( "</html>\n" );
                    text = buf.toString();
    
                    // Set resource reference.
                    text = text.replace( "##resources##", getResourcesRelPath( href ) );
                }
                
                // String.getBytes() uses the platform default charset to encode the page.
                final byte[] bytes = text.getBytes();
                stream = new ByteArrayInputStream( bytes );
            }
        }
        
        return stream;
    }

    /**
     * Returns null until initializeInternal has loaded the footer.
     */
    protected String getFooter()
    {
        return this.footer;
    }

    /**
     * Only &lt; and &gt; are decoded, and other entities stay as they are. For example, "Wraps
     * &lt;af:x&gt; &amp; more" becomes "Wraps <af:x> &amp; more".
     */
    private static final String resolveHtmlEscapes( final String text )
    {
        String res = text;

        res = res.replace( "&lt;", "<" );
        res = res.replace( "&gt;", ">" );
        
        return res;
    }
    
}
