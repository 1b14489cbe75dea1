/*
 * Decides whether a given JSTL version is active in a project. If the inherited check says no, it
 * asks the project's class-loader service whether each required class is present and each excluded
 * class is absent. The two nested subclasses supply those lists. Version 1.1 needs Config but not
 * IndexedValueExpression, while 1.2 needs both and excludes nothing, so a project that has both
 * classes matches only 1.2.
 */
package oracle.eclipse.tools.webtier.jstl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.DefaultTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;

public abstract class AbstractJSTLTechnologyDiscoverer extends DefaultTechnologyDiscoverer
{
    private final List<String> _expectedClass;
    private final List<String> _expectedNotPresentClasses;

    public AbstractJSTLTechnologyDiscoverer( final List<String> expectedClasses, List<String> expectedNotPresentClasses, final AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider, ITechnologyExtensionIdentifier techId )
    {
        super( technologyDiscoveryProvider, techId );
        _expectedClass = expectedClasses;
        _expectedNotPresentClasses = expectedNotPresentClasses;
    }

    @Override
    public boolean isActive()
    {
        // The inherited result wins when true; the class probe runs only when it is false.
        boolean isActive = super.isActive();
        if( !isActive )
        {
            final Project project = getTechnologyDiscoveryProvider().getProject();
            IAppClassLoaderProvider appService = project.getAppService( IAppClassLoaderProvider.class );
            // Without the class-loader service the method falls through and returns the inherited
            // false.
            if( appService != null )
            {
                boolean allClassesFound = true;
                for( String className : _expectedClass )
                {
                    // Uses &= rather than breaking early, so every listed class is still queried
                    // after a miss; an empty list leaves the flag true.
                    allClassesFound &= appService.hasClass( className );
                }

                boolean allClassesNotFound = true;
                for( String className : _expectedNotPresentClasses )
                {
                    allClassesNotFound &= !appService.hasClass( className );
                }
                // Example: for 1.1, with Config present and IndexedValueExpression present, this
                // is true && false, so false.
                isActive = allClassesFound && allClassesNotFound;
                return isActive;
            }
        }
        return isActive;
    }

    public static class JSTL11TechnologyDiscoverer extends AbstractJSTLTechnologyDiscoverer
    {
        private static final List<String> EXPECTED_CLASSES = Collections.singletonList( "javax.servlet.jsp.jstl.core.Config" );
        private static final List<String> EXPECTED_NOT_FOUND_CLASSES = Collections.singletonList( "javax.servlet.jsp.jstl.core.IndexedValueExpression" );

        public JSTL11TechnologyDiscoverer( final AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider, ITechnologyExtensionIdentifier techId )
        {
            super( EXPECTED_CLASSES, EXPECTED_NOT_FOUND_CLASSES, technologyDiscoveryProvider, techId );
        }
    }

    public static class JSTL12TechnologyDiscoverer extends AbstractJSTLTechnologyDiscoverer
    {
        private static final List<String> EXPECTED_CLASSES_12;
        static
        {
            List<String> initExpectedClasses = new ArrayList<String>();
            initExpectedClasses.addAll( JSTL11TechnologyDiscoverer.EXPECTED_CLASSES );
            // Adds the class that 1.1 forbids to the 1.1 required list, so the two discoverers
            // cannot both match through the class probe.
            initExpectedClasses.add( "javax.servlet.jsp.jstl.core.IndexedValueExpression" );
            EXPECTED_CLASSES_12 = Collections.unmodifiableList( initExpectedClasses );
        }

        public JSTL12TechnologyDiscoverer( final AbstractTechnologyDiscoveryProvider technologyDiscoveryProvider, ITechnologyExtensionIdentifier techId )
        {
            // With an empty exclusion list, the second loop in isActive never runs and
            // allClassesNotFound stays true.
            super( EXPECTED_CLASSES_12, Collections.<String> emptyList(), technologyDiscoveryProvider, techId );
        }
    }
}
