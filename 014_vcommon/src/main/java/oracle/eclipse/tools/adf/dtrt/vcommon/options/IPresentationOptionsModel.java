package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

/**
 * Interface for functionality that requires that the model is aware of creator presentations.
 */
public interface IPresentationOptionsModel
    extends IOptionsModel {


    /**
     * The presentation this model was built for.
     */
    ICreatorPresentation getCreatorPresentation();

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);

    String getLayoutVariationName();

    /**
     * Clears the data gathered by the model.
     */
    void resetData();
}
