package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IFile;

/**
 * This class implements an {@link IStructureChild} folder that groups other structure children.
 * 
 *
 */
final class StructureChildFolder extends BaseStructureChild {

  private BaseDescriptor typeDescriptor;

  private String label;

  /**
   * Mutable while the folder is being filled; freeze() replaces it with an unmodifiable list,
   * after which addChild and addChildren fail.
   */
  private List<IStructureChild> children = new ArrayList<IStructureChild>();

  /**
   * Super constructor.
   * 
   * @param parent the parent of the new child
   * @param label the label
   */
  public StructureChildFolder(IStructureObject parent, String label) {
    super(parent);
    // The label is required because it forms the folder's id and part of its URI segment.
    if (DTRTUtil.isEmpty(label)) {
      throw new IllegalArgumentException("label cannot be empty"); //$NON-NLS-1$
    }
    this.label = label;
  }

  @Override
  public void dispose() {
    // Children are disposed together with the folder; the list is nulled so this happens only once
    // even if dispose is called again.
    if (this.children != null) {
      DTRTUtil.dispose(this.children);
      this.children = null;
    }
    this.typeDescriptor = null;
    super.dispose();
  }

  /**
   * Overridden implementation of {@link BaseStructureObject#computeNonEncodedURISegment()}.
   * 
   * @return the URI segment
   */
  @Override
  protected String computeNonEncodedURISegment() {
    // Simple encoding: the class name followed by the label
    return this.getClass().getName() + '_' + this.label;
  }

  /**
   * Always returns the same descriptor.
   */
  @Override
  public IDescriptor getTypeDescriptor() {
    // Built on first use and cached until dispose() clears it.
    if (this.typeDescriptor == null) {
      this.typeDescriptor = StructureUtil.getDescriptor(Messages.folder, null, null);
    }
    return this.typeDescriptor;
  }

  /*
   * No implementation
   */
  @Override
  public IDescriptor getSourceTypeDescriptor() {
    return null; // $JL-RET_VAL$ $JL-NULL$
  }

  /**
   * Returns the label.
   */
  @Override
  public String getId() {
    return this.label;
  }

  /**
   * Always returns {@link IStructuredTypeChild.StructuredTypeChildKind#CONTAINER}.
   */
  @Override
  public IStructuredTypeChild.StructuredTypeChildKind getKind() {
    return IStructuredTypeChild.StructuredTypeChildKind.CONTAINER;
  }

  /**
   * Returns the label.
   * 
   * @return the label
   */
  @Override
  protected String computeLabel() {
    return this.label;
  }

  /**
   * Returns {@link Messages#folder}.
   * 
   * @return {@link Messages#folder}
   */
  @Override
  protected String computeToolTipText() {
    return Messages.folder;
  }

  /**
   * Overridden implementation of {@link BaseStructureObject#computeImageData()}.
   * 
   * @return the workbench shared folder image data
   */
  @Override
  protected ImageManager.IImageData computeImageData() {
    return ImageManager.getInstance().getWorkbenchSharedImageData("IMG_OBJ_FOLDER"); //$NON-NLS-1$
  }

  /**
   * Always returns false.
   */
  @Override
  public boolean canCustomize() {
    return false;
  }

  /**
   * Always returns false.
   */
  @Override
  public boolean isCustomized() {
    return false;
  }

  /**
   * Always returns false.
   */
  public boolean isCustomizationFile(IFile file) {
    return false;
  }

  /**
   * Always returns an empty list.
   */
  @Override
  public List<? extends IStructure> getReferencedStructures() {
    return Collections.emptyList();
  }

  /**
   * Registers a child.
   * 
   * @param child
   */
  public void addChild(IStructureChild child) {
    this.children.add(child);
  }

  /**
   * Registers children.
   * 
   * @param children
   */
  public void addChildren(Collection<? extends IStructureChild> children) {
    this.children.addAll(children);
  }

  /**
   * Indicates that the introspection of this folder is completed. This makes the list of children unmodifiable.
   */
  public void freeze() {
    // Should be called once all children are added; pruning happens here before the list is made
    // unmodifiable.
    this.children = DTRTUtil.toUnmodifiablePrunedList(this.children);
  }

  /**
   * Returns the list of children.
   */
  @Override
  public List<? extends IStructureChild> getChildren() {
    return this.children;
  }
}
