package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.util.List;
import java.util.Map;

/**
 * Interface for presentation variations as defined by the component schema file
 */
public interface IPresentationVariation {
    /**
     * Get the presentation variation name
     *
     * @return the presentation variation name
     */
    String getName();

    /**
     * Get the presentation variation description
     *
     * @return the presentation variation description
     */
    String getDescription();

    /**
     * Get the presentation variation help text
     *
     * @return the presentation variation help text
     */
    String getHelpText();

    /**
     * Get the presentation variation image path
     *
     * @return the presentation variation image path
     */
    String getImagePath();

    /**
     * Get the properties
     * @return the properties
     */
    Map<String, String> getProperties();
    
    /**
     * Get the list of child presentation variation
     * @return the list of child presentation variations
     */
    List<IPresentationVariation> getChildren();
}
