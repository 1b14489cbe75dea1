/*
 * Keeps an ordered list of shared libraries behind the object's lock and, when built with a store
 * file, mirrors it to XML. Two libraries count as the same when their string forms are equal; add
 * uses that test together with a conflict strategy, while remove and swap work by equals. Each
 * mutating call leaves the lock before changed(), which rewrites the file when there is a store
 * and then notifies listeners. resolve picks the single highest-versioned match for a reference,
 * and load runs from the constructor when the store file already exists.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A set of shared libraries, at most one per name and versions. The workspace registry
 * ({@link LibraryModulesSvc#getRegistry()}) is kept in a file; others, such as the libraries of a
 * server, live in memory.
 */
public class LibraryModuleRegistry
{
    /**
     * Called after each add, remove or swap, outside the registry lock, so a listener may call
     * back into the registry.
     */
    public interface IListener
    {
        void registryChanged();
    }

    public enum ConflictResolutionStrategyForAdd
    {
        /** an added library with the name and versions of a registered one fails */
        FAIL,
        /** an added library replaces a registered one with its name and versions */
        REPLACE,
        /** an added library with the name and versions of a registered one is dropped */
        KEEP
    }

    private final List<LibraryModule> libraries = new ArrayList<LibraryModule>();
    /**
     * A copy-on-write list lets listeners be added or removed while changed() iterates over a
     * snapshot without locking.
     */
    private final List<IListener> listeners = new CopyOnWriteArrayList<IListener>();
    /**
     * The XML file backing the registry; null keeps the registry in memory only, so nothing is
     * loaded or saved.
     */
    private final File store;
    private final File tmpdir;

    public LibraryModuleRegistry()
    {
        this( null, null );
    }

    /**
     * Loading happens only when the store names an existing file; a missing file starts an empty
     * registry that the first change writes out.
     */
    LibraryModuleRegistry( final File store, final File tmpdir )
    {
        this.store = store;
        this.tmpdir = tmpdir;
        if( store != null && store.isFile() )
        {
            load();
        }
    }

    public synchronized LibraryModule[] list()
    {
        // Returns a new array, so later changes to the registry do not alter what the caller
        // holds.
        return this.libraries.toArray( new LibraryModule[ this.libraries.size() ] );
    }

    private static boolean sameIdentity( final LibraryModule a, final LibraryModule b )
    {
        // Identity is the equality of the two libraries' string forms, not equals, so distinct
        // objects describing the same library clash.
        return a.toString().equals( b.toString() );
    }

    private LibraryModule findSame( final LibraryModule lib )
    {
        for( LibraryModule l : this.libraries )
        {
            if( sameIdentity( l, lib ) )
            {
                return l;
            }
        }
        return null;
    }

    /**
     * Whether adding the library (in place of the old one, which may be null) would clash with
     * another registered library of the same name and versions.
     */
    public synchronized boolean isConflicting( final LibraryModule lib, final LibraryModule old )
    {
        final LibraryModule same = findSame( lib );
        // Finding old itself is no conflict, which lets an edited library keep its own name and
        // versions.
        return same != null && !same.equals( old );
    }

    public synchronized boolean isLibraryExisting( final LibraryModuleRef ref )
    {
        for( LibraryModule l : this.libraries )
        {
            if( ref.matches( l ) )
            {
                return true;
            }
        }
        return false;
    }

    public void add( final LibraryModule lib )
    {
        add( lib, ConflictResolutionStrategyForAdd.FAIL );
    }

    public void add( final LibraryModule lib, final ConflictResolutionStrategyForAdd strategy )
    {
        synchronized( this )
        {
            final LibraryModule same = findSame( lib );
            // On a clash, KEEP returns without notifying, FAIL throws, and REPLACE removes the old
            // entry before appending, so the replacement moves to the end of the list.
            if( same != null )
            {
                if( strategy == ConflictResolutionStrategyForAdd.KEEP )
                {
                    return;
                }
                if( strategy == ConflictResolutionStrategyForAdd.FAIL )
                {
                    throw new IllegalArgumentException( "Library already registered: " + lib ); //$NON-NLS-1$
                }
                this.libraries.remove( same );
            }
            this.libraries.add( lib );
        }
        // Called outside the synchronized block; save takes the lock on its own, and listeners run
        // unlocked.
        changed();
    }

