package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;

/**
 * Interface for functionality that requires that the model is aware of creator presentations.
 */
public interface ICreatorPresentationOptionsModel
    extends IPresentationOptionsModel {


    /**
     * Lists the creator presentations the user may choose from.
     */
    List<ICreatorPresentation> getCreatorPresentations();

    /**
     * The selected presentation is tracked by its display name, not by object reference.
     */
    String getSelectedCPDisplayName();

    void setSelectedCPDisplayName(String selectedCPDisplayName);
}
