/*
 * Models one installation rooted at its home folder. The three factories turn a facet runtime, a
 * server runtime or a project into that home through WlsRuntimeUtil and give null when there is
 * none. The release is detected lazily and cached, and it decides where the patch manifest jar
 * lives. Reading parses that jar's Class-Path into files. Writing builds a fresh manifest in a
 * temporary jar and swaps it in. Adding merges the new files with the current ones before writing.
 * Two installs are equal when their home paths are equal.
 */
package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * A WebLogic Server installation on disk: its home (the wlserver folder), release, middleware
 * home, shared modules folder and the jars it adds to the server's system class path. Those jars
 * are listed in the Class-Path of the patch profile's manifest jar, which the server reads when
 * it starts.
 */
public final class WebLogicServerInstall
{
    /**
     * Path relative to the patch folder chosen by getSystemManifestJar.
     */
    private static final String SYS_MANIFEST_JAR = "profiles/default/sys_manifest_classpath/weblogic_patch.jar"; //$NON-NLS-1$

    private final File location;
    /**
     * Stays null until getVersion first finds a release; a failed detection is not cached, so the
     * next call tries again.
     */
    private WebLogicServerVersion version;

    public WebLogicServerInstall( final File location )
    {
        this.location = location;
    }

    public static WebLogicServerInstall getWebLogicServerInstall( final IRuntime runtime )
    {
        return create( WlsRuntimeUtil.getWlsRuntimePath( runtime ) );
    }

    public static WebLogicServerInstall getWebLogicServerInstall( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        return create( WlsRuntimeUtil.getWlsRuntimePath( runtime ) );
    }

    public static WebLogicServerInstall getWebLogicServerInstall( final IProject project )
    {
        return create( WlsRuntimeUtil.getWlsRuntimePath( project ) );
    }

    private static WebLogicServerInstall create( final File location )
    {
        // All three factories pass through here, so their callers must handle a null install.
        return location == null ? null : new WebLogicServerInstall( location );
    }

    public File getLocation()
    {
        return this.location;
    }

    /**
     * Synchronized so concurrent callers share one detection; a null result is not kept.
     */
    public synchronized WebLogicServerVersion getVersion()
    {
        if( this.version == null )
        {
            this.version = WebLogicServerVersion.detect( this.location );
        }
        return this.version;
    }

    public boolean isValid()
    {
        // Needs both an existing home directory and a readable release.
        return this.location.isDirectory() && getVersion() != null;
    }

    public File getMiddlewareHomeLocation()
    {
        return WlsRuntimeUtil.getMwHome( this.location );
    }

    public File getModulesLocation()
    {
        final File mwHome = getMiddlewareHomeLocation();
        final File modules = new File( mwHome, "modules" ); //$NON-NLS-1$
        // Falls back to oracle_common/modules whenever mwHome/modules is not a directory, without
        // checking that the fallback exists.
        return modules.isDirectory() ? modules : new File( mwHome, "oracle_common/modules" ); //$NON-NLS-1$
    }

