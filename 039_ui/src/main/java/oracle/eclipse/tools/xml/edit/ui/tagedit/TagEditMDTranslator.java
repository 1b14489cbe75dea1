/*
 * Turns a TagEditDescriptor source model into a metadata Model holding one entity of type tag. The
 * entity's id is the descriptor's tag name, and its single trait, with id
 * TagEditMetaData.TagEditTraitName, carries a copy of the descriptor's TagEditType. canTranslate
 * is expected to pass before translate, which casts the source model without checking. The
 * descriptor's version string becomes the trait's version when it is present and the activator's
 * version factory accepts it.
 */
package oracle.eclipse.tools.xml.edit.ui.tagedit;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Factory;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;
import oracle.eclipse.tools.application.common.services.metadata.internal.AbstractMetaDataTranslator2;
import oracle.eclipse.tools.application.common.services.metadata.internal.IMetaDataSourceModelProvider2;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaDataLocator.TagEditDescriptor;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

public class TagEditMDTranslator extends AbstractMetaDataTranslator2 {

    /**
     * Default Constructor
     */
    public TagEditMDTranslator() {

        // empty
    }

    @Override
    public boolean canTranslate(final IMetaDataSourceModelProvider2 mdSourceModelProvider) {
        boolean canTranslate = false;

        // The last test calls getTagEdit, which loads the descriptor's file on first use, so a
        // file that fails to load makes the provider untranslatable.
        if ((mdSourceModelProvider != null) 
                && (mdSourceModelProvider.getSourceModel() instanceof TagEditDescriptor)
                && (((TagEditDescriptor) mdSourceModelProvider.getSourceModel()).getTagEdit() != null)) {
            canTranslate = true;
        }

        return canTranslate;
    }

    @Override
    public Model translate(final IMetaDataSourceModelProvider2 mdSourceModelProvider) {
        // Relies on canTranslate: a provider whose source model is not a TagEditDescriptor fails
        // here with a ClassCastException.
        TagEditDescriptor taglib = getSourceModel(mdSourceModelProvider);

        String nameOrJsonPrefix = taglib.getTagName();

        // create model
        Model model = createModel(mdSourceModelProvider);

        Entity entity = MetadataFactory.eINSTANCE.createEntity();
        entity.setId(nameOrJsonPrefix);
        entity.setType("tag");
        model.getChildEntities().add(entity);
        
        // Prepare to add tagedit as a trait to tag
        Trait t = internalCreateTrait(mdSourceModelProvider, taglib, entity,
                TagEditMetaData.TagEditTraitName);

        TagEditType tagEdit = taglib.getTagEdit();
        // With no tag edit, the entity and its trait are still added, but the trait gets no value.
        if (tagEdit != null)
        {
            // The model gets its own copy, so changes to it leave the descriptor's cached tag edit
            // untouched. The copy is then given the same resource locator so that message lookups
            // still go to the contributing plug-in.
            TagEditType tagEditCopy = EcoreUtil.copy(tagEdit);
            tagEditCopy.setResourceLocator(taglib.getTagEdit().getResourceLocator());
            t.setValue(tagEditCopy);
        }

        return model;

    }

    /**
     * Method internalCreateTrait.
     * 
     * @param mdSourceModelProvider
     * @param taglib
     * @param entity
     * @param owner
     * @return Trait
     */
    private Trait internalCreateTrait(final IMetaDataSourceModelProvider2 mdSourceModelProvider,
            final TagEditDescriptor taglib, final Entity entity, final String owner) {
        Trait2 t = Metadata2Factory.eINSTANCE.createTrait2();
        t.setId(owner);
        t.setSourceModelProvider(mdSourceModelProvider);

        final IVersion version = getVersion(taglib.getVersion());
        if (version != null) { // ONLY set the version if the taglib contained a version... otherwise we will use the default!
            t.setVersion(version);
        }
        entity.getTraits().add(t);
        return t;
    }

    /**
     * A null string skips the factory and returns null, so unversioned descriptors keep the
     * trait's default version.
     */
    private IVersion getVersion(final String versionString) {
        if (versionString == null) {
            return null;
        }
        IVersion version = null;
        try {
            version = Activator.getDefault().getVersionFactory()
                    .getVersion(versionString);
        } catch (IllegalArgumentException e) {
            LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", e);
        }
        return version;
    }

    /**
     * Method createModel.
     * 
     * @param source
     * @return Model
     */
    private Model createModel(final IMetaDataSourceModelProvider2 source) {
        Model model = Metadata2Factory.eINSTANCE.createModel2();
        // For MDLocator providers the identifier is the namespace URI that the descriptors were
        // registered under.
        model.setId(source.getModelIdentifier());
        model.setSourceModelProvider(source);
        return model;
    }

    private TagEditDescriptor getSourceModel(
            final IMetaDataSourceModelProvider2 source) {
        return (TagEditDescriptor) source.getSourceModel();
    }
}
