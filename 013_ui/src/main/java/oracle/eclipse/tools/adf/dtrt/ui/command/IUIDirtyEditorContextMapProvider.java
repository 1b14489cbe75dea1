package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

import org.eclipse.ui.IEditorPart;

/**
 * An interface used to pick up the map of {@link IEditorPart editor parts} that are dirty to the
 * {@link IOEPEContext context} of the {@link IEditorPart editor part}.
 */
public interface IUIDirtyEditorContextMapProvider {

    /**
     * Retrieve the map of editor parts that are dirty to the context of the editor part.
     *
     * @return The map.
     */
    public Map<? extends IEditorPart, ? extends IOEPEContext> getDirtyEditorContextMap();
}
