package oracle.eclipse.tools.adf.debugger.ui.decorator;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.pagedef.BindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.DCBindingElement;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.IPageDefinitionDecorationProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager.DecorationHandle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;

/**
 * This class is responsible for computing decorators for page definition objects.
 * The following decorators are computed : Break point , Instruction pointer. It computes and return the list 
 * of decorators of handles corresponding to all the decorators that it computes.
 */
public class BreakpointDecorationProvider
implements IPageDefinitionDecorationProvider
{

/**
 * These handles are static, so every provider instance shares them. Each is created lazily the
 * first time it is requested.
 */
private static DecorationHandle beforeBreakpointHandle;
private static DecorationHandle afterBreakpointHandle;
private static DecorationHandle beforeBreakpointIPHandle;
private static DecorationHandle afterBreakpointIPHandle;
private IPageDefinitionContext context=null;

/**
 * Returns the instruction pointer and breakpoint decorations for a binding object. Objects of any
 * other type get an empty list.
 */
@Override
public List<DecorationHandle> computeDebugDecorationHandles(IObject element)
{
  List<DecorationHandle> decorationHandles = new ArrayList<DecorationHandle>(5);
  if (element instanceof IBindingObject)
  {
    boolean isBeforeIpFound = false;
    boolean isAfterIpFound = false;
    String id = element.getId();
    DCBindingElement currentBindingElm = getCurrentBindingElement();
    // The instruction pointer is marked only on the binding or executable whose id equals the
    // current binding element's name. It is marked on the before side or the after side, never
    // both.
    if (currentBindingElm != null && 
        (element instanceof IBinding || element instanceof IExecutable) &&
        id.equals(currentBindingElm.getBindingName()))
    {
      if (currentBindingElm.isBeforeBinding())
      {
        decorationHandles.add(getBeforeBreakpointIPHandle());
        isBeforeIpFound = true;
      }
      else
      {
        decorationHandles.add(getAfterBreakpointIPHandle());
        isAfterIpFound = true;
      }
    }
    // context must be set through setContext before decorations are computed.
    IFile file = context.getAccessibleFile(context.getPageDefinition());
    // The true argument looks up the before-binding breakpoint, and false at 235 looks up the
    // after-binding one. A pointer icon on a side replaces that side's breakpoint icon, because
    // both use the same corner.
    BindingBreakpoint brkpt = AdfDebugModel.findBidningBreakpoint(file, id, true);
    if (brkpt != null && !isBeforeIpFound)
    {
      try
      {
        if (brkpt.isEnabled())
        {
          decorationHandles.add(getBeforeBreakpointHandle());
        }
      }
      catch (Exception ex) {
        //do nothing
      }
    }
    brkpt = AdfDebugModel.findBidningBreakpoint(file, id, false);
    if (brkpt != null && !isAfterIpFound)
    {
      try
      {
        if (brkpt.isEnabled())
        {
          decorationHandles.add(getAfterBreakpointHandle());
        }
      }
      catch (Exception ex)
      {
        //do nothing
      }
    }
  }
  return decorationHandles;
}

/**
 * Returns the binding element where execution is stopped, or null when the debug context is not a
 * Java stack frame.
 */
private DCBindingElement getCurrentBindingElement()
{
  Object object = DebugUITools.getDebugContext();
  if (object != null && object instanceof JDIStackFrame)
  {
    // A cached element is reused before the frame is inspected again.
    DCBindingElement obj = (DCBindingElement)AdfDebugModel.getCurrentBindingElement();
    if (obj != null)
    {
      return obj;
    }
    try
    {
      JDIStackFrame f = (JDIStackFrame)object;
      IJavaThread thread = (IJavaThread)f.getThread();
      JDIDebugTarget jdiTarget = (JDIDebugTarget)thread.getDebugTarget();
      // Only targets that have loaded the ADF context class are checked for a hit on a binding
      // breakpoint. A hit is cached so later calls skip this lookup.
      IJavaType[] types = jdiTarget.getJavaTypes("oracle.adf.share.ADFContext");
      if (types != null && types.length > 0)
      {
        if (AdfDebugModel.isAdfBindingBreakpointHit(f))
        { 
          DCBindingElement e = new DCBindingElement(f); 
          AdfDebugModel.setCurrentBindingElement(e); 
          return e;
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  return null;
}

/**
 * Returns the cached handle for the &quot;before binding&quot; breakpointdecorator.  If one has not
 * been created it is created here first
 * 
 * @return DecorationHandle for the before breakpoint decorator
 */
protected DecorationHandle getBeforeBreakpointHandle()
{
  if (beforeBreakpointHandle == null)
  {
    ImageDescriptor imgDesc = DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.BREAKPOINT_BEFORE);
    beforeBreakpointHandle = new DecorationHandle("beforeBreakpointDecoration", imgDesc, IDecoration.TOP_LEFT);
  }
  return beforeBreakpointHandle;
}

/**
 * Returns the cached handle for the &quot;after binding&quot; breakpoint decorator.  If one has not been
 * create it is created here first
 * 
 * @return DecorationHandle for the after binding breakpoint decorator
 */
protected DecorationHandle getAfterBreakpointHandle()
{
  if (afterBreakpointHandle == null)
  {
    ImageDescriptor imgDesc = DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.BREAKPOINT_AFTER);
    afterBreakpointHandle = new DecorationHandle("afterBreakpointDecoration", imgDesc, IDecoration.TOP_RIGHT);
  }
  return afterBreakpointHandle;
}

/**
 * Returns the cached handle for the decorator indicating the current instruction pointer for the &quot;before&quot;
 * binding.  If one has not been create it is created here first
 * 
 * @return DecorationHandle for the &quot;before&quot; binding instruction pointer for the current debug session
 */
protected DecorationHandle getBeforeBreakpointIPHandle()
{
  if (beforeBreakpointIPHandle == null)
  {
    ImageDescriptor imgDesc = DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.IP_BEFORE);
    beforeBreakpointIPHandle = new DecorationHandle("beforeBreakpointIPDecoration", imgDesc, IDecoration.TOP_LEFT);
  }
  return beforeBreakpointIPHandle;
}

/**
 * Returns the cached handle for the decorator indicating the current instruction pointer for the &quot;after&quot;
 * binding.  If one has not been create it is created here first
 * 
 * @return DecorationHandle for the &quot;after&quot; binding instruction pointer for the current debug session
 */
protected DecorationHandle getAfterBreakpointIPHandle()
{
  if (afterBreakpointIPHandle == null)
  {
    ImageDescriptor imgDesc = DTRTUIUtil.getImageDescriptor(DTRTBundleIcon.IP_AFTER);
    afterBreakpointIPHandle = new DecorationHandle("afterBreakpointIPDecoration", imgDesc, IDecoration.TOP_RIGHT);
  }
  return afterBreakpointIPHandle;
}


@Override
public void setContext(IPageDefinitionContext context)
{
  this.context = context;
}
}
