package oracle.eclipse.tools.adf.controller.ui.editor.internal;

import java.util.Collections;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyEvent;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * Extension of a Sapphire condition to enable a condition
 * for an editor to listen on model changes for detecting a 
 * state change of a condition.
 */
public abstract class SapphireModelCondition extends SapphireCondition {
    /**
     * Kept as the exact list that was attached, so dispose detaches the same paths even if
     * getDependencies later returns something else.
     */
    private List<String> dependencies;
    private Listener listener;

    @Override
    protected void initCondition(ISapphirePart part, String parameter) {
        // Subclasses that return no dependencies get no listener, and dispose then does nothing.
        dependencies = getDependencies();
        if (dependencies == null || dependencies.isEmpty())
            return;
        
        listener = new FilteredListener<PropertyEvent>() {
            @Override
            protected void handleTypedEvent(PropertyEvent event) {
                updateConditionState();
            }
        };
        
        // Dependency paths are resolved relative to the part's model element. Dispose detaches
        // from getPart().getModelElement(), so that element must not change in between.
        Element contextModelElement = part.getModelElement();
        for (String dependency : dependencies)
            contextModelElement.attach(listener, dependency);
    }
    
    /**
     * Get the dependencies to widen the scope for updating the condition state
     * to other properties than the observed active property
     * @return list of dependent properties
     */
    public List<String> getDependencies() {
        return Collections.emptyList();
    }
    
    @Override
    public void dispose() {
        if (listener != null) {
            Element contextModelElement = getPart().getModelElement();
            for (String dependency : dependencies) 
                contextModelElement.detach(listener, dependency);
        }
    }
}
