package oracle.eclipse.tools.webtier.jsp.tagsupport;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;

/**
 * Tag library metadata of the tag attributes that declare page variables, read from the
 * registering modelSource element's children:
 * {@code <variable uri="..." tag="forEach" attribute="var" factory="symbol factory id" scope="page" scopeAttribute="scope" typeAttributes="type,class"/>}.
 * Each gives the attribute entity the contributes-value-binding, value-binding-symbol-factory,
 * value-binding-scope, scopeFromAttribute and typeFromAttributes traits the tag discovery reads.
 */
public class SymbolContributingTagsMetaDataSource implements IMetaDataModelManager.ModelSource, IExecutableExtension
{
    /**
     * Stays empty until setInitializationData runs; until then getModel returns null for every
     * request.
     */
    private IConfigurationElement[] variables = new IConfigurationElement[0];

    /**
     * Contributes metadata for tag attributes that introduce page variables. Each variable element
     * under the registering modelSource element becomes traits on one attribute entity of a model
     * built on request. getModel builds a fresh model on every call and never caches it. Within
     * one model, entities are shared by id, so several variables on the same tag hang off one tag
     * entity.
     */
    public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
    {
        // Replaces the default empty array with every variable child of the registering element;
        // the other arguments are unused.
        this.variables = config.getChildren("variable"); //$NON-NLS-1$
    }

    public Model getModel(String domainId, String modelId, IProject project)
    {
        Model model = null;
        for (IConfigurationElement v : this.variables)
        {
            // Only tag library requests whose model id equals a variable's uri are answered;
            // others are skipped one variable at a time.
            if (!"TagLibraryDomain".equals(domainId) || !v.getAttribute("uri").equals(modelId)) //$NON-NLS-1$ //$NON-NLS-2$
            {
                continue;
            }
            // The model is created lazily, so a uri with no matching variable yields null and not
            // an empty model.
            if (model == null)
            {
                model = MetadataFactory.eINSTANCE.createModel();
                model.setId(modelId);
            }
            // The model serves as the root entity; child reuses an existing entity with the same
            // id. Example: variables for forEach/var and forEach/varStatus give one forEach entity
            // with two attribute children.
            Entity tag = child(model, v.getAttribute("tag")); //$NON-NLS-1$
            Entity attr = child(tag, v.getAttribute("attribute")); //$NON-NLS-1$
            // Set unconditionally for each matching variable; the traits below it appear only when
            // their attribute is present.
            trait(attr, "contributes-value-binding", "true"); //$NON-NLS-1$ //$NON-NLS-2$
            trait(attr, "value-binding-symbol-factory", v.getAttribute("factory")); //$NON-NLS-1$ //$NON-NLS-2$
            trait(attr, "value-binding-scope", v.getAttribute("scope")); //$NON-NLS-1$ //$NON-NLS-2$
            trait(attr, "scopeFromAttribute", v.getAttribute("scopeAttribute")); //$NON-NLS-1$ //$NON-NLS-2$
            trait(attr, "typeFromAttributes", v.getAttribute("typeAttributes")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return model;
    }

    private static Entity child(Entity parent, String id)
    {
        // A linear search by id keeps tag and attribute entities unique within their parent; a new
        // entity is appended only when none matches.
        for (Entity e : parent.getChildEntities())
        {
            if (id.equals(e.getId()))
            {
                return e;
            }
        }
        Entity e = MetadataFactory.eINSTANCE.createEntity();
        e.setId(id);
        parent.getChildEntities().add(e);
        return e;
    }

    private static void trait(Entity entity, String id, String value)
    {
        // A missing configuration attribute leaves the trait out entirely. Each call appends a new
        // trait and never replaces one with the same id.
        if (value != null)
        {
            Trait trait = MetadataFactory.eINSTANCE.createTrait();
            trait.setId(id);
            // The trait value is a SimpleAnyType holding the attribute text as its raw value.
            SimpleAnyType text = XMLTypeFactory.eINSTANCE.createSimpleAnyType();
            text.setRawValue(value);
            trait.setValue(text);
            entity.getTraits().add(trait);
        }
    }
}
