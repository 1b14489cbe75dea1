package oracle.eclipse.tools.xml.edit.ui.tagedit;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaDataLocator.TagEditDescriptor;
import oracle.eclipse.tools.xml.edit.ui.tagedit.TagEditMetaDataLocator.TagEditDescriptorReader;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.ossmd.util.EMFMDAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jst.jsf.common.metadata.Trait;

/**
 * Singleton get/setup of TagEdit Metadata.  
 */
public final class TagEditMetaData
{
    public final static String TagEditTraitName = "oracle-eclipse-tools-tagedit";
    
    /**
     * A shared instance. The public constructors still allow separate instances with their own
     * adapter.
     */
    public final static TagEditMetaData INSTANCE = new TagEditMetaData();
    
    private final EMFMDAdapter _mdAdapter;

    /**
     * Default ctor
     */
    public TagEditMetaData()
    {
        this(new EMFMDAdapter());
    }

    /**
     * Ctor with a given metadata adapter
     * 
     * @param emfMDAdapter
     */
    public TagEditMetaData(final EMFMDAdapter emfMDAdapter)
    {
        this._mdAdapter = emfMDAdapter;
    }

    /**
     * A null file falls back to the extension-point lookup below. The result is null unless the
     * trait's value is a TagEditType.
     */
    public TagEditType getTagEdit(final IFile file, EClass eClass, final String prefix)
    {
        if (file == null)
        {
            return getTagEdit(eClass, prefix);
        }
        final Trait trait = this._mdAdapter.getTagTrait(file, eClass, prefix, TagEditTraitName);
        
        return (trait != null && (trait.getValue() instanceof TagEditType)) ? (TagEditType) trait.getValue() : null;
    }
    
    /**
     * Looks up contributions for the eClass's translated namespace URI. It returns the first
     * descriptor whose tag name equals the entity id built from eClass and prefix, or null when
     * there is none. The lists are sorted when read, so the lowest version wins, with unversioned
     * entries first.
     */
    public TagEditType getTagEdit(final EClass eClass, final String prefix)
    {
        final String id = this._mdAdapter.createEntityId(eClass, prefix);
        final String translatedUri = this._mdAdapter.getTranslatedUri(ExtendedEcoreUtil.INSTANCE.getNamespaceUri(eClass));

        final Map<String, List<TagEditDescriptor>> handlers = TagEditDescriptorReader.getAllHandlers();
        final List<TagEditDescriptor> taglib = handlers.get(translatedUri);
        if (taglib == null)
        {
            return null;
        }

        for (TagEditDescriptor ted : taglib)
        {
            if (ted.getTagName().equals(id))
            {
                return ted.getTagEdit();
            }
        }

        return null;
    }

}