    private File getSystemManifestJar()
    {
        final WebLogicServerVersion v = getVersion();
        // Dots are dropped from the release, so 10.3.6 gives patch_wls1036/profiles/... and
        // VERSION_10_3_0 ("10.3") gives patch_wls103; without a release it is plain patch_wls.
        final String suffix = v == null ? "" : v.getVersionString().replace( ".", "" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return new File( getMiddlewareHomeLocation(), "patch_wls" + suffix + "/" + SYS_MANIFEST_JAR ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Whether the installation has the manifest jar that system class path contributions go in.
     */
    public boolean isSystemClasspathContributionsProvisioned()
    {
        return getSystemManifestJar().isFile();
    }

    public List<File> getSystemClasspathContributions()
    {
        final File jar = getSystemManifestJar();
        final List<File> result = new ArrayList<File>();
        if( jar.isFile() )
        {
            try( FileInputStream fin = new FileInputStream( jar ); JarInputStream in = new JarInputStream( fin ) )
            {
                final Manifest mf = in.getManifest();
                final String cp = mf == null ? null : mf.getMainAttributes().getValue( Attributes.Name.CLASS_PATH );
                if( cp != null )
                {
                    // Class-Path entries are whitespace separated; the trim keeps a leading space
                    // from producing an empty first token, and the length check skips any that
                    // remain.
                    for( String entry : cp.trim().split( "\\s+" ) ) //$NON-NLS-1$
                    {
                        if( entry.length() > 0 )
                        {
                            // Each entry is resolved as a URI against the jar's folder, so
                            // relative entries and the absolute file URIs that
                            // setSystemClasspathContributions writes both work; an entry that
                            // resolves to a non-file URI makes the File constructor throw
                            // IllegalArgumentException.
                            result.add( new File( jar.getParentFile().toURI().resolve( entry ) ) );
                        }
                    }
                }
            }
            catch( IOException e )
            {
                // A read error is logged, and the entries gathered so far are returned.
                oracle.eclipse.tools.weblogic.internal.WlsCorePlugin.logException( e );
            }
        }
        // Empty when the jar is missing or has no Class-Path.
        return Collections.unmodifiableList( result );
    }

    public void addSystemClasspathContributions( final List<File> contributions, final IProgressMonitor monitor ) throws IOException
    {
        // The LinkedHashSet keeps the current entries first, appends new ones in order and drops
        // duplicates by File equality; for example, current [a, b] plus [b, c] gives [a, b, c].
        final Set<File> all = new LinkedHashSet<File>( getSystemClasspathContributions() );
        all.addAll( contributions );
        setSystemClasspathContributions( new ArrayList<File>( all ), monitor );
    }

    /**
     * Rewrites the manifest jar. Fails with an IOException while a running server holds it.
     */
    public void setSystemClasspathContributions( final List<File> contributions, final IProgressMonitor monitor ) throws IOException
    {
        final File jar = getSystemManifestJar();
        // Creates the patch folders so that the first write into a fresh installation succeeds.
        jar.getParentFile().mkdirs();
        final Manifest mf = new Manifest();
        mf.getMainAttributes().put( Attributes.Name.MANIFEST_VERSION, "1.0" ); //$NON-NLS-1$
        final StringBuilder cp = new StringBuilder();
        for( File f : contributions )
        {
            // Each file becomes an absolute file URI, and the URIs are joined by single spaces.
            cp.append( cp.length() == 0 ? "" : " " ).append( f.toURI().toString() ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // An empty list writes a manifest without Class-Path, which reading turns back into an
        // empty list.
        if( cp.length() > 0 )
        {
            mf.getMainAttributes().put( Attributes.Name.CLASS_PATH, cp.toString() );
        }
        // Writes to a sibling .tmp file first, so a failed write leaves the current jar untouched.
        final File tmp = new File( jar.getPath() + ".tmp" ); //$NON-NLS-1$
        // The jar holds only the manifest entry; closing the stream finishes the archive.
        try( OutputStream out = new JarOutputStream( new FileOutputStream( tmp ), mf ) )
        {
            out.flush();
        }
        // Either failing to delete the old jar or failing to rename the temporary one removes the
        // temporary file and throws.
        if( jar.exists() && !jar.delete() || !tmp.renameTo( jar ) )
        {
            tmp.delete();
            throw new IOException( "Cannot replace " + jar ); //$NON-NLS-1$
        }
        // The monitor may be null, and it only receives done, with no steps reported.
        if( monitor != null )
        {
            monitor.done();
        }
    }


    @Override
    public boolean equals( final Object obj )
    {
        // Compares home Files by path, which matches hashCode.
        return obj instanceof WebLogicServerInstall && ( (WebLogicServerInstall) obj ).location.equals( this.location );
    }

    @Override
    public int hashCode()
    {
        return this.location.hashCode();
    }
}
