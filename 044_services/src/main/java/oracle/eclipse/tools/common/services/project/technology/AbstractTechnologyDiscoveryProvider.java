/*
 * Holds a project and the discoverers registered for it, and defines the identity type used to
 * match technology declarations. Subclasses register discoverers with addDiscoverer and receive
 * their ADDED or REMOVED events in technologyChanged. getDiscoverers returns a copy, so a caller
 * iterating it is not disturbed by later registrations. TechnologyExtensionIdentifier reads id,
 * version, display name and priority from a declaration element, and counts as equal to any
 * identifier with the same id and version.
 */
package oracle.eclipse.tools.common.services.project.technology;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Runs the discoverers of a project and is told by them when a technology appears or goes.
 */
public abstract class AbstractTechnologyDiscoveryProvider
{
    /**
     * The identity of a technology extension read from its TechnologyExtension element
     * (attributes id, version, displayName, priority).
     */
    public static class TechnologyExtensionIdentifier implements ITechnologyExtensionIdentifier
    {
        /**
         * Used when the priority attribute is absent or not an integer.
         */
        private static final int DEFAULT_PRIORITY = 100;

        private final String id;
        private final String version;
        private final String displayName;
        private final int priority;
        /**
         * Set only by the element constructor. It stays null for identifiers built from plain
         * values, and getDisplayName then counts no declarations.
         */
        private IConfigurationElement element;

        public TechnologyExtensionIdentifier( final IConfigurationElement element )
        {
            this( element.getAttribute( "id" ), element.getAttribute( "version" ), element.getAttribute( "displayName" ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  parsePriority( element.getAttribute( "priority" ) ) ); //$NON-NLS-1$
            this.element = element;
        }

        public TechnologyExtensionIdentifier( final String id, final String version, final String displayName, final int priority )
        {
            this.id = id;
            this.version = version;
            // A missing display name falls back to the id.
            this.displayName = displayName != null ? displayName : id;
            this.priority = priority;
        }

        private static int parsePriority( final String s )
        {
            try
            {
                // The text is trimmed first, so " 20 " gives 20. Text such as "high" throws and
                // falls back to 100; negative numbers are accepted as written.
                return s == null ? DEFAULT_PRIORITY : Integer.parseInt( s.trim() );
            }
            catch( NumberFormatException e )
            {
                return DEFAULT_PRIORITY;
            }
        }

        public String getId()
        {
            return this.id;
        }

        public String getVersion()
        {
            return this.version;
        }

        /**
         * The display name with the version where the technology has other declarations for it to tell apart
         * (a technology declared once may resolve another version in a project).
         */
        public String getDisplayName()
        {
            // Counts declarations on the same extension point, across the whole registry, that
            // carry this id. With "JSP" declared for 2.0 and 2.1 the count is 2 and the result is
            // "JSP 2.1"; declared once, it is "JSP". Without an element the count is 0, so a
            // non-null version is appended.
            int declarations = 0;
            for( IConfigurationElement e : this.element == null ? new IConfigurationElement[ 0 ] : Platform.getExtensionRegistry()
                .getConfigurationElementsFor( this.element.getDeclaringExtension().getExtensionPointUniqueIdentifier() ) )
            {
                declarations += oracle.eclipse.tools.common.util.ObjectUtil.equal( this.id, e.getAttribute( "id" ) ) ? 1 : 0; //$NON-NLS-1$
            }
            return this.version == null || declarations == 1 ? this.displayName : this.displayName + " " + this.version; //$NON-NLS-1$
        }

        public int getPriority()
        {
            return this.priority;
        }

        @Override
        public boolean equals( final Object obj )
        {
            // Display name and priority are ignored, so a declaration and an identifier of another
            // class match when their id and version agree.
            return obj instanceof ITechnologyExtensionIdentifier && oracle.eclipse.tools.common.util.ObjectUtil.equal( this.id, ( (ITechnologyExtensionIdentifier) obj ).getId() )
                && oracle.eclipse.tools.common.util.ObjectUtil.equal( this.version, ( (ITechnologyExtensionIdentifier) obj ).getVersion() );
        }

        @Override
        public int hashCode()
        {
            // Agrees with equals by hashing only id and version; a null part contributes 0.
            return ( this.id == null ? 0 : this.id.hashCode() ) * 31 + ( this.version == null ? 0 : this.version.hashCode() );
        }

        @Override
        public String toString()
        {
            return this.id + ":" + this.version; //$NON-NLS-1$
        }
    }

    private final Project project;
    /**
     * Kept in registration order.
     */
    private final List<AbstractTechnologyDiscoverer> discoverers = new ArrayList<AbstractTechnologyDiscoverer>();

    protected AbstractTechnologyDiscoveryProvider( final Project project )
    {
        this.project = project;
    }

    public Project getProject()
    {
        return this.project;
    }

    protected void addDiscoverer( final AbstractTechnologyDiscoverer discoverer )
    {
        this.discoverers.add( discoverer );
    }

    public List<AbstractTechnologyDiscoverer> getDiscoverers()
    {
        // A copy, so callers cannot add to or remove from the provider's list.
        return new ArrayList<AbstractTechnologyDiscoverer>( this.discoverers );
    }

    /** Called by a discoverer when its technology appears in or leaves the project. */
    public abstract void technologyChanged( ITechnologyDiscoveryEvent event );
}
