/*
 * Holds the presentation choices for one creator: a fixed creator presentation, set once in the
 * constructor, and a presentation layout that may be reassigned at any time. Its main job is to
 * map the layout's variation type back to a readable variation description. The component type
 * property name is the key looked up in each variation's property map. Subclasses supply the
 * remaining options-model methods, such as resetData.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;

public abstract class PresentationOptionsModel
    implements IPresentationOptionsModel {
    private final String _componentTypePropertyName;
    private final ICreatorPresentation _creatorPresentation;
    /**
     * Null until setPresentationLayout is called, in which case getLayoutVariationName answers
     * null.
     */
    private IPresentationLayout _presentationLayout;

    public PresentationOptionsModel(String componentTypePropertyName, ICreatorPresentation creatorPresentation) {
        super();

        // Both constructor arguments are required; a null argument throws IllegalArgumentException
        // here instead of leaving a final field null.
        if (componentTypePropertyName == null) {
            throw new IllegalArgumentException("Programming Error: Component type property name cannot be null");
        }

        if (creatorPresentation == null) {
            throw new IllegalArgumentException("Programming Error: Creator presentation cannot be null");
        }

        _componentTypePropertyName = componentTypePropertyName;

        _creatorPresentation = creatorPresentation;
    }

    public ICreatorPresentation getCreatorPresentation() {
        return _creatorPresentation;
    }

    public IPresentationLayout getPresentationLayout() {
        return _presentationLayout;
    }

    public void setPresentationLayout(IPresentationLayout presentationLayout) {
        _presentationLayout = presentationLayout;
    }

    /**
     * Answer the description of the layout variation assigned to this options model.
     */
    public String getLayoutVariationName() {
        List<IPresentationVariation> variations = getCreatorPresentation().getPresentationVariations();

        if (getPresentationLayout() == null) {
            return null;
        }
        
        String type = getPresentationLayout().getVariationType();

        if ((type == null) || (variations == null || variations.isEmpty())) {
            return null;
        }

        // The first match wins. For example, with layout type "stacked" and variations whose
        // values under the key are "simple" and then "stacked", the second variation's description
        // is returned. With no match the result is null.
        for (IPresentationVariation pv : variations) {
            if (type.equals(pv.getProperties().get(_componentTypePropertyName))) {
                return pv.getDescription();
            }
        }

        return null;
    }
}
