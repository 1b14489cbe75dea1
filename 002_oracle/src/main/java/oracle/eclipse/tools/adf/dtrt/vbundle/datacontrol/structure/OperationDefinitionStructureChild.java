/*
 * Wraps one operation definition from the binding metadata as a child node in a structure tree.
 * Its label comes from the operation's signature, and its tooltip comes from the matching public
 * Java method when one is found. Its children are the operation's parameters followed by an
 * optional return-value child. getReturnStructureChild creates the return child lazily and caches
 * it. getChildren, the source-type label and the tooltip all reuse that cached child, and
 * doDispose clears it together with the cached children list. Implicit operations get their own
 * icon and sort category, and customization is switched off.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

final class OperationDefinitionStructureChild extends NamedDefinitionStructureChild<OperationDefinition>
{
  public OperationDefinitionStructureChild(
    IStructureObject parent,
    OperationDefinition namedDefinition,
    IStructuredTypeChild.StructuredTypeChildKind kind)
  {
    super(parent, namedDefinition, kind);
  }

  // StructureObject - begin
  @Override
  protected void doDispose()
  {
    // Dispose children
    if (children != null)
    {
      // The children list is disposed before the reference is dropped, so a later getChildren call
      // would build a fresh list.
      DTRTUtil.dispose(children);
      children = null;
    }
    // When the children list existed, the return child had been added to the list it was built
    // from, so here only the reference is cleared.
    returnStructureChild = null;
    super.doDispose();
  }
  // StructureObject - end

  // AbstractStructureChild - begin
  @Override
  protected String computeNotEncodedURISegment()
  {
    OperationDefinition operationDefinition = getDecoratedObject();
    // Joins the definition's runtime class name and its signature with '_', so overloads with
    // different signatures get different URI segments.
    return operationDefinition.getClass().getName() +
      '_' + DTRTvUtil.getSignature(operationDefinition);
  }

  @Override
  protected String computeSourceTypeDescriptorLabel()
  {
    // Constructors get a fixed label. Other operations show the return child's type label, or the
    // void label when the operation declares no return type.
    if (getStructureObjectType() == StructureObjectType.CONSTRUCTOR)
      return Messages.sourceTypeConstructor;
    return
      getReturnStructureChild() != null ?
        DTRTUtil.getLabel(getReturnStructureChild().getSourceTypeDescriptor()) :
        Messages.voidReturn;
  }
  // AbstractStructureChild - end

  // NamedDefinitionStructureChild - begin
  @Override
  protected String doComputeLabel()
  {
    return DTRTvUtil.getSignature(getDecoratedObject());
  }

  @Override
  protected String getToolTipText()
  {
    String value = null;
    IMethod method = (IMethod) getJavaElement();
    if (method != null)
    {
      ITypeHelper typeHelper = getStructureProvider().getManager().getTypeHelper();
      try
      {
        // Any failure while formatting the Java signature is swallowed, leaving value null so the
        // fallback below is used.
        value = JDTUtil.getMethodSignature(typeHelper, method, true);
      }
      catch (Exception e)
      {
        // Do nothing
      }
    }
    // Fallback when no Java method was found or formatting failed: implicit operations show the
    // short name, all others the full name.
    if (value == null)
      value =
        getKind() == IStructuredTypeChild.StructuredTypeChildKind.IMPLICIT ?
          getDecoratedObject().getName() : getDecoratedObject().getFullName();
    // The return type, when there is one, is appended as a second tooltip line.
    if (value != null && getReturnStructureChild() != null)
      value =
        value + '\n' + DTRTUtil.getLabel(getReturnStructureChild().getSourceTypeDescriptor());
    return value;
  }

  @Override
  protected ImageManager.IImageData getImageData()
  {
    return
      getKind() == IStructuredTypeChild.StructuredTypeChildKind.IMPLICIT ?
        DTRTvCommonBundleIcon.ACTION : super.getImageData();
  }

  @Override
  protected int computeCompareCategory()
  {
    // Implicit operations use the fixed category 10. All other kinds use the inherited category.
    return
      getKind() == IStructuredTypeChild.StructuredTypeChildKind.IMPLICIT ?
        10 : super.computeCompareCategory();
  }

  @Override
  protected IMethod computeJavaElement(IType type) throws CoreException
  {
    // Parameter type names are taken from the operation's parameters in declaration order, so a
    // Java method matches only with the same name and the same parameter order.
    List<? extends String> parameterTypes =
      DTRTvUtil.getParameterTypes(getDecoratedObject().getOperationParameters());
    // The public method is looked up by name and the qualified parameter type names of the
    // operation definition.
    String[] parameterTypeSignatures = parameterTypes.toArray(new String[parameterTypes.size()]);
    return
      JDTUtil.findAccessibleMethod(
        getStructureProvider().getManager().getTypeHelper(),
        type, true, Flags.AccPublic, true,
        getDecoratedObject().getName(), parameterTypeSignatures);
  }
  // NamedDefinitionStructureChild - end

  // CustomizableObject - begin
  @Override
  public boolean canCustomize()
  {
    return false;
  }

  public boolean isCustomizationFile(IFile file)
  {
    return false;
  }

  // StructureChild - begin
  @Override
  protected StructureObjectCustomization getCustomization()
  {
    return null;
  }
  // StructureChild - end

  // CustomizableObject - end

  private IStructureChild getReturnStructureChild()
  {
    // A return child is created only while neither cache is set. Once getChildren has built the
    // list, this method stops creating one. Until then, an operation with no return type repeats
    // the lookup on every call.
    if (returnStructureChild == null && children == null)
    {
      OperationReturnDefinition operationReturnDefinition = getDecoratedObject().getOperationReturnType();
      if (operationReturnDefinition != null)
      {
        // The return child gets this node as its parent and inherits this operation's kind.
        returnStructureChild = StructureUtil.createAttributeDefinitionStructureChild(this, operationReturnDefinition, getKind());
      }
    }
    return returnStructureChild;
  }

  // IStructuredTypeChild - begin
  @Override
  public List<? extends IStructure> getReferencedStructures()
  {
    return Collections.emptyList();
  }
  // IStructuredTypeChild - end

  // IStructureObject - begin
  @Override
  public List<? extends IStructureChild> getChildren()
  {
    if (children == null)
    {
      // The list is built once: parameters first, then the return child last. The pruned,
      // unmodifiable result is cached until dispose.
      List<IStructureChild> list = new ArrayList<IStructureChild>();
      StructureUtil.addAttributeDefinitions(this, list, getDecoratedObject().getOperationParameters(), getKind());
      if (getReturnStructureChild() != null)
        list.add(getReturnStructureChild());
      children = DTRTUtil.toUnmodifiablePrunedList(list);
    }
    return children;
  }
  // IStructureObject - end

  private IStructureChild returnStructureChild;
  private List<? extends IStructureChild> children;
}
