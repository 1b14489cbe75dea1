package oracle.eclipse.tools.adf.debugger.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the lifecycle diagram editor: the lifecycle phase to highlight, such as the phase a
 * lifecycle breakpoint stopped in. It has no file and is not kept across sessions.
 */
public class AdfLifecyclePhaseEditorInput implements IEditorInput {

  private final AdfLifecyclePhase phase;

  public AdfLifecyclePhaseEditorInput(AdfLifecyclePhase phase) {
    this.phase = phase;
  }

  public AdfLifecyclePhase getPhase() {
    return phase;
  }

  public boolean exists() {
    return false;
  }

  public ImageDescriptor getImageDescriptor() {
    return ImageDescriptor.getMissingImageDescriptor();
  }

  public String getName() {
    return "ADF Lifecycle"; //$NON-NLS-1$
  }

  public IPersistableElement getPersistable() {
    return null;
  }

  public String getToolTipText() {
    return phase != null && phase.getPhaseName() != null ? getName() + " - " + phase.getPhaseName() : getName(); //$NON-NLS-1$
  }

  public <T> T getAdapter(Class<T> adapter) {
    return adapter.isInstance(phase) ? adapter.cast(phase) : null;
  }
}
