/*
 * Models one shared library and works out what it adds to a class path. The reading constructor
 * loads the manifest from the folder or archive; its Extension-Name and version attributes win
 * over the values passed in, which in turn win over a name taken from the file name.
 * getClasspathEntries chooses entries by archive kind. A jar stands for itself, while WAR and EAR
 * archives are first extracted once by explode into a versioned temp folder. That folder is then
 * scanned for classes folders, lib jars and, for an EAR, the modules listed in application.xml.
 * Each entry takes source and javadoc from the library's own maps, keyed by path inside the
 * library, or else from an attachment provider.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.util.XmlParseException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A WebLogic shared library: an EAR, WAR or JAR archive (or its exploded folder) whose manifest
 * names it (Extension-Name) and gives its specification and implementation versions. Values
 * given explicitly override the manifest; values the manifest sets cannot be overridden.
 * Source and javadoc locations are keyed by the path of a jar inside the library.
 */
public final class LibraryModule
{
    private static final Attributes.Name EXTENSION_NAME = new Attributes.Name( "Extension-Name" ); //$NON-NLS-1$

    private final File location;
    private final String name;
    private final Version specificationVersion;
    private final Version implementationVersion;
    private final Map<String, File> sourceLocations;
    private final Map<String, URL> javadocLocations;
    private final File tmpdir;
    /**
     * The manifest values as read, null when absent; they decide which of name and versions may be
     * changed, and all three are null for a library built from attributes alone.
     */
    private final String manifestName;
    private final Version manifestSpecVersion;
    private final Version manifestImplVersion;
    /**
     * Empty until setTargets is called.
     */
    private Set<String> targets = Collections.emptySet();
    /**
     * Extraction folder, set by the first successful explode of an archive and reused afterwards.
     */
    private File exploded;

    /**
     * A library known only by its attributes, such as one listed by a server.
     */
    public LibraryModule( final String name, final File location, final Version specificationVersion, final Version implementationVersion )
    {
        this.location = location;
        this.name = name;
        this.specificationVersion = specificationVersion;
        this.implementationVersion = implementationVersion;
        // No manifest is read here, so both maps are empty and every attribute counts as
        // modifiable.
        this.sourceLocations = Collections.emptyMap();
        this.javadocLocations = Collections.emptyMap();
        this.tmpdir = null;
        this.manifestName = null;
        this.manifestSpecVersion = null;
        this.manifestImplVersion = null;
    }

    /**
     * Reads the library at the given location. Null name or versions take the manifest's values.
     *
     * @throws IOException if the location is not a readable archive or folder, or no name is known
     */
    public LibraryModule( final File location, final String name, final Version specificationVersion, final Version implementationVersion,
                          final Map<String, File> sourceLocations, final Map<String, URL> javadocLocations, final File tmpdir ) throws IOException
    {
        this.location = location;
        this.tmpdir = tmpdir;
        // Throws for a null or missing location or an unreadable archive. A folder without a
        // manifest file, or a jar without a manifest, reads as empty attributes.
        final Manifest mf = readManifest( location );
        final Attributes attrs = mf == null ? new Attributes() : mf.getMainAttributes();
        this.manifestName = attrs.getValue( EXTENSION_NAME );
        this.manifestSpecVersion = version( attrs.getValue( Attributes.Name.SPECIFICATION_VERSION ) );
        this.manifestImplVersion = version( attrs.getValue( Attributes.Name.IMPLEMENTATION_VERSION ) );
        // For a location named mylib.war, with no manifest name and a null argument, the name is
        // mylib.
        this.name = this.manifestName != null ? this.manifestName : name != null ? name : defaultName( location );
        this.specificationVersion = this.manifestSpecVersion != null ? this.manifestSpecVersion : specificationVersion;
        this.implementationVersion = this.manifestImplVersion != null ? this.manifestImplVersion : implementationVersion;
        // The maps are copied, so later changes to the caller's maps do not reach this library.
        this.sourceLocations = sourceLocations == null ? new HashMap<String, File>() : new HashMap<String, File>( sourceLocations );
        this.javadocLocations = javadocLocations == null ? new HashMap<String, URL>() : new HashMap<String, URL>( javadocLocations );
    }

