/*
 * Keeps a snapshot of the input parameters declared by the task flow that a task flow call
 * activity points at, and broadcasts when that set changes. init resolves the referenced file and
 * builds the snapshot through refreshReference, which reruns whenever the call's TaskFlowReference
 * property changes. A workspace listener runs refreshInputParams when that file is added, removed
 * or changed on disk. Both paths share inputParams, referedTFFile and referedTf, and
 * getInputParamDefs exposes the live definitions of the current target.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.services.Service;

/**
 * Tracks the calling into another task flow i.e. the caller context parameters declared for
 * the called task flow.
 */
public class TaskFlowCallService extends Service {

  /**
   * Registered in init and removed in dispose, so the workspace stops calling back into this
   * service once it is disposed.
   */
  private ResourceChangeListener resourceChangeListener;
  /**
   * Project of the context element; while it is null the resource listener ignores every event.
   */
  private IProject project;
  private Listener listener;
  /**
   * The file the call currently resolves to; null when the reference does not resolve, which also
   * makes referedTf null.
   */
  private IFile referedTFFile;
  private ITaskFlow referedTf;
  /**
   * Plain copies of each parameter's name and required flag, taken when the target was last
   * loaded. They are kept apart from the live model so a later comparison can tell what changed.
   */
  private List<InputParameter> inputParams = new ArrayList<InputParameter>();

  @Override
  protected void init() {
    super.init();

    // Grabs the input parameter from the task flow we are pointing to via the call activity.
    // Any time the task flow reference changes the input parameters have to be updated.
    project = context(Element.class).adapt(IProject.class);

    // The listener goes on the nearest enclosing call activity, which need not be the context
    // element itself.
    ITaskFlowCall tfCall = context(Element.class).nearest(ITaskFlowCall.class);
    listener = new FilteredListener<PropertyContentEvent>() {

      @Override
      protected void handleTypedEvent(PropertyContentEvent event) {
        refreshReference();
      }
    };
    tfCall.attach(listener, "TaskFlowReference");

    // Builds the first snapshot before workspace events are heard, so a later file change has
    // something to compare against.
    refreshReference();

    // Listen for resource changes - we have to react
    // when the task flow we are pointing at has been changed
    resourceChangeListener = new ResourceChangeListener();
    // The listener is workspace-wide; narrowing to this project and this file happens in
    // resourceChanged.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
  }

  @Override
  public void dispose() {
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
    super.dispose();
  }

  public List<IInputParameterDefinition> getInputParamDefs() {
    // Returns the live definitions of the referenced task flow, or null when the reference does
    // not resolve, so callers must check for null rather than an empty list.
    return referedTf != null ? referedTf.getInputParameters() : null;
  }

  /**
   * Reloads the referenced task flow and its input parameters when the referenced file changes.
   */
  private void refreshReference() {

    ITaskFlowCall tfCall = context(Element.class).nearest(ITaskFlowCall.class);
    IFile newRefFile = TaskFlowUtil.getReferencedTaskFlowFile(tfCall);
    // The target is reloaded and the snapshot rebuilt only when the resolved file object differs
    // from the stored one; an edit that resolves to the same file leaves everything as it is.
    if (referedTFFile != newRefFile) {
      referedTFFile = newRefFile;
      referedTf = referedTFFile != null ? TaskFlowFactory.createTaskFlow(referedTFFile) : null;

      // The snapshot is cleared and refilled under the list's lock; when the new target is null it
      // stays empty.
      synchronized (inputParams) {
        inputParams.clear();
        // Create input params
        if (referedTf != null) {
          for (IInputParameterDefinition paramDef : referedTf.getInputParameters()) {
            InputParameter param = new InputParameter(paramDef.getName().content(),
                paramDef.isRequired().content());
            inputParams.add(param);
          }
        }
      }

    }
  }