    public void remove( final LibraryModule lib )
    {
        synchronized( this )
        {
            // Removes by equals; changed() still runs when the library was not registered.
            this.libraries.remove( lib );
        }
        changed();
    }

    public void swap( final LibraryModule oldlib, final LibraryModule newlib )
    {
        synchronized( this )
        {
            // When oldlib is not registered, newlib is appended instead, so swap then acts as an
            // add without any conflict check.
            final int i = this.libraries.indexOf( oldlib );
            if( i < 0 )
            {
                this.libraries.add( newlib );
            }
            else
            {
                this.libraries.set( i, newlib );
            }
        }
        changed();
    }

    /**
     * The library the reference names: among the matches, the one with the highest versions.
     *
     * @throws AmbiguousReferenceException when two matches have equal versions
     */
    public synchronized LibraryModule resolve( final LibraryModuleRef ref ) throws UnresolvableReferenceException, AmbiguousReferenceException
    {
        LibraryModule best = null;
        boolean tie = false;
        for( LibraryModule l : this.libraries )
        {
            if( !ref.matches( l ) )
            {
                continue;
            }
            // The first match always becomes best. Example: matches with versions 1.0, 2.0, 2.0 in
            // that order give best 2.0 and tie true; a later 3.0 would take over and clear tie, so
            // only a tie at the top version is reported.
            final int c = best == null ? 1 : compare( l, best );
            if( c > 0 )
            {
                best = l;
                tie = false;
            }
            else if( c == 0 )
            {
                tie = true;
            }
        }
        // No match at all is reported as unresolvable before any tie is considered.
        if( best == null )
        {
            throw new UnresolvableReferenceException( ref );
        }
        if( tie )
        {
            throw new AmbiguousReferenceException( ref );
        }
        return best;
    }

    private static int compare( final LibraryModule a, final LibraryModule b )
    {
        // Specification versions decide first; implementation versions only break their tie.
        final int c = compare( a.getSpecificationVersion(), b.getSpecificationVersion() );
        return c != 0 ? c : compare( a.getImplementationVersion(), b.getImplementationVersion() );
    }

    private static int compare( final Version a, final Version b )
    {
        // A missing version sorts below any present one, and two missing versions are equal.
        return a == null ? ( b == null ? 0 : -1 ) : b == null ? 1 : a.compareTo( b );
    }

    public void addListener( final IListener listener )
    {
        this.listeners.add( listener );
    }

    public void removeListener( final IListener listener )
    {
        this.listeners.remove( listener );
    }

    private void changed()
    {
        if( this.store != null )
        {
            save();
        }
        // Each listener runs in its own try, so one failing listener is logged and the rest are
        // still notified.
        for( IListener l : this.listeners )
        {
            try
            {
                l.registryChanged();
            }
            catch( RuntimeException e )
            {
                WlsCorePlugin.logException( e );
            }
        }
    }