    private static String defaultName( final File location )
    {
        final String n = location.getName();
        final int dot = n.lastIndexOf( '.' );
        // A dot at position 0 keeps the whole name, so .hidden stays .hidden and lib stays lib.
        // Only the last extension goes: a.b.jar gives a.b.
        return dot > 0 ? n.substring( 0, dot ) : n;
    }

    private static Version version( final String v )
    {
        // Null or blank text gives no version rather than an empty one.
        return v == null || v.trim().length() == 0 ? null : new Version( v );
    }

    private static Manifest readManifest( final File location ) throws IOException
    {
        if( location == null || !location.exists() )
        {
            throw new IOException( "Library not found: " + location ); //$NON-NLS-1$
        }
        if( location.isDirectory() )
        {
            // JarFile.MANIFEST_NAME is META-INF/MANIFEST.MF, looked up relative to the folder.
            final File f = new File( location, JarFile.MANIFEST_NAME );
            if( !f.isFile() )
            {
                return null;
            }
            try( InputStream in = new java.io.FileInputStream( f ) )
            {
                return new Manifest( in );
            }
        }
        // For a file that is not a zip archive the JarFile constructor throws an IOException; an
        // archive without a manifest returns null.
        try( JarFile jar = new JarFile( location ) )
        {
            return jar.getManifest();
        }
    }

    public File getLocation()
    {
        return this.location;
    }

    public String getName()
    {
        return this.name;
    }

    public Version getSpecificationVersion()
    {
        return this.specificationVersion;
    }

    public Version getImplementationVersion()
    {
        return this.implementationVersion;
    }

    /**
     * Modifiable only where the manifest is silent, since a manifest value always wins in the
     * reading constructor.
     */
    public boolean isNameModifiable()
    {
        return this.manifestName == null;
    }

    public boolean isSpecificationVersionModifiable()
    {
        return this.manifestSpecVersion == null;
    }

    public boolean isImplementationVersionModifiable()
    {
        return this.manifestImplVersion == null;
    }

    public ApplicationModule.Type getType()
    {
        // A folder is classed by its layout: WEB-INF makes a WAR, META-INF/application.xml an EAR,
        // and anything else a JAR.
        if( this.location != null && this.location.isDirectory() )
        {
            if( new File( this.location, "WEB-INF" ).isDirectory() ) //$NON-NLS-1$
            {
                return ApplicationModule.Type.WAR;
            }
            return new File( this.location, "META-INF/application.xml" ).isFile() ? ApplicationModule.Type.EAR : ApplicationModule.Type.JAR; //$NON-NLS-1$
        }
        // A file is classed by its extension alone; with no location, the empty name gives JAR.
        return ApplicationModule.Type.fromFileName( this.location == null ? "" : this.location.getName() ); //$NON-NLS-1$
    }

    /**
     * The servers and clusters a library deployed on a domain is targeted to.
     */
    public Set<String> getTargets()
    {
        return this.targets;
    }

    public void setTargets( final Set<String> targets )
    {
        // Copied into an insertion-ordered set; null clears the targets.
        this.targets = targets == null ? Collections.<String>emptySet() : new LinkedHashSet<String>( targets );
    }

    public Map<String, File> getSourceLocations()
    {
        return getSourceLocations( false );
    }

    /**
     * @param explicitOnly only the locations set for this library, without the ones providers attach
     */
    public Map<String, File> getSourceLocations( final boolean explicitOnly )
    {
        // Read-only view of the map this library keeps.
        return Collections.unmodifiableMap( this.sourceLocations );
    }

    public Map<String, URL> getJavadocLocations()
    {
        return getJavadocLocations( false );
    }

    public Map<String, URL> getJavadocLocations( final boolean explicitOnly )
    {
        return Collections.unmodifiableMap( this.javadocLocations );
    }

