/*
 * Holds the documentation for one tag library: library metadata plus TagDoc entries that a
 * subclass loads in initializeInternal. That hook runs once through initialize, before any lookup.
 * Entries are grouped by category ignoring case and found by exact name. Content hrefs under
 * "summary/" are rendered here as generated HTML summary pages, and every other href is read
 * through the subclass. getTocContributions turns the same data into a HelpTopic tree. Its
 * BundleResourceRef links, built from the doc bundle and context root, point back at that content.
 */
package oracle.eclipse.tools.xml.model.tagdoc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.eclipse.tools.xml.model.Activator;

import org.eclipse.help.ITopic;

public abstract class TagDocBook
{
    /**
     * Set to true before initializeInternal runs, so a lookup made from inside the subclass's
     * loading re-enters initialize without starting the load again.
     */
    private boolean initialized;
    private String libraryName;
    private String libraryNamespace;
    private String libraryNamespacePrefix;
    private String libraryVersion;
    private String libraryTocTopicName;
    private String libraryDocBundle;
    private String libraryDocContextRoot;
    /**
     * Filled only through addTagDoc, in insertion order. That order sets the order of categories,
     * summary rows and table-of-contents entries.
     */
    private final List<TagDoc> tagdocs = new ArrayList<TagDoc>();
    
    public final String getLibraryName()
    {
        return this.libraryName;
    }
    
    protected final void setLibraryName( final String libraryName )
    {
        this.libraryName = libraryName;
    }
    
    public final String getLibraryNamespace()
    {
        return this.libraryNamespace;
    }
    
    protected final void setLibraryNamespace( final String libraryNamespace )
    {
        this.libraryNamespace = libraryNamespace;
    }
    
    public final String getLibraryNamespacePrefix()
    {
        return this.libraryNamespacePrefix;
    }
    
    protected final void setLibraryNamespacePrefix( final String libraryNamespacePrefix )
    {
        this.libraryNamespacePrefix = libraryNamespacePrefix;
    }
    
    public final String getLibraryVersion()
    {
        return this.libraryVersion;
    }
    
    protected final void setLibraryVersion( final String libraryVersion )
    {
        this.libraryVersion = libraryVersion;
    }
    
    public final String getLibraryTocTopicName()
    {
        return this.libraryTocTopicName;
    }
    
    protected final void setLibraryTocTopicName( final String tocTopicName )
    {
        this.libraryTocTopicName = tocTopicName;
    }
    
    public final String getLibraryDocPlugin()
    {
        return this.libraryDocBundle;
    }
    
    protected final void setLibraryDocPlugin( final String bundleId )
    {
        this.libraryDocBundle = bundleId;
    }
    
    /**
     * Falls back to the namespace prefix while no explicit root has been set. That same value
     * becomes the context root of every reference built by getContentRef.
     */
    public String getLibraryDocContextRoot()
    {
        if( this.libraryDocContextRoot == null )
        {
            return getLibraryNamespacePrefix();
        }
        
        return this.libraryDocContextRoot;
    }
    
    public final void setLibraryDocContextRoot( final String docContextRoot )
    {
        this.libraryDocContextRoot = docContextRoot;
    }

    /**
     * Synchronized, so threads that make the first lookup at the same time still cause a single
     * run of initializeInternal; later calls only test the flag.
     */
    protected final synchronized void initialize()
    {
        if( ! this.initialized )
        {
            this.initialized = true;
            initializeInternal();
        }
    }
    
    /**
     * Subclass hook that sets the library metadata and registers entries with addTagDoc. Only
     * initialize invokes it, and at most once.
     */
    protected abstract void initializeInternal();
    
    
    /**
     * Keeps the first spelling seen for each category and drops later ones that differ only in
     * case. Entries "Input", "input", "Layout" yield [Input, Layout]. Entries with a null category
     * are skipped.
     */
    public final List<String> getCategories()
    {
        initialize();
        
        final Set<String> categories = new LinkedHashSet<String>();
        final Set<String> seen = new HashSet<String>();
        
        for( TagDoc tagdoc : this.tagdocs )
        {
            final String category = tagdoc.getCategory();
            
            if( category != null && seen.add( category.toLowerCase( Locale.ROOT ) ) )
            {
                categories.add( category );
            }
        }
        
        return Collections.unmodifiableList( new ArrayList<String>( categories ) );
    }
    
    /**
     * Matches ignoring case, so any spelling returned by getCategories finds all tags in that
     * category. Entries with a null category never match. A null argument throws
     * NullPointerException.
     */
    public final List<TagDoc> getTagDocs( final String category )
    {
        initialize();
        final List<TagDoc> tagdocs = new ArrayList<TagDoc>();
        
        for( TagDoc tagdoc : this.tagdocs )
        {
            if( category.equalsIgnoreCase( tagdoc.getCategory() ) )
            {
                tagdocs.add( tagdoc );
            }
        }
        
        return Collections.unmodifiableList( tagdocs );
    }
    
