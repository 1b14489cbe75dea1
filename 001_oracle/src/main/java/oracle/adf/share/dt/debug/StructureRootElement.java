package oracle.adf.share.dt.debug;

import oracle.ide.model.DefaultElement;

/**
 *  The fake element that is used to wrap the real elements so we can
 *  provide children and support the structure view.
 */
public class StructureRootElement extends DefaultElement {
    /**
     * Private so that INSTANCE stays the only instance.
     */
    private StructureRootElement() {
    }

    public String getShortLabel() {
        // Returns the class name, a label that is the same for the one shared instance.
        return StructureRootElement.class.getName();
    }

    public boolean mayHaveChildren() {
        return true;
    }

    public static final StructureRootElement INSTANCE = new StructureRootElement();
}