    /**
     * The library's contents on disk: the folder itself, or the archive extracted once into the
     * temp folder (by name and versions).
     */
    public synchronized File explode() throws IOException
    {
        // A folder needs no extraction and is returned as it is.
        if( this.location.isDirectory() )
        {
            return this.location;
        }
        if( this.exploded == null )
        {
            final File base = this.tmpdir != null ? this.tmpdir : new File( System.getProperty( "java.io.tmpdir" ) ); //$NON-NLS-1$
            // The folder name is toString with every character outside letters, digits and ._#@-
            // replaced by an underscore, plus the archive's modification time. For example, my
            // lib#1.0 with time 1700 gives my_lib#1.0_1700, so a rewritten archive gets a fresh
            // folder.
            final File dir = new File( base, toString().replaceAll( "[^A-Za-z0-9._#@-]", "_" ) + "_" + this.location.lastModified() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // A folder already present under that name, from an earlier run or another instance,
            // is reused without extracting.
            if( !dir.isDirectory() )
            {
                // Extracting into a .part sibling and renaming it afterwards means the final
                // folder appears only once it is complete.
                final File partial = new File( dir.getPath() + ".part" ); //$NON-NLS-1$
                partial.mkdirs();
                extract( this.location, partial );
                // A failed rename is accepted when the target folder exists by then; otherwise the
                // call fails.
                if( !partial.renameTo( dir ) && !dir.isDirectory() )
                {
                    throw new IOException( "Could not create " + dir ); //$NON-NLS-1$
                }
            }
            // Cached only after success, so a failed extraction is tried again on the next call.
            this.exploded = dir;
        }
        return this.exploded;
    }

    private static void extract( final File archive, final File dir ) throws IOException
    {
        final File canonicalDir = dir.getCanonicalFile();
        // The trailing separator keeps a sibling such as dir2 from passing the prefix test for
        // dir.
        final String canonicalPrefix = canonicalDir.getPath() + File.separator;
        try( ZipFile zip = new ZipFile( archive ) )
        {
            for( Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); )
            {
                final ZipEntry e = en.nextElement();
                final File f = new File( dir, e.getName() );
                // Entries whose resolved path leaves the target folder, such as ../x, are skipped,
                // so nothing is written outside it.
                if( !f.getCanonicalPath().startsWith( canonicalPrefix ) )
                {
                    continue;
                }
                if( e.isDirectory() )
                {
                    f.mkdirs();
                    continue;
                }
                // Parents are created because an archive need not list directory entries before
                // the files inside them.
                f.getParentFile().mkdirs();
                try( InputStream in = zip.getInputStream( e ); OutputStream out = new FileOutputStream( f ) )
                {
                    in.transferTo( out );
                }
            }
        }
    }

    /**
     * What the library adds to a referencing module's class path: WEB-INF/classes and
     * WEB-INF/lib jars of a WAR; APP-INF/classes, APP-INF/lib jars and the EJB and Java modules
     * of an EAR; the JAR itself.
     */
    public Set<ClasspathEntry> getClasspathEntries() throws XmlParseException, IOException
    {
        final Set<ClasspathEntry> result = new LinkedHashSet<ClasspathEntry>();
        final ApplicationModule.Type type = getType();
        // A jar library adds itself with its file name as relative path, so attachments for it are
        // keyed like mylib.jar.
        if( type == ApplicationModule.Type.JAR || type == ApplicationModule.Type.EJB )
        {
            add( result, this.location, this.location.getName() );
            return result;
        }
        final File root = explode();
        // WAR contents sit under WEB-INF and EAR shared contents under APP-INF; both keep classes
        // and lib below that.
        final String prefix = type == ApplicationModule.Type.WAR ? "WEB-INF" : "APP-INF"; //$NON-NLS-1$ //$NON-NLS-2$
        final File classes = new File( root, prefix + "/classes" ); //$NON-NLS-1$
        if( classes.isDirectory() )
        {
            add( result, classes, prefix + "/classes" ); //$NON-NLS-1$
        }
        final File[] jars = new File( root, prefix + "/lib" ).listFiles(); //$NON-NLS-1$
        if( jars != null )
        {
            // Sorting by path gives a stable order, since listFiles returns files in no set order.
            java.util.Arrays.sort( jars );
            for( File jar : jars )
            {
                // The suffix test is case sensitive, so A.JAR is left out.
                if( jar.getName().endsWith( ".jar" ) ) //$NON-NLS-1$
                {
                    add( result, jar, prefix + "/lib/" + jar.getName() ); //$NON-NLS-1$
                }
            }
        }
        if( type == ApplicationModule.Type.EAR )
        {
            // Module paths are relative to the extracted root; listed modules missing from it are
            // skipped.
            for( String module : readEarJarModules( new File( root, "META-INF/application.xml" ) ) ) //$NON-NLS-1$
            {
                final File f = new File( root, module );
                if( f.exists() )
                {
                    add( result, f, module );
                }
            }
        }
        return result;
    }