    private synchronized void load()
    {
        try
        {
            // getElementsByTagName searches all descendants, so library and attachment elements
            // are found at any depth under the root.
            final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( this.store );
            final NodeList libs = doc.getDocumentElement().getElementsByTagName( "library" ); //$NON-NLS-1$
            for( int i = 0; i < libs.getLength(); i++ )
            {
                final Element el = (Element) libs.item( i );
                // Attachments are keyed by the jar path inside the library; an element may carry a
                // source, a javadoc location or both, matching what save writes.
                final Map<String, File> sources = new HashMap<String, File>();
                final Map<String, URL> javadocs = new HashMap<String, URL>();
                final NodeList atts = el.getElementsByTagName( "attachment" ); //$NON-NLS-1$
                for( int j = 0; j < atts.getLength(); j++ )
                {
                    final Element a = (Element) atts.item( j );
                    final String path = a.getAttribute( "path" ); //$NON-NLS-1$
                    if( a.hasAttribute( "source" ) ) //$NON-NLS-1$
                    {
                        sources.put( path, new File( a.getAttribute( "source" ) ) ); //$NON-NLS-1$
                    }
                    if( a.hasAttribute( "javadoc" ) ) //$NON-NLS-1$
                    {
                        javadocs.put( path, new URL( a.getAttribute( "javadoc" ) ) ); //$NON-NLS-1$
                    }
                }
                try
                {
                    // Versions come from version(), so absent spec or impl attributes become null;
                    // each library receives the registry's tmpdir.
                    this.libraries.add( new LibraryModule( new File( el.getAttribute( "location" ) ), el.getAttribute( "name" ), //$NON-NLS-1$ //$NON-NLS-2$
                                                           version( el, "spec" ), version( el, "impl" ), sources, javadocs, this.tmpdir ) ); //$NON-NLS-1$ //$NON-NLS-2$
                }
                catch( IOException e )
                {
                    // the library's archive is gone; drop it
                }
            }
        }
        catch( Exception e )
        {
            // Any other failure, such as an unreadable file, is logged, and the registry keeps
            // whatever libraries were added before it.
            WlsCorePlugin.logException( e );
        }
    }

    private static Version version( final Element el, final String attr )
    {
        // An absent attribute gives null, matching save, which writes spec and impl only for
        // present versions.
        return el.hasAttribute( attr ) ? new Version( el.getAttribute( attr ) ) : null;
    }

    private synchronized void save()
    {
        try
        {
            final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            final Element root = doc.createElement( "libraries" ); //$NON-NLS-1$
            doc.appendChild( root );
            for( LibraryModule lib : this.libraries )
            {
                final Element el = doc.createElement( "library" ); //$NON-NLS-1$
                el.setAttribute( "location", lib.getLocation().getAbsolutePath() ); //$NON-NLS-1$
                el.setAttribute( "name", lib.getName() ); //$NON-NLS-1$
                if( lib.getSpecificationVersion() != null )
                {
                    el.setAttribute( "spec", lib.getSpecificationVersion().toString() ); //$NON-NLS-1$
                }
                if( lib.getImplementationVersion() != null )
                {
                    el.setAttribute( "impl", lib.getImplementationVersion().toString() ); //$NON-NLS-1$
                }
                // Per-library map from jar path to its attachment element, so a jar with both
                // source and javadoc gets one element holding both attributes.
                final Map<String, Element> atts = new HashMap<String, Element>();
                for( Map.Entry<String, File> e : lib.getSourceLocations( true ).entrySet() )
                {
                    attachment( doc, el, atts, e.getKey() ).setAttribute( "source", e.getValue().getAbsolutePath() ); //$NON-NLS-1$
                }
                for( Map.Entry<String, URL> e : lib.getJavadocLocations( true ).entrySet() )
                {
                    attachment( doc, el, atts, e.getKey() ).setAttribute( "javadoc", e.getValue().toString() ); //$NON-NLS-1$
                }
                root.appendChild( el );
            }
            // The parent folder may not exist yet on the first save, so it is created before
            // writing.
            this.store.getParentFile().mkdirs();
            final Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty( OutputKeys.INDENT, "yes" ); //$NON-NLS-1$
            t.transform( new DOMSource( doc ), new StreamResult( this.store ) );
        }
        catch( Exception e )
        {
            // Save failures are only logged; the in-memory list stays changed and listeners are
            // still notified.
            WlsCorePlugin.logException( e );
        }
    }

    private static Element attachment( final Document doc, final Element lib, final Map<String, Element> atts, final String path )
    {
        // Creates the attachment element on first use of a path and appends it to the library
        // element; later calls return that same element.
        Element a = atts.get( path );
        if( a == null )
        {
            a = doc.createElement( "attachment" ); //$NON-NLS-1$
            a.setAttribute( "path", path ); //$NON-NLS-1$
            lib.appendChild( a );
            atts.put( path, a );
        }
        return a;
    }
}
