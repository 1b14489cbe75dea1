package oracle.eclipse.tools.adf.view.ui.wpe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditDecorator;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard;
import oracle.eclipse.tools.webtier.ui.tagdrop.TagDropWizard.InitialSetting;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

/**
 * Specialization for DVT tags.  We will suggest properties for
 * some tags
 */
public class DvtMobileAmxElementFactory extends AbstractElementEditFactory
{
    /**
     * These are the chart tags whose var attribute gets a suggested value. Names are matched
     * exactly and are case-sensitive.
     */
    private static Set<String> VAR_TAGS = new HashSet<String>();
    
    static
    {
        VAR_TAGS.add("areaChart");
        VAR_TAGS.add("barChart");
        VAR_TAGS.add("bubbleChart");
        VAR_TAGS.add("comboChart");
        VAR_TAGS.add("funnelChart");
        VAR_TAGS.add("horizontalBarChart");
        VAR_TAGS.add("lineChart");
        VAR_TAGS.add("pieChart");
        VAR_TAGS.add("scatterChart");
        VAR_TAGS.add("sparkChart");
    }
    
    public DvtMobileAmxElementFactory()
    {
        // This factory's element edits apply to tags in the AMX DVT namespace.
        super("http://xmlns.oracle.com/adf/mf/amx/dvt");
    }

    @Override
    public IElementEdit createElementEdit(TagIdentifier tag)
    {
        // The tag is ignored; every tag gets the same decorator, and the customizer picks the
        // settings per tag.
        IElementEdit elementEdit = new DvtMobileAmxElementEdit(new AbstractElementEdit());
        return elementEdit;
    }
    
    private final class DvtMobileAmxElementEdit extends ElementEditDecorator
    {
        public DvtMobileAmxElementEdit(IElementEdit delegate)
        {
            super(delegate);
        }

        @Override
        public IDropCustomizer getDropCustomizer(TagIdentifier tagId)
        {
            // Every drop in this namespace goes through the wizard customizer below, even tags
            // that get no suggested settings.
            return new DvtMobileAmxDropCustomizer(tagId);
        }
    }
    
    private final class DvtMobileAmxDropCustomizer extends ElementEditDecorator.MyDropCustomizer
    {
        public DvtMobileAmxDropCustomizer(final TagIdentifier tagId)
        {
            super (tagId);
        }

        @Override
        protected TagDropWizard getTagDropWizard(IFile file, TagIdentifier tagId, 
                final TagIdentifier fixedTagId, final IDOMPosition position) 
        {
            // The wizard is built for fixedTagId, so the settings are looked up against that tag.
            return new TagDropWizard(fixedTagId, file, 
                    createInitialSettings(file, tagId, fixedTagId), position);
        }
        
        /**
         * Suggests "row" for the var attribute of chart tags.
         */
        private List<InitialSetting> createInitialSettings(
                final IFile file,
                final TagIdentifier tagId, 
                final TagIdentifier fixedTagId) 
        {
            // A listed chart tag gets var = "row", but only if its EClass defines var. Any other
            // tag, or a chart without var, gets an immutable empty list.
            if (VAR_TAGS.contains(fixedTagId.getTagName()))
            {
                final EAttribute attr = getFeature(file, fixedTagId, "var"); //$NON-NLS-1$
                if (attr != null)
                {
                    final List<InitialSetting> settings = new ArrayList<InitialSetting>();
                    settings.add(new InitialSetting(attr, "row"));
                    return settings;
                }
            }
            return Collections.emptyList();        
        }
        
        /**
         * Looks up the named attribute of the tag's EClass, or null if not found.
         */
        private EAttribute getFeature(IFile file, final TagIdentifier fixedTagId, String attributeName) 
        {
            // The attribute is found by adapting the file to IDocument and then the document to
            // EStoreFactory. If either step yields nothing, the result is null.
            final IDocument doc = file.getAdapter(IDocument.class);
            if (doc != null)
            {
                final Object adapter = doc.getAdapter(EStoreFactory.class);
                if (adapter instanceof EStoreFactory<?>)
                {
                    final EStoreFactory<?> factory = (EStoreFactory<?>) adapter;
                    final EClass tag = factory.getEClass(fixedTagId.getUri(), fixedTagId.getTagName());
                    EAttribute attribute = null;
                    // getEAllAttributes includes inherited attributes. The first one whose name
                    // equals attributeName exactly is returned.
                    for(int i = 0; i < tag.getEAllAttributes().size(); i++)
                    {
                        attribute = tag.getEAllAttributes().get(i);
                        if (attribute.getName().equals(attributeName))
                            return attribute;
                    }
                }
            }
            return null;
        }
    }
}
