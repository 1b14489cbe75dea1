package oracle.adf.share.dt.debug;

import oracle.ide.model.DefaultElement;

/**
 *  The fake element that is used to wrap the real elements so we can
 *  provide children and support the structure view. See the
 *  comments for StructureRootElement.
 */
public class DataRootElement extends DefaultElement {
    /**
     * Returns the class name as a fixed label, so every instance shows the same label.
     */
    public String getShortLabel() {
        return DataRootElement.class.getName();
    }

    public boolean mayHaveChildren() {
        return true;
    }
}