    /**
     * The class path entries as an array, for callers that resolve per facet runtime.
     */
    public ClasspathEntry[] getClasspathEntries( final org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime ) throws IOException
    {
        try
        {
            final Set<ClasspathEntry> set = getClasspathEntries();
            return set.toArray( new ClasspathEntry[ set.size() ] );
        }
        catch( XmlParseException e )
        {
            // XML failures reach callers of this form as an IOException with the parse error as
            // cause.
            throw new IOException( e );
        }
    }

    private static List<String> readEarJarModules( final File appxml ) throws XmlParseException
    {
        final List<String> list = new ArrayList<String>();
        // An EAR without application.xml contributes no modules.
        if( !appxml.isFile() )
        {
            return list;
        }
        try
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware( true );
            // Stops the parser from fetching an external DTD named in a DOCTYPE. This is a Xerces
            // feature; a parser without it makes setFeature throw, which ends in the
            // XmlParseException below.
            f.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
            final org.w3c.dom.Document doc = f.newDocumentBuilder().parse( appxml );
            for( String tag : new String[] { "ejb", "java" } ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // Matched by local name in any namespace; every ejb module is listed before every
                // java module.
                final NodeList nodes = doc.getElementsByTagNameNS( "*", tag ); //$NON-NLS-1$
                for( int i = 0; i < nodes.getLength(); i++ )
                {
                    final String text = ( (Element) nodes.item( i ) ).getTextContent();
                    // Blank module texts are dropped and the others trimmed.
                    if( text != null && text.trim().length() > 0 )
                    {
                        list.add( text.trim() );
                    }
                }
            }
        }
        catch( Exception e )
        {
            // Any failure, in parser setup or in parsing, becomes one XmlParseException.
            throw new XmlParseException( e );
        }
        return list;
    }

    private void add( final Set<ClasspathEntry> result, final File file, final String relpath )
    {
        File src = this.sourceLocations.get( relpath );
        URL javadoc = this.javadocLocations.get( relpath );
        // Explicit locations win per field. The attachment provider is asked only when one is
        // missing and fills only that one, so an explicit source with no javadoc takes the
        // provider's javadoc.
        if( src == null || javadoc == null )
        {
            final SharedLibraryAttachment a = SharedLibraryAttachmentProvider.find( this, relpath );
            if( a != null )
            {
                src = src != null ? src : a.getSourceLocation();
                javadoc = javadoc != null ? javadoc : a.getJavadocLocation();
            }
        }
        // The set ignores a second entry for the same file location and keeps the first.
        result.add( new ClasspathEntry( file, relpath, src, javadoc ) );
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( !( obj instanceof LibraryModule ) )
        {
            return false;
        }
        final LibraryModule m = (LibraryModule) obj;
        // The attachment maps take part, so two libraries that differ only in a source location
        // are not equal.
        return this.name.equals( m.name ) && eq( this.specificationVersion, m.specificationVersion )
            && eq( this.implementationVersion, m.implementationVersion ) && eq( this.location, m.location )
            && this.sourceLocations.equals( m.sourceLocations ) && this.javadocLocations.equals( m.javadocLocations );
    }

    private static boolean eq( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    @Override
    public int hashCode()
    {
        // Hashing the name alone agrees with equals, which requires equal names.
        return this.name.hashCode();
    }

    /**
     * name#spec@impl, the form WebLogic names deployed libraries by.
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( this.name );
        if( this.specificationVersion != null )
        {
            sb.append( '#' ).append( this.specificationVersion );
        }
        if( this.implementationVersion != null )
        {
            sb.append( '@' ).append( this.implementationVersion );
        }
        return sb.toString();
    }
}
