/*
 * Represents one structure definition as a top-level node of the structure tree: it has no parent
 * and keeps its own StructureProvider. Its source is either the accessible file of the
 * definition's bean structure or a source wrapping the Java type found by the definition's
 * qualified name. That source then drives the tooltip, icon, source-type label, declaration file
 * and openables. Children are built on first request from constructors, attributes, accessors,
 * criteria and operations, in that order. The qualified name and the children list are cached and
 * released on dispose, and isStructureObjectURI recognizes URIs that use this class's
 * "oepe-structure" scheme.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

final class StructureDefinitionStructure extends
    NamedDefinitionStructureObject<StructureDefinition> implements
    IStructure
{
  // IStructure - begin
  public static boolean isStructureObjectURI(URI objectURL)
  {
    if (objectURL != null &&
      URI_SCHEME.equals(objectURL.getScheme()) &&
      !objectURL.isOpaque() &&
      objectURL.getAuthority() != null)
      return true;
    return false;
  }

  public StructureDefinitionStructure(StructureProvider structureProvider, StructureDefinition structureDefinition)
  {
    super(structureDefinition);
    // The provider is required because the source, URI prefix and Java lookups all go through its
    // manager.
    if (structureProvider == null)
      throw new IllegalArgumentException("structureProvider cannot be null");
    this.structureProvider = structureProvider;
  }

  // StructureObject - begin
  @Override
  protected void doDispose()
  {
    // Dispose children
    if (children != null)
    {
      DTRTUtil.dispose(children);
      children = null;
    }
    // These fields are cleared after the children are disposed. From then on, getStructureProvider
    // returns null.
    source = null;
    structureProvider = null;
    super.doDispose();
  }


  @Override
  public StructureProvider getStructureProvider()
  {
    return structureProvider;
  }
  // StructureObject - end

  protected final String getURIPrefix()
  {
    // When data exists, the prefix is computed once and stored in it. When data is null, the
    // prefix is recomputed on every call and not stored. The prefix is based on the source's
    // resource, falling back to the manager's project.
    if (data == null || data.isURLPrefixSet() == false)
    {
      IResource resource = DTRTObjectUtil.getResource(getSource());
      String value = computeURIPrefix(URI_SCHEME, resource != null ? resource : getStructureProvider().getManager().getProject());
      // The data might have been deleted
      if (data == null)
        return value;
      data.setURLPrefix(value);
    }
    return data.getURLPrefix();
  }
  // AbstractStructureChild - begin
  @Override
  protected String computeNotEncodedURISegment()
  {
    return getQualifiedName();
  }
  // AbstractStructureChild - end

  // IStructureObject - begin
  @Override
  public IStructureObject getParent()
  {
    return null;
  }
  // IStructureObject - end

  // IStructureItem - begin
  @Override
  public String getQualifiedName()
  {
    if (qualifiedName == null)
    {
      // The source name is resolved once and cached for labels, tooltips, URI segments and the
      // Java type lookup.
      qualifiedName = StructureUtil.getSourceName(getDecoratedObject());
    }
    return qualifiedName;
  }

  @Override
  public IStructureSource getSource()
  {
    if (source == null)
    {
      // A definition backed by a bean structure uses that structure's file. This branch returns a
      // new file source on each call without storing it in the field, and returns null when the
      // file is not accessible.
      BeanStructure beanStructure = StructureUtil.getBeanStructure(getDecoratedObject());
      if (beanStructure != null)
      {
        IDTRTManager manager = getStructureProvider().getManager();
        IFile file = manager.getElementFile(beanStructure);
        if (manager.isAccessible(file))
          return StructureSourceFactory.createFileSource(file);
        return null;
      }
      // Otherwise the Java type with the qualified name is looked up. Errors are logged and the
      // field stays null, so the next call tries again.
      try
      {
        IType type = computeJavaElement();
        if (type != null)
          source = StructureSourceFactory.createTypeSource(type);
      }
        catch (Exception e)
      {
        DTRTvBundle.log(e);
      }
    }
    return source;
  }
  // IStructureItem - end

  // StructuredTypeChild - begin
  @Override
  protected String computeSourceTypeDescriptorLabel()
  {
    IStructureSource source = getSource();
    // A Java type source gives the Java label, any other non-null source gives the bean-structure
    // label, and no source gives the ADF structure descriptor's label.
    return
      source instanceof ITypeSource ?
        Messages.sourceTypeJava :
        source != null ?
            Messages.sourceTypeBeanStructure : StructureUtil.ADF_STRUCTURE_DESCRIPTOR.getLabel();
  }
  // StructuredTypeChild - end

  // NamedDefinitionStructureObject - begin
  @Override
  protected String doComputeLabel()
  {
    return getQualifiedName();
  }

  @Override
  protected String getToolTipText()
  {
    String value = getQualifiedName();
    IStructureSource source = getSource();
    IResource resource = DTRTObjectUtil.getResource(source);
    // The second tooltip line is the resource path when there is one, or the ADF structure label
    // when there is no source at all. A source without a resource adds nothing.
    if (resource != null)
      value += '\n' + resource.getFullPath().toString();
    else if (source == null)
      value += '\n' + StructureUtil.ADF_STRUCTURE_DESCRIPTOR.getLabel();
    return value;
  }

  @Override
  protected ImageManager.IImageData getImageData()
  {
    // The icon is adapted from the source when possible. Otherwise the inherited icon is used.
    ImageManager.IImageData imageData =
      DTRTUtil.getAdapter(getSource(), ImageManager.IImageData.class);
    return
      imageData != null ?
        imageData : super.getImageData();
  }

  @Override
  protected IType computeJavaElement() throws CoreException
  {
    return getStructureProvider().getManager().findType(getQualifiedName());
  }

  // StructuredTypeChild - begin
  @Override
  protected final IFile getDeclarationFile()
  {
    // The set flag records that the lookup was done, so a null result for a non-file source is
    // also cached and not recomputed.
    if (data.isDeclarationFileSet() == false)
    {
      IResource resource = DTRTObjectUtil.getResource(getSource());
      if (resource instanceof IFile)
        data.setDeclarationFile((IFile) resource);
      else
        data.setDeclarationFile(null);
    }
    return data.getdeclarationFile();
  }

  @Override
  protected void computeOpenables(Set<IOpenable> openables)
  {
    // The declaration file is added before the Java element. Each is added only when it exists.
    if (getDeclarationFile() != null)
      openables.add(StructureUtil.createDeclarationOpenable(getDeclarationFile()));
    IJavaElement javaElement = getJavaElement();
    if (javaElement != null)
      openables.add(StructureUtil.createJavaOpenable(javaElement));
  }

  @Override
  protected void adjustOpenables(Set<IOpenable> openables)
  {
    // The customization file, if any, is passed as a one-element set. Otherwise an empty set is
    // passed.
    IFile customizationFile = StructureObjectCustomization.getCustomizationFile(this);
    StructureUtil.handleCustomizationFiles(openables,
      customizationFile == null ?
          Collections.<IFile> emptySet() : Collections.singleton(customizationFile));
  }
  // StructuredTypeChild - end

  // CustomizableObject - begin
  @Override
  public boolean canCustomize()
  {
    return false;
  }

  public boolean isCustomizationFile(IFile file)
  {
    // Returns true only for a non-null file equal to this structure's customization file.
    if (file == null ||
        !file.equals(StructureObjectCustomization.getCustomizationFile(this)))
      return false;
    return true;
  }

  // DefaultNamedDefinitionStructureObject - begin
  @Override
  protected StructureObjectCustomization getCustomization()
  {
    return null;
  }
  // DefaultNamedDefinitionStructureObject - end

  // CustomizableObject - end
  // IStructureChildren - begin
  @Override
  public List<? extends IStructureChild> getChildren()
  {
    if (children == null)
    {
      List<IStructureChild> list = new ArrayList<IStructureChild>();
      // access the decorated object's properties only when the children are first requested
      StructureDefinition structureDefinition = getDecoratedObject();

      // The order of these calls sets the order of the children. Every child is created with the
      // INTRINSIC kind.
      StructureUtil.addOperationDefinitions(this,
        list, structureDefinition.getConstructorOperationDefinitions(),
        IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
      StructureUtil.addAttributeDefinitions(this, list, structureDefinition.getAttributeDefinitions(), IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
      StructureUtil.addAttributeDefinitions(this, list, structureDefinition.getAccessorDefinitions(), IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
      StructureUtil.addBasicNamedDefinitions(this, list, structureDefinition.getCriteriaDefinitions(), IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
      StructureUtil.addOperationDefinitions(this, list, structureDefinition.getOperationDefinitions(), IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
      // The pruned, unmodifiable list is cached until dispose.
      children =
        DTRTUtil.toUnmodifiablePrunedList(list);
    }
    return children;
  }
  // IStructureChildren - end

  private static final String URI_SCHEME = "oepe-structure";

  private StructureProvider structureProvider;

  private IStructure.IStructureSource source;
  private String qualifiedName;
  private List<? extends IStructureChild> children;
}
