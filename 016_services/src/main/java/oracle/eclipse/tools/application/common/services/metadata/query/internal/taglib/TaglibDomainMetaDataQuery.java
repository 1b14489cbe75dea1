/*
 * Answers tag-library metadata queries for one domain context. It asks the model manager for a
 * model keyed by tag library URI, walks child entities by id, and picks the trait that fits. Each
 * model lookup builds a fresh model context whose domain id and adapters come from the queried
 * context, so a tag library's version and variant are read through that context's adapters. It is
 * also its own query helper, whose getModel, getEntity and getTrait route to the same lookups.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import java.util.List;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;
import oracle.eclipse.tools.application.common.services.metadata.query.internal.IMetaDataQueryHelper2;
import oracle.eclipse.tools.application.common.services.metadata.query.internal.MetadataModelContextAdapterFactory;
import oracle.eclipse.tools.application.common.services.metadata.query.internal.TraitQueryVisitorInexactMatchImpl;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQueryHelper;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;

/**
 * Query of the tag library domain of a project: models by tag library uri, tag entities by name
 * and traits that fit the version and variant of the tag library in the queried context.
 */
public class TaglibDomainMetaDataQuery implements ITaglibDomainMetaDataQuery, IMetaDataQueryHelper2
{
    /**
     * May be null, in which case no model is found.
     */
    private final IMetaDataModelManager _manager;
    private final IMetaDataDomainContext _context;

    public TaglibDomainMetaDataQuery(final IMetaDataModelManager manager, final IMetaDataDomainContext context)
    {
        _manager = manager;
        _context = context;
    }

    /** The context of one model of the queried domain; it adapts as the queried context does. */
    private IMetaDataModelContext getModelContext(final String uri)
    {
        // A new anonymous context is made on each call; it holds only the URI and reads the domain
        // id and adapters from _context at call time.
        return new IMetaDataModelContext()
        {
            @Override
            public String getDomainId()
            {
                return _context.getDomainId();
            }

            @Override
            public String getModelIdentifier()
            {
                return uri;
            }

            @Override
            public <T> T getAdapter(final Class<T> adapter)
            {
                return _context.getAdapter(adapter);
            }
        };
    }

    @Override
    public IMetaDataQueryHelper getQueryHelper()
    {
        return this;
    }

    @Override
    public Model findTagLibraryModel(final String uri)
    {
        // A null manager or a null URI gives null instead of a lookup.
        return _manager == null || uri == null ? null : _manager.getModel(getModelContext(uri));
    }

    @Override
    public Entity findTagEntity(final Model model, final String tagName)
    {
        return getEntity(model, tagName);
    }

    @Override
    public Trait findTrait(final Entity entity, final String traitId)
    {
        if (entity == null || traitId == null)
        {
            return null;
        }
        // metadata read without versions has plain traits: the first with the id holds
        boolean versioned = true;
        Trait plain = null;
        // Any trait that is not a Trait2 marks the entity as unversioned. The loop still runs to
        // the end but keeps only the first plain match, so plain traits with ids a, b, a give the
        // first a.
        for (final Trait trait : entity.getTraits())
        {
            if (!(trait instanceof Trait2))
            {
                versioned = false;
                plain = plain == null && traitId.equals(trait.getId()) ? trait : plain;
            }
        }
        // An entity with no traits stays versioned and goes to the visitor.
        if (!versioned)
        {
            return plain;
        }
        final TraitQueryVisitorInexactMatchImpl visitor = new TraitQueryVisitorInexactMatchImpl();
        // The variant starts at ANY, so an entity whose model has no id matches traits of every
        // variant and gets no version context.
        visitor.setVariantContext(IVariant.ANY);
        final Model model = entity.getModel();
        if (model != null && model.getId() != null)
        {
            final IMetaDataModelContext modelContext = getModelContext(model.getId());
            final MetadataModelContextAdapterFactory factory = MetadataModelContextAdapterFactory.getInstance();
            visitor.setVersionContext(factory.getVersionContext(modelContext));
            final IVariant variant = factory.getVariantContext(modelContext);
            // A context that yields no variant falls back to ANY rather than null.
            visitor.setVariantContext(variant == null ? IVariant.ANY : variant);
        }
        final List<Trait> traits = visitor.findTraits(entity, traitId).getResults();
        // Only the first matching trait is returned; no match gives null.
        return traits.isEmpty() ? null : traits.get(0);
    }

    @Override
    public Model getModel(final String modelName)
    {
        return findTagLibraryModel(modelName);
    }

    @Override
    public Entity getEntity(final String... entityName)
    {
        if (entityName == null || entityName.length == 0)
        {
            return null;
        }
        // The first name selects the model by URI and the rest form the entity path, so ("uri",
        // "tag") looks up model "uri" and then its child "tag".
        final String[] key = new String[entityName.length - 1];
        System.arraycopy(entityName, 1, key, 0, key.length);
        return getEntity(getModel(entityName[0]), key);
    }

    @Override
    public Entity getEntity(final Entity model, final String... entityName)
    {
        // With no names, the start entity itself is returned.
        Entity current = model;
        for (final String name : entityName)
        {
            // A name may hold several ids separated by '/'; "a/b" steps to child a and then to a's
            // child b, and at each step the first child whose id equals the part wins.
            for (final String part : name.split("/")) //$NON-NLS-1$
            {
                // A step that found nothing ends the walk with null; a miss on the very last part
                // leaves current null, and that null is returned.
                if (current == null)
                {
                    return null;
                }
                Entity found = null;
                for (final Entity child : current.getChildEntities())
                {
                    if (part.equals(child.getId()))
                    {
                        found = child;
                        break;
                    }
                }
                current = found;
            }
        }
        return current;
    }

    @Override
    public Trait getTrait(final Entity parentEntity, final String name)
    {
        return findTrait(parentEntity, name);
    }

    @Override
    public Trait getTrait(final String name, final String... entityName)
    {
        // Resolves the entity from its name path first, so an unknown model or entity gives null
        // through findTrait.
        return findTrait(getEntity(entityName), name);
    }
}