  private void refreshInputParams() {
    if (referedTf != null) {
      // If the model's resource is out of date with respect to the file, a fresh model is built
      // from the same file before comparing.
      boolean outofDate = referedTf.resource().isOutOfDate();
      if (outofDate) {
        referedTf = TaskFlowFactory.createTaskFlow(referedTFFile);

      }
    }

    // Compares by position: with equal sizes each index is checked for a name change and a
    // required change, while any size difference counts as a change. For example, old [a required,
    // b] against new [a required, c] broadcasts once for the name at index 1. A rename plus a
    // required flip at the same index broadcasts twice.
    if (referedTf != null) {
      ElementList<IInputParameterDefinition> newParamDefs = referedTf.getInputParameters();

      // Compare
      int oldSize = inputParams.size();
      int newSize = newParamDefs.size();
      boolean changed = false;
      if (oldSize == newSize) {
        // Compare values
        for (int i = 0; i < oldSize; i++) {
          InputParameter oldParam = inputParams.get(i);
          IInputParameterDefinition newParam = newParamDefs.get(i);

          String oldName = oldParam.getName();
          String newName = newParam.getName().content();
          // A null name on either side skips the name check for that index.
          if (newName != null && oldName != null) {
            if (!newName.equals(oldName)) {
              // Name change
              broadcast();
              changed = true;
            }
          }

          boolean oldReq = oldParam.isRequired();
          boolean newReq = newParam.isRequired().content();
          if (oldReq != newReq) {
            // Required change
            broadcast();
            changed = true;
          }
        }
      }
      else {
        broadcast();
        changed = true;
        // Ooops number of params change
      }

      // The snapshot is rebuilt only after a detected change, so the next file event is compared
      // against the latest definitions.
      if (changed) {
        // Create input params
        synchronized (inputParams) {
          inputParams.clear();
          for (IInputParameterDefinition paramDef : referedTf.getInputParameters()) {
            InputParameter param = new InputParameter(paramDef.getName().content(),
                paramDef.isRequired().content());
            inputParams.add(param);
          }
        }
      }
    }

  }

  /**
   * Immutable pair of name and required flag, captured from one parameter definition.
   */
  private static class InputParameter {

    private String name;
    private boolean required;

    public InputParameter(String name, boolean required) {
      super();
      this.name = name;
      this.required = required;
    }

    /**
     * @return the name
     */
    public String getName() {
      return name;
    }

    /**
     * @return the required
     */
    public boolean isRequired() {
      return required;
    }

  }

  private class ResourceChangeListener implements IResourceChangeListener {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event) {
      IResourceDelta delta = event.getDelta();

      // Needs both a workspace delta and a known project; without either, nothing is checked.
      if (delta != null && project != null) {
        // check for change on a resource...
        if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
          // Get the delta for the document
          IResourceDelta docDelta = delta.findMember(project.getFullPath());
          if (docDelta != null) {
            IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {

              // Only file resources are compared with referedTFFile; returning true lets the visit
              // continue into every child folder.
              public boolean visit(IResourceDelta delta) {
                IResource resource = delta.getResource();
                // only interested in files
                if (resource.getType() == IResource.FILE) {
                  // Only interested in added, removed or changed resources
                  switch (delta.getKind()) {
                    case IResourceDelta.ADDED:
                    case IResourceDelta.REMOVED:
                    // Added, removed and changed all fall through to the same check; other delta
                    // kinds are ignored.
                    case IResourceDelta.CHANGED: {
                      IFile changedFile = (IFile) resource;
                      if (changedFile.equals(referedTFFile)) {
                        refreshInputParams();
                      }
                    }

                  }
                }
                return true;
              }
            };
            try {
              docDelta.accept(visitor);

            }
            catch (CoreException e) {
              // A failed visit is logged and not rethrown, so the workspace notification carries
              // on.
              LoggingService.logException(ADFControllerPlugin.getDefault(), e);
            }
          }
        }
      }
    }

  }

}
