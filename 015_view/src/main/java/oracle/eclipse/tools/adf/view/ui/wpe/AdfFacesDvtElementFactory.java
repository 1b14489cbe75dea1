/*
 * Supplies page-designer element edits for the DVT tag namespace passed to the superclass, so that
 * dropping a map tag opens the tag-drop wizard with suggested starting values. createElementEdit
 * wraps a plain AbstractElementEdit in a decorator. That decorator hands out a drop customizer
 * that builds the wizard. The customizer asks createInitialSettings for presets, which resolves
 * each attribute through getFeature against the EMF tag model reached from the file's IDocument
 * adapter. Tags other than map get the wizard with no presets.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
 * Specialization for ADF Faces DVT tags.  We will suggest properties for
 * some tags
 */
public class AdfFacesDvtElementFactory extends AbstractElementEditFactory
{
    /**
     * Matched only against the local tag name, case-sensitively; the constant is the receiver, so
     * a null tag name simply fails to match.
     */
    private static String MAP_TAG                       = "map";       //$NON-NLS-1$
    
    public AdfFacesDvtElementFactory()
    {
        super("http://xmlns.oracle.com/dss/adf/faces"); //$NON-NLS-1$

    }

    @Override
    public IElementEdit createElementEdit(TagIdentifier tag)
    {
        // A new decorator is built on each call and the tag argument is not kept; the customizer
        // receives its tag identifier later, through getDropCustomizer.
        IElementEdit elementEdit = new AdfFacesDvtElementEdit(
                new AbstractElementEdit());
        return elementEdit;
    }
    
    private final class AdfFacesDvtElementEdit extends ElementEditDecorator
    {
        public AdfFacesDvtElementEdit(IElementEdit delegate)
        {
            super(delegate);
        }

        @Override
        public IDropCustomizer getDropCustomizer(TagIdentifier tagId)
        {
            // A fresh customizer is created for each drop, so no state carries over between drops.
            return new AdfFacesDvtDropCustomizer(tagId);
        }
    }
    
    private final class AdfFacesDvtDropCustomizer extends ElementEditDecorator.MyDropCustomizer
    {
        public  AdfFacesDvtDropCustomizer(final TagIdentifier tagId)
        {
            super (tagId);
        }

        @Override
        protected TagDropWizard getTagDropWizard(IFile file, TagIdentifier tagId, 
                final TagIdentifier fixedTagId, final IDOMPosition position) 
        {
            // The wizard and its presets are both computed from fixedTagId, so the suggested
            // attributes belong to the tag actually being inserted.
            return new TagDropWizard(fixedTagId, file, 
                    createInitialSettings(file, tagId, fixedTagId), position);
        }
        
        /**
         * Suggests initial zoom and starting coordinates for the map tag.
         */
        private List<InitialSetting> createInitialSettings(
                final IFile file,
                final TagIdentifier tagId, 
                final TagIdentifier fixedTagId) 
        {
            if (MAP_TAG.equals(fixedTagId.getTagName()))
            {
                // Each setting is added only if the tag model defines that attribute; for a model
                // lacking startingY, the list holds two entries: mapZoom "0" and startingX "0.0".
                final List<InitialSetting> settings = new ArrayList<InitialSetting>();
                EAttribute zoomAttr = getFeature(file, fixedTagId, "mapZoom");
                if (zoomAttr != null)
                    settings.add(new InitialSetting(zoomAttr, "0"));
                
                EAttribute startingXAttr = getFeature(file, fixedTagId, "startingX");
                if (startingXAttr != null)
                    settings.add(new InitialSetting(startingXAttr, "0.0"));

                EAttribute startingYAttr = getFeature(file, fixedTagId, "startingY");
                if (startingYAttr != null)
                    settings.add(new InitialSetting(startingYAttr, "0.0"));

                return settings;
            }
            // Non-map tags get the shared immutable empty list, so the result must not be
            // modified.
            return Collections.emptyList();        
         }
        
        /**
         * Looks up the named attribute of the tag's EClass, or null if not found.
         */
        private EAttribute getFeature(IFile file, final TagIdentifier fixedTagId, String attributeName) 
        {
            // The lookup needs two adapters in a row, IDocument from the file and then
            // EStoreFactory from the document; if either is missing, null is returned and that
            // setting is skipped.
            final IDocument doc = file.getAdapter(IDocument.class);
            if (doc != null)
            {
                final Object adapter = doc.getAdapter(EStoreFactory.class);
                if (adapter instanceof EStoreFactory<?>)
                {
                    final EStoreFactory<?> factory = (EStoreFactory<?>) adapter;
                    final EClass tag = factory.getEClass(fixedTagId.getUri(), fixedTagId.getTagName());
                    EAttribute attribute = null;
                    // getEAllAttributes includes inherited attributes, so a name declared on a
                    // supertype is found too; the first attribute with an exactly equal name wins,
                    // and null is returned if none matches.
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
