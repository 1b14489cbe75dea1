/*
 * Holds the reference settings in plain fields. Each setter saves the old value, stores the new
 * one and passes both to notify, which calls each listener whose filter accepts that property.
 * getLibraryModuleRef builds a new reference from the current fields on every call, so a caller
 * sees later changes only by asking again.
 */
package oracle.eclipse.tools.weblogic.j2eelib.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.Version;

import org.eclipse.jst.common.project.facet.core.libprov.IPropertyChangeListener;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * The settings of the "WebLogic shared library" library provider: the library to refer to and
 * which versions satisfy the reference. Listeners hear about each changed property.
 */
public class SharedLibraryProviderInstallOperationConfig extends LibraryProviderOperationConfig
{
    public static final String PROP_LIBRARY_NAME = "libraryName"; //$NON-NLS-1$
    public static final String PROP_SPECIFICATION_VERSION = "specificationVersion"; //$NON-NLS-1$
    public static final String PROP_IMPLEMENTATION_VERSION = "implementationVersion"; //$NON-NLS-1$
    public static final String PROP_ALLOW_NEWER_VERSIONS = "allowNewerVersions"; //$NON-NLS-1$

    /**
     * Each entry is a two-element array: the listener at index 0 and its property-name filter (a
     * String array, possibly empty) at index 1.
     */
    private final List<Object[]> listeners = new ArrayList<Object[]>();
    private String libraryName;
    private Version specificationVersion;
    private Version implementationVersion;
    /**
     * Starts true, so a new configuration accepts newer versions until
     * setAllowNewerVersions(false) is called.
     */
    private boolean allowNewerVersions = true;

    public String getLibraryName()
    {
        return this.libraryName;
    }

    public void setLibraryName( final String name )
    {
        // Listeners are called even when the new name equals the old one, because the values are
        // never compared.
        final String old = this.libraryName;
        this.libraryName = name;
        notify( PROP_LIBRARY_NAME, old, name );
    }

    public Version getSpecificationVersion()
    {
        return this.specificationVersion;
    }

    public void setSpecificationVersion( final Version version )
    {
        final Version old = this.specificationVersion;
        this.specificationVersion = version;
        notify( PROP_SPECIFICATION_VERSION, old, version );
    }

    public Version getImplementationVersion()
    {
        return this.implementationVersion;
    }

    public void setImplementationVersion( final Version version )
    {
        final Version old = this.implementationVersion;
        this.implementationVersion = version;
        notify( PROP_IMPLEMENTATION_VERSION, old, version );
    }

    public boolean getAllowNewerVersions()
    {
        return this.allowNewerVersions;
    }

    public void setAllowNewerVersions( final boolean allow )
    {
        final boolean old = this.allowNewerVersions;
        this.allowNewerVersions = allow;
        notify( PROP_ALLOW_NEWER_VERSIONS, old, allow );
    }

    /**
     * The reference the settings describe; null without a library name.
     */
    public LibraryModuleRef getLibraryModuleRef()
    {
        // The version fields may still be null here and are passed through unchanged.
        return this.libraryName == null ? null : new LibraryModuleRef( this.libraryName, this.specificationVersion, this.implementationVersion, this.allowNewerVersions );
    }

    /**
     * @param properties the properties to hear about; none for all
     */
    public void addListener( final IPropertyChangeListener listener, final String... properties )
    {
        // Adding the same listener twice makes two entries, so it is called twice for each
        // matching change.
        this.listeners.add( new Object[] { listener, properties } );
    }

    public void removeListener( final IPropertyChangeListener listener )
    {
        // Compares by identity and drops every entry for that listener, whatever filter it was
        // added with.
        this.listeners.removeIf( e -> e[ 0 ] == listener );
    }

    private void notify( final String property, final Object oldValue, final Object newValue )
    {
        // Loops over a copy, so a listener can add or remove listeners inside propertyChanged
        // without disturbing this loop.
        for( Object[] e : new ArrayList<Object[]>( this.listeners ) )
        {
            final String[] props = (String[]) e[ 1 ];
            // Example: a listener added with only "libraryName" is called by setLibraryName but
            // not by setSpecificationVersion. One added with no properties hears all four.
            if( props == null || props.length == 0 || Arrays.asList( props ).contains( property ) )
            {
                ( (IPropertyChangeListener) e[ 0 ] ).propertyChanged( property, oldValue, newValue );
            }
        }
    }
}
