/*
 * Checks a user library chosen for the Coherence facet in two stages, after the inherited
 * key-class check passes. validate resolves the library's classpath entries to files and collects
 * them as URLs for a throwaway class loader. It also reads each archive's manifest through the two
 * getCoherenceVersion overloads, and the first archive whose manifest gives both an accepted title
 * and a version supplies the version. The loader must then load the cache factory class, and the
 * resolved version must contain the facet's version string. Error messages come from the nested
 * NLS bundle, which is keyed on this class's name.
 */
package oracle.eclipse.tools.coherence.facets.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.eclipse.tools.common.util.fileio.ZipUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.common.project.facet.core.libprov.user.KeyClassesValidator;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Validates that the required API classes and the correct version of Coherence 
 * is available. 
 * 
 */
public class CoherenceVersionValidator extends KeyClassesValidator {
    /**
     * Class that must load from the library's URLs for the library to be accepted.
     */
    private static final String COHERENCE_CLASS = "com.tangosol.net.CacheFactory";

    private static final String IMPLEMENTATION_VERSION_KEY =  "Implementation-Version"; //$NON-NLS-1$
    private static final String IMPLEMENTATION_TITLE_KEY = "Implementation-Title"; //$NON-NLS-1$
    
    /**
     * Accepted Implementation-Title values are compared ignoring case, and either one marks the
     * manifest as belonging to the library.
     */
    private static final String COHERENCE_3_5 = "Coherence Core API"; //$NON-NLS-1$
    private static final String COHERENCE_3_6 = "Coherence"; //$NON-NLS-1$
    
    public IStatus validate( UserLibraryProviderInstallOperationConfig config )
    {
        // The inherited key-class check runs first, and any result that is not OK, a warning
        // included, is returned as it is without reading any archive.
        IStatus ret = super.validate(config);
        
        if( ret.getSeverity() != IStatus.OK )
        {
            return ret;
        }

        // Stays null until an archive yields a version; later archives never replace the first
        // version found.
        String coherenceVersion = null;
        List< URL > urls = new ArrayList<URL>();
        
        // A malformed URL ends the whole loop, so entries after it are neither added to the loader
        // nor read for a version; the URLs gathered so far are still used below.
        try
        {
            for( IClasspathEntry cpe : config.resolve())
            {
                if( cpe.getEntryKind() == IClasspathEntry.CPE_LIBRARY )
                {
                    final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                    // A path that names a workspace member is mapped to its location on disk, and
                    // any other path is taken as a file-system path.
                    final IResource resource = root.findMember( cpe.getPath() );
                    final File file = ( resource == null ? cpe.getPath().toFile() : resource.getLocation().toFile() );

                    if( file.exists() )
                    {
                        // Folders as well as archives go on the class loader path, but only
                        // regular files are opened as zip archives below.
                        urls.add( file.toURI().toURL() );
                        if( file.isFile() )
                        {
                            try
                            {
                                // Resolve the version of the jar file.
                                final String version = getCoherenceVersion( file );
                                
                                if( coherenceVersion == null && version != null )
                                {
                                    coherenceVersion = version;
                                }
                            }
                            catch( IOException e )
                            {
                                // Unreadable archives are skipped.
                            }
                        }
                    }
                }
            }
        }
        catch( MalformedURLException e )
        {
            // Will result in an error.
        }
        
        // The loader sees only the gathered URLs, so the lookup below decides whether the library
        // itself holds the required class.
        final URLClassLoader loader = URLClassLoader.newInstance( urls.toArray( new URL[ urls.size() ] ) );
    
        try
        {
            loader.loadClass( COHERENCE_CLASS );
        }
        catch( ClassNotFoundException e )
        {
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 
                            Resources.bind( Resources.errorRequiredClass, COHERENCE_CLASS ) );
        }
        finally
        {
            try
            {
                // Closing in finally releases the loader on both the success path and the error
                // return.
                loader.close();
            }
            catch( IOException e )
            {
                // Ignored; the loader is no longer used.
            }
        }
        
