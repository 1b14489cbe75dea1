/*
 * Holds one presentation variation in final fields set by the constructor, and the
 * IPresentationVariation getters return them unchanged. Child variations form a tree through
 * getChildren, and each child is itself an IPresentationVariation.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.util.List;
import java.util.Map;

/**
 * A presentation variation as defined by the component schema file
 */
public class PresentationVariation implements IPresentationVariation {
    private final String _name;
    private final String _description;
    private final String _helpText;
    private final String _imagePath;
    private final Map<String, String> _properties;
    private final List<IPresentationVariation> _childVariations;
    /**
     * Construct a presentation variation
     */
    public PresentationVariation(String name, String description, String helpText, String imagePath,
            Map<String, String> properties, List<IPresentationVariation> childVariations) {
        _name = name;
        _description = description;
        _helpText = helpText;
        _imagePath = imagePath;
        // The map and list are stored as given, without copying and without null checks. Later
        // changes the caller makes to them show through getProperties and getChildren, and a null
        // is returned as is.
        _properties = properties;
        _childVariations = childVariations;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getDescription() {
        return _description;
    }

    @Override
    public String getHelpText() {
        return _helpText;
    }

    @Override
    public String getImagePath() {
        return _imagePath;
    }

    @Override
    public Map<String, String> getProperties() {
        return _properties;
    }
    
    @Override
    public List<IPresentationVariation> getChildren() {
        return _childVariations;
    }

}
