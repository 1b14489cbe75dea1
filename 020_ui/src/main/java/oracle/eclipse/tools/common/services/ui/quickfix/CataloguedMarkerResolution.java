package oracle.eclipse.tools.common.services.ui.quickfix;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMarkerResolution2;

/**
 * A resolution that can be used to resolve a markers.  The label and description is fixed
 * 
 */
public abstract class CataloguedMarkerResolution implements IMarkerResolution2
{
    private final String _label;
    private final String _description;

    /**
     * The label and description are fixed at construction; subclasses only supply run().
     */
    public CataloguedMarkerResolution(final String label, final String description)
    {
        _label = label;
        _description = description;
    }

    public String getLabel()
    {
        return _label;
    }

    abstract public void run(final IMarker marker);

    public String getDescription()
    {
        return _description;
    }

    /**
     * Just returns null to indicate that image is not available. Sub classes can
     * override to change this.
     */
    public Image getImage()
    {
        return null;
    }
}
