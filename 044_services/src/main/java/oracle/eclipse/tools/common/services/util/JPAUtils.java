/*
 * Answers JPA questions about Eclipse projects through the JpaProject adapter. It can collect the
 * JPA projects of a project and the projects it references, list the entities of a project's
 * persistence units, and find the unit holding an entity. Every lookup goes through jpaProject and
 * units, which return null or an empty list for a missing, closed or non-JPA project, so the
 * public methods give empty results instead of failing.
 */
package oracle.eclipse.tools.common.services.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.persistence.Persistence;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceXml;

/**
 * JPA questions about projects: which projects hold JPA entities, their entities and the
 * persistence unit of an entity.
 */
public final class JPAUtils
{
    private JPAUtils()
    {
    }

    private static JpaProject jpaProject( final IProject project )
    {
        // A null project, a closed or missing project, and a project that does not adapt to
        // JpaProject all give null.
        return project == null || !project.isAccessible() ? null : project.getAdapter( JpaProject.class );
    }

    /** The JPA projects among the project and the projects it references. */
    public static List<JpaProject> getJpaProjects( final IProject project )
    {
        // A linked set keeps the project first and its referenced projects after it in their
        // order, and drops duplicates, so each JpaProject is listed once.
        final Set<IProject> candidates = new LinkedHashSet<IProject>();
        if( project != null )
        {
            candidates.add( project );
            try
            {
                // Referenced projects are read only from an accessible project. If reading them
                // throws, the project itself stays the only candidate.
                if( project.isAccessible() )
                {
                    for( IProject p : project.getReferencedProjects() )
                    {
                        candidates.add( p );
                    }
                }
            }
            catch( CoreException e )
            {
                // only the project itself
            }
        }
        final List<JpaProject> result = new ArrayList<JpaProject>();
        for( IProject p : candidates )
        {
            final JpaProject jp = jpaProject( p );
            if( jp != null )
            {
                result.add( jp );
            }
        }
        return result;
    }

    private static List<PersistenceUnit> units( final IProject project )
    {
        final List<PersistenceUnit> result = new ArrayList<PersistenceUnit>();
        final JpaProject jp = jpaProject( project );
        // Each link may be absent: the JPA project, its context root, its persistence.xml or that
        // file's root element. Any gap ends in an empty list.
        final PersistenceXml xml = jp == null || jp.getContextRoot() == null ? null : jp.getContextRoot().getPersistenceXml();
        final Persistence root = xml == null ? null : xml.getRoot();
        if( root != null )
        {
            for( PersistenceUnit unit : root.getPersistenceUnits() )
            {
                result.add( unit );
            }
        }
        return result;
    }

    /** The entities of all persistence units of the project. */
    public static List<Entity> getEntities( final IProject project )
    {
        final List<Entity> result = new ArrayList<Entity>();
        for( PersistenceUnit unit : units( project ) )
        {
            // Units are read in order and their entities appended, so an entity listed by two
            // units appears twice.
            result.addAll( unit.getEntities() );
        }
        return result;
    }

    /** The name of the persistence unit holding the entity (by class or entity name), or null. */
    public static String getPersistanceUnitName( final IProject project, final String entityName )
    {
        for( PersistenceUnit unit : units( project ) )
        {
            // For each unit, first tries the unit's own getEntity lookup, then compares the name
            // with each entity's name; the first unit in order that matches either way gives the
            // answer. entityName must not be null once a unit has entities, because equals is
            // called on it.
            if( unit.getEntity( entityName ) != null )
            {
                return unit.getName();
            }
            for( Entity e : unit.getEntities() )
            {
                if( entityName.equals( e.getName() ) )
                {
                    return unit.getName();
                }
            }
        }
        return null;
    }
}
