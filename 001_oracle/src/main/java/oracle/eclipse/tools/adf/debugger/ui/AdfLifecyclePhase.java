package oracle.eclipse.tools.adf.debugger.ui;

import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Holds the ADF lifecycle phase the debugger is suspended at, read from a
 * stack frame in AdfLifecycleBreakpointFacadeFwk.
 *
 */
public class AdfLifecyclePhase implements IAdaptable {

  private String phaseName = null;
  private boolean isBreakBeforePhase = false;
  private boolean isBreakAfterPhase = false;
  @SuppressWarnings("hiding")
  private JDIStackFrame frameStack;

  public AdfLifecyclePhase() {
    super();
  }
  
  public boolean isBreakBeforePhase() {
    return isBreakBeforePhase;
  }

  public boolean isBreakAfterPhase() {
    return isBreakAfterPhase;
  }

  public String getPhaseName() {
    // The frame is read again on each call; the before and after flags are current only after this
    // method has run.
    initFieldData();
    return phaseName;
  }

  public void setStackFrame(JDIStackFrame f) {
    frameStack = f;
  }
  
  private void initFieldData() {
    // Without a frame the fields keep their defaults: a null name and both flags false.
    if (frameStack == null) {
      return;
    }
    
    // Any failure while reading the frame is swallowed and leaves earlier values in place.
    try {
      String typeName = frameStack.getDeclaringTypeName();
      // Only frames of the ADF lifecycle breakpoint facade carry the phase variables read below.
      if ("oracle.adf.controller.internal.debug.AdfLifecycleBreakpointFacadeFwk".equals(typeName)) {
        IJavaThread thread = (IJavaThread) frameStack.getThread();
        JDIDebugTarget jdiTarget = (JDIDebugTarget) thread.getDebugTarget();
        // safeguard to ensure the jdi debug target is an adf controller enabled
        // remote or local java application.
        IJavaType[] types = jdiTarget.getJavaTypes("oracle.adf.share.ADFContext");
        boolean enabled = types != null && types.length > 0;
        if (!enabled) {
          return;
        }
        IJavaVariable phaseNameVar = frameStack.findVariable("phaseName");
        IJavaVariable phaseBoundaryVar = frameStack.findVariable("phaseBoundaryName");
        if (phaseNameVar != null) {
          // get the clean phase name without the quotes, for the value
          IValue value = phaseNameVar.getValue();
          StringBuilder sb = new StringBuilder();
          // Drops every double quote from the value's display string, e.g. "X" becomes X.
          for (char c : value.getValueString().toCharArray()) {
            if (c == '"') {
              continue;
            }
            sb.append(c);
          }
          // get the phase boundary value
          value = phaseBoundaryVar.getValue();
          String phaseBoundary =  value != null ? value.toString() : "";
          // Compared with the quoted form; any other boundary, including an empty one, counts as
          // before-phase.
          boolean isAfterPhase = "\"AFTER_PHASE\"".equals(phaseBoundary);
          // set the field values of this instance
          phaseName = sb.toString();
          isBreakAfterPhase = isAfterPhase;
          isBreakBeforePhase = !isAfterPhase;
        }
      }
    } catch (Exception ex) {
    }
    return;
  }

  public JDIStackFrame getStackFrame() {
    return frameStack;
  }
  
  public Object getAdapter(Class adapter) {

    // Resolves to the first web module of the server behind this launch; a stack frame must have
    // been set first.
    if (adapter == IJavaElement.class) {
      // get the java element associated with this launch
      IDebugTarget t = frameStack.getJavaDebugTarget();
      ILaunchConfiguration lcfg = t.getLaunch().getLaunchConfiguration();
      try {
        IServer s = ServerUtil.getServer(lcfg);
        IProject p = s != null ? ServerLaunchUtils.getFirstWebModuleInServer(s) : null;
        // A launch without a server, or a server with no web module, yields no Java element.
        if (p == null) {
          return null;
        }
        return JavaCore.create(p);
      } catch (CoreException e) {
        e.printStackTrace();
      }
    }
    return null;

  }

}
