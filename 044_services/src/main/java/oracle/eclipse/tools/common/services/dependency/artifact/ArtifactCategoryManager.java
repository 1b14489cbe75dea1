/*
 * Reads the artifactCategory extensions once, on first use, into a static map from id to category.
 * Each category that sits under another category is linked to its parent, so views can walk a tree
 * down from ROOT. Categories that sit under an artifact type stay unlinked and are found through
 * that type instead. Enablement is checked against the category's own configuration element each
 * time isEnabledFor is called with a project.
 */
package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The artifact categories declared with the artifactCategory extension point:
 * <pre>
 * &lt;category id="adf-managed-bean" parentCategory="ROOT"&gt;   (or parentArtifactType="...")
 *   &lt;type id="adf-managed-bean"/&gt;
 *   &lt;enablement&gt;...&lt;/enablement&gt;    (optional, evaluated on the project)
 * &lt;/category&gt;
 * </pre>
 * The category "ROOT" always exists and is the top of the project's artifacts.
 */
public final class ArtifactCategoryManager
{
    public static final String EXTENSION_POINT = "artifactCategory"; //$NON-NLS-1$
    public static final String ROOT = "ROOT"; //$NON-NLS-1$

    /**
     * Null until registry() first runs and never rebuilt after that, so extensions added later are
     * not seen.
     */
    private static Map<String, Category> categories;

    private ArtifactCategoryManager()
    {
    }

    /** The category with the id, or null. */
    public static IArtifactCategory categoryFor( final String id )
    {
        return registry().get( id );
    }

    /** All categories. */
    public static Set<IArtifactCategory> getCategories()
    {
        // A fresh copy on each call, in the HashMap's iteration order rather than the order of
        // declaration.
        return new LinkedHashSet<IArtifactCategory>( registry().values() );
    }

    /**
     * Synchronized so that concurrent first calls build the map only once.
     */
    private static synchronized Map<String, Category> registry()
    {
        if( categories == null )
        {
            final Map<String, Category> map = new HashMap<String, Category>();
            // The root has no configuration element, so its isEnabledFor is always true.
            map.put( ROOT, new Category( ROOT, null, null, null ) );
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
            {
                final String id = el.getAttribute( "id" ); //$NON-NLS-1$
                // Elements without an id are dropped. A later element with the same id replaces an
                // earlier one, and an element with the id ROOT replaces the built-in root.
                if( id == null )
                {
                    continue;
                }
                final Category c = new Category( id, el.getAttribute( "parentCategory" ), el.getAttribute( "parentArtifactType" ), el ); //$NON-NLS-1$ //$NON-NLS-2$
                for( IConfigurationElement t : el.getChildren( "type" ) ) //$NON-NLS-1$
                {
                    // A type child without an id adds null to the set.
                    c.types.add( t.getAttribute( "id" ) ); //$NON-NLS-1$
                }
                map.put( id, c );
            }
            // Linking runs only after every element is in the map, so a parent declared after its
            // child is still found.
            for( Category c : map.values() )
            {
                if( c.parentArtifactType == null && !ROOT.equals( c.id ) )
                {
                    // With no parentCategory, the category goes under ROOT. A parentCategory that
                    // names no known id leaves the category with a null parent and in no child
                    // set.
                    final Category parent = map.get( c.parentId == null ? ROOT : c.parentId );
                    if( parent != null )
                    {
                        parent.children.add( c );
                        c.parent = parent;
                    }
                }
            }
            categories = map;
        }
        return categories;
    }

    private static final class Category implements IArtifactCategory
    {
        final String id;
        final String parentId;
        final String parentArtifactType;
        final IConfigurationElement element;
        final Set<String> types = new LinkedHashSet<String>();
        final Set<IArtifactCategory> children = new LinkedHashSet<IArtifactCategory>();
        /**
         * Set only during linking; stays null for ROOT and for categories that were not linked.
         */
        Category parent;

        Category( final String id, final String parentId, final String parentArtifactType, final IConfigurationElement element )
        {
            this.id = id;
            this.parentId = parentId;
            this.parentArtifactType = parentArtifactType;
            this.element = element;
        }

        public String getCategoryId()
        {
            return this.id;
        }

        public Set<IArtifactCategory> getChildCategories()
        {
            return Collections.unmodifiableSet( this.children );
        }

        public Set<String> getIncludedTypes()
        {
            return Collections.unmodifiableSet( this.types );
        }

        public PARENT_TYPE getParentType()
        {
            return this.parentArtifactType != null ? PARENT_TYPE.ARTIFACT : PARENT_TYPE.CATEGORY;
        }

        public IArtifactCategory getParentCategory() throws IllegalStateException
        {
            if( this.parentArtifactType != null )
            {
                // Categories under an artifact type have no parent category, so getParentType
                // decides which of the two getters may be called.
                throw new IllegalStateException();
            }
            return this.parent;
        }

        public String getParentArtifactType() throws IllegalStateException
        {
            if( this.parentArtifactType == null )
            {
                throw new IllegalStateException();
            }
            return this.parentArtifactType;
        }

        public boolean isEnabledFor( final IProject project ) throws CoreException
        {
            if( this.element == null )
            {
                return true;
            }
            // Only the first enablement child is used; with none, the category is enabled.
            final IConfigurationElement[] en = this.element.getChildren( "enablement" ); //$NON-NLS-1$
            if( en.length == 0 )
            {
                return true;
            }
            // Failures in conversion or evaluation reach the caller as CoreException.
            final Expression exp = ExpressionConverter.getDefault().perform( en[ 0 ] );
            // The project is the default variable of the context. Only FALSE disables, so both
            // TRUE and NOT_LOADED count as enabled.
            return exp.evaluate( new EvaluationContext( null, project ) ) != EvaluationResult.FALSE;
        }

        @Override
        public String toString()
        {
            return this.id;
        }
    }
}