        if( coherenceVersion != null )
        {
            IProjectFacetVersion requiredVersion = config.getProjectFacetVersion();
            String facetVersion = requiredVersion.getVersionString();
            
            // Fix for version 3.7.
            facetVersion = ( facetVersion.equals( "3.7" ) ? "3.7.0" : facetVersion );
            
            // The check is a substring match: with facet version 3.6 and a manifest version of
            // 3.6.0, indexOf finds it and OK is returned. Facet 3.7 was widened to 3.7.0, so a
            // resolved version of 3.7.1 gives the mismatch error.
            if( coherenceVersion.indexOf( facetVersion ) < 0 )
            {
                String message = Resources.bind( Resources.versionMismatch, coherenceVersion, facetVersion );
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 
                                   message );
            }
            else
            {
                return Status.OK_STATUS;
            }
        }
        else
        {
            // Reached when no archive had an accepted title together with a version, even though
            // the required class loaded.
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.coherence", 
                            Resources.errorValidateCoherenceVersion);
        }
    }
    
    /**
     * Returns null when the archive has no manifest entry; try-with-resources closes both the
     * stream and the zip before returning.
     */
    private String getCoherenceVersion( final File location ) throws IOException
    {
        try( ZipFile zip = ZipUtil.open( location ) )
        {
            final ZipEntry zipentry = ZipUtil.getZipEntry( zip, "META-INF/MANIFEST.MF" );
            
            if( zipentry != null )
            {
                try( final InputStream in = zip.getInputStream( zipentry ) )
                {
                    return getCoherenceVersion( in );
                }
            }
        }
        
        return null;
    }
    
    /**
     * Resolve the Coherence version. The information is taken from the 
     * JAR file manifest entries. Checks that the Implementation-Title is 
     * "Coherence Core API" or "Coherence" and resolves the Implementation-Version.
     */
    private String getCoherenceVersion( final InputStream stream ) throws IOException
    {
        // The manifest is read line by line as UTF-8, and each line is split on colons with only
        // the first two tokens used, so a key without a value leaves the result unchanged.
        final Scanner scanner = new Scanner( stream, StandardCharsets.UTF_8.name() );
        String coherenceVersion = null;
        boolean isCoherence = false;
        
        try
        {
            while( scanner.hasNextLine() )
            {
                final String line = scanner.nextLine();
                final StringTokenizer tokenizer = new StringTokenizer( line, ":", false );
                String key = null;
                
                if( tokenizer.hasMoreTokens() )
                {
                    key = tokenizer.nextToken();
                }
                
                // Title and version lines may come in either order; a later Implementation-Version
                // line overwrites an earlier one.
                if( IMPLEMENTATION_VERSION_KEY.equals( key ) )
                {
                    if( tokenizer.hasMoreTokens() )
                    {
                        final String value = tokenizer.nextToken().trim();
                        // Worked example: the value v3.6.0b17060 gives fromIndex 0 and toIndex 6,
                        // so the version becomes 3.6.0. Without a v before a b, the whole trimmed
                        // value is kept.
                        final int fromIndex = value.indexOf( "v" );
                        final int toIndex = value.indexOf( "b" );
                        
                        if( fromIndex >= 0 && toIndex >= 0 && fromIndex < toIndex )
                        {
                            coherenceVersion = value.substring( fromIndex + 1, toIndex );
                        }
                        else
                        {
                            coherenceVersion = value;
                        }
                    }
                }
                else if( IMPLEMENTATION_TITLE_KEY.equals( key ) )
                {
                    if( tokenizer.hasMoreTokens() )
                    {
                        final String value = tokenizer.nextToken().trim();
                        
                        if( COHERENCE_3_5.equalsIgnoreCase( value ) ||
                            COHERENCE_3_6.equalsIgnoreCase( value ) )
                        {
                            isCoherence = true;
                        }
                    }
                }
            }
        }
        finally
        {
            scanner.close();
        }
        
        // A version is returned only when an accepted title was also seen, so archives of other
        // libraries yield null even if they carry a version.
        return ( isCoherence ? coherenceVersion : null );
    }

    /**
     * NLS fills the message fields from the properties bundle named after the outer class when
     * this class is first initialised.
     */
    private static final class Resources extends NLS
    {
        public static String errorRequiredClass;
        public static String versionMismatch;
        public static String errorValidateCoherenceVersion;

        static
        {
            initializeMessages( CoherenceVersionValidator.class.getName(), Resources.class );
        }
    }
}