    /**
     * Appends with no duplicate check. getTagDoc returns the earliest of entries with the same
     * name.
     */
    protected final void addTagDoc( final TagDoc tagdoc )
    {
        this.tagdocs.add( tagdoc );
    }
    
    /**
     * Exact, case-sensitive name match that returns the first entry in insertion order, or null
     * when no entry matches.
     */
    public final TagDoc getTagDoc( final String name )
    {
        initialize();
        
        for( TagDoc tagdoc : this.tagdocs )
        {
            if( tagdoc.getName().equals( name ) )
            {
                return tagdoc;
            }
        }
        
        return null;
    }
    
    /**
     * Binds a relative href to this library's doc bundle and context root without checking that
     * the resource exists.
     */
    public final BundleResourceRef getContentRef( final String href )
    {
        initialize();
        return new BundleResourceRef( getLibraryDocPlugin(), getLibraryDocContextRoot(), href );
    }
    
    /**
     * Hrefs starting with "summary/" are generated by this class whatever the subclass holds. All
     * others go to getContentInternal, and a null result is returned unchanged.
     */
    public final InputStream getContent( final String href )
    {
        initialize();
        
        InputStream in = null;
        
        if( href.startsWith( "summary/" ) )
        {
            in = generateTagSummaryPage( href );
        }
        else
        {
            in = getContentInternal( href );
        }
        
        return in;
    }
    
    protected abstract InputStream getContentInternal( final String href );
    
    /**
     * Combines getContent with the stream reader below, so a missing resource yields null rather
     * than an exception.
     */
    public final String getTextContent( final String href )
    {
        return getTextContent( getContent( href ) );
    }
    
    /**
     * Reads the whole stream as UTF-8 in 1024-character chunks and always closes it. Returns null
     * for a null stream, or after logging an IOException.
     */
    public static final String getTextContent( final InputStream in )
    {
        if( in != null )
        {
            try
            {
                final Reader reader = new InputStreamReader( in, StandardCharsets.UTF_8 );
                final StringBuilder buf = new StringBuilder();
                final char[] chars = new char[1024];
                
                int count = reader.read( chars );
                
                while( count != -1 )
                {
                    buf.append( chars, 0, count );
                    count = reader.read( chars );
                }
                
                return buf.toString();
            }
            catch( IOException e )
            {
                Activator.log( e );
            }
            finally
            {
                // A failure to close is ignored, since the text has already been read or the read
                // error has already been logged.
                try
                {
                    in.close();
                }
                catch( IOException e ) {}
            }
        }
        
        return null;
    }
    
    /**
     * The default adds no footer. Overrides return an HTML fragment that the summary pages place
     * just before the closing body tag.
     */
    protected String getFooter()
    {
        return null;
    }
    
    /**
     * Counts separators of either kind to get the href's directory depth and emits one "../" per
     * level. "summary/index.html" gives "../", "a/b/c.html" gives "../../" and "a.html" gives an
     * empty string.
     */
    protected static String getResourcesRelPath( final String href )
    {
        int depth = 0;
        
        for( int i = 0, n = href.length(); i < n; i++ )
        {
            final char ch = href.charAt( i );
            
            if( ch == '/' || ch == '\\' )
            {
                depth++;
            }
        }
        
        final StringBuilder buf = new StringBuilder();
        
        for( int i = 0; i < depth; i++ )
        {
            buf.append( "../" );
        }
        
        return buf.toString();
    }
    
    private InputStream generateTagSummaryPage( final String href )
    {
        final String PREFIX = "summary/";
        String category = href.substring( PREFIX.length() );
        
        // The category is what follows the prefix, minus any ".html". "summary/Input.html" gives
        // "Input", and "summary/index.html" gives "index".
        if( category.endsWith( ".html" ) )
        {
            category = category.substring( 0, category.length() - 5 );
        }
        
        // The name "index" always selects the full summary, so a category named "index" gets the
        // overall page instead of a page of its own.
        final boolean overall = category.equals( "index" );
        
        final StringBuilder buf = new StringBuilder();
        
        buf.append( "<html>\n" );
        buf.append( "<head>\n" );
        // The ##resources## placeholder is replaced at the end with the path from this page back
        // to the doc root, so the stylesheet resolves at any depth.
        buf.append( "<link href=\"##resources##style.css\" rel=\"stylesheet\" type=\"text/css\"/>\n" );
        buf.append( "</head>\n" );
        buf.append( "<body>\n" );
        buf.append( "<h1>" + getLibraryName() + "</h1>" );
        buf.append( "<p><b>Short name:</b> &nbsp;" + getLibraryNamespacePrefix() + "<br>\n" );
        buf.append( "<b>Namespace:</b> &nbsp;" + getLibraryNamespace() + "<br></p>\n" );
        
        if( overall )
        {
            buf.append( "<h2>Table of Contents</h2>\n" );
            buf.append( "<ul>\n" );
            
            for( String cat : getCategories() )
            {
                // The anchor is the lowercased category with spaces turned into underscores;
                // "Layout Tags" becomes "layout_tags". The heading loop below builds it the same
                // way, which is what makes these links land.
                final String anchor = cat.toLowerCase().replace( ' ', '_' );
                buf.append( "<li><a href=\"#" );
                buf.append( anchor );
                buf.append( "\">" );
                buf.append( cat );
                buf.append( "</a></li>\n" );
            }
            
            buf.append( "</ul>\n" );
            
            for( String cat : getCategories() )
            {
                final String anchor = cat.toLowerCase().replace( ' ', '_' );
                
                buf.append( "<h2><a name=\"" );
                buf.append( anchor );
                buf.append( "\">" );
                buf.append( cat );
                buf.append( "</a></h2>" );
                
                // getTagDocs ignores case, so each heading lists every tag in its category
                // whatever the spelling.
                generateTagSummaryTable( buf, getTagDocs( cat ) );
            }
        }
        else
        {
            buf.append( "<h2>" );
            buf.append( category );
            buf.append( "</h2>" );
            
            // Used as written in the href; since matching ignores case, any spelling works. An
            // unknown category produces a heading over an empty table.
            generateTagSummaryTable( buf, getTagDocs( category ) );
        }
        
        final String footer = getFooter();
        
        if( footer != null )
        {
            buf.append( footer );
        }
        
        buf.append( "</body>\n" );
        buf.append( "</html>\n" );
        
        // Encoded as UTF-8, the same charset getTextContent decodes with.
        final String text = buf.toString().replace( "##resources##", getResourcesRelPath( href ) );
        final byte[] bytes = text.getBytes( StandardCharsets.UTF_8 );
        
        return new ByteArrayInputStream( bytes );
    }
    
    private void generateTagSummaryTable( final StringBuilder buf, final List<TagDoc> tagDocs )
    {
        // The sample image column appears only when at least one tag in this table has an image.
        // Rows without one get a blank cell so the columns stay aligned.
        boolean displaySampleImages = false;
        
        for( TagDoc tagdoc : tagDocs )
        {
            if( tagdoc.getSampleImage() != null )
            {
                displaySampleImages = true;
                break;
            }
        }
        
        buf.append( "<table border=\"1\" cellspacing=\"0\">\n" );
        buf.append( "<tr><th>Name</th><th>Description</th>" );
        
        if( displaySampleImages )
        {
            buf.append( "<th>Sample Image</th>" );
        }
        
        buf.append( "</tr>\n" );
        
        for( TagDoc tagdoc : tagDocs )
        {
            // Summary pages sit one level down, under "summary/", so the "../" prefix makes tag
            // and image paths resolve from the doc root.
            buf.append( "<tr><td><a href=\"../" );
            buf.append( tagdoc.getHref().getPath() );
            buf.append( "\">&lt;" );
            buf.append( getLibraryNamespacePrefix() );
            buf.append( ':' );
            buf.append( tagdoc.getName() );
            buf.append( "&gt;</a></td><td>" );
            buf.append( tagdoc.getDescription() );
            buf.append( "</td>" );
            
            if( displaySampleImages )
            {
                buf.append( "<td>" );
                
                final BundleResourceRef sampleImage = tagdoc.getSampleImage();
                
                if( sampleImage != null )
                {
                    buf.append( "<img src=\"../" );
                    buf.append( sampleImage.getPath() );
                    buf.append( "\"/>" );
                }
                else
                {
                    buf.append( "&nbsp;" );
                }
                
                buf.append( "</td>" );
            }
            
            buf.append( "</tr>\n" );
        }
        
        buf.append( "</table>\n" );
    }
    
    /**
     * Builds this tree: the root, labelled with the table-of-contents topic name; then "Tag
     * Reference", pointing at the overall summary; then one node per category, pointing at that
     * category's page; then one node per tag, pointing at its own href. Category page hrefs use
     * the spelling from getCategories, which the summary generator accepts because category
     * matching ignores case.
     */
    public ITopic getTocContributions()
    {
        initialize();
        
        final HelpTopic root = new HelpTopic();
        
        root.setLabel( getLibraryTocTopicName() );
        
        final HelpTopic tagDocTopic = new HelpTopic();
        
        tagDocTopic.setLabel( "Tag Reference" );
        tagDocTopic.setResourceRef( getContentRef( "summary/index.html" ) );
        
        root.addSubtopic( tagDocTopic );
        
        for( String category : getCategories() )
        {
            final HelpTopic tagCategoryTopic = new HelpTopic();

            tagCategoryTopic.setLabel( category );
            tagCategoryTopic.setResourceRef( getContentRef( "summary/" + category + ".html" ) );
            
            tagDocTopic.addSubtopic( tagCategoryTopic );
            
            for( TagDoc tagdoc : getTagDocs( category ) )
            {
                final HelpTopic tagTopic = new HelpTopic();

                tagTopic.setLabel( tagdoc.getName() );
                // Uses the tag's own reference, so its link follows that reference's context root
                // rather than the one from this library's getContentRef.
                tagTopic.setResourceRef( tagdoc.getHref() );
                
                tagCategoryTopic.addSubtopic( tagTopic );
            }
        }
        
        return root;
    }

}
