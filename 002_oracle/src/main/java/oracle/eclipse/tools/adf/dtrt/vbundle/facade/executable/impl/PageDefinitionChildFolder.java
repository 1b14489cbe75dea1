/*
 * Groups the children of a page definition under one labelled folder, either bindings or
 * executables. The folder implements IPageDefinitionChild so it can sit in the same child lists as
 * real bindings. Every binding-specific query on it returns null. Its label comes from the folder
 * type, children are kept in an EMF list, and the folder type also sets its sort category.
 * Disposing it clears the folder type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

import org.eclipse.emf.common.util.BasicEList;

public final class PageDefinitionChildFolder extends StructuredTypeChildFolder<IPageDefinitionObject, IPageDefinitionChild>
                                             implements IPageDefinitionChild {

  public PageDefinitionChildFolder(IPageDefinitionObject pageDefinition, FolderType folderType) {
    // The display label is taken from the folder type.
    super(pageDefinition, folderType.getLabel(), false);
    this.folderType = folderType;
  }

  @Override
  protected void doDispose() {
    // Cleared before the superclass dispose runs, so getFolderType returns null after dispose.
    folderType = null;
    super.doDispose();
  }

  @Override
  protected List<IPageDefinitionChild> createChildrenList() {
    return new BasicEList<IPageDefinitionChild>();
  }

  public FolderType getFolderType() {
    return folderType;
  }

  @Override
  protected int getCompareCategory() {
    // Binding folders get sort category 20; executable folders use whatever category the
    // superclass gives.
    switch(folderType) {
    case BINDINGS: return 20;
    default: return super.getCompareCategory();
    }
  }

  private FolderType folderType;

  public static enum FolderType {
    /**
     * Both folder types are marked as ordered.
     */
    BINDINGS(Messages.bindings, true),
    EXECUTABLES(Messages.executables, true);

    private FolderType(String label, boolean ordered) {
      this.label = label;
      this.ordered = ordered;
    }

    private String label;
    private boolean ordered;

    public String getLabel() {
      return label;
    }

    public boolean isOrdered() {
      return ordered;
    }

    /**
     * Returns null for any object that is not a folder, null included.
     */
    public static FolderType getFolderType(Object observableObject) {
      return observableObject instanceof PageDefinitionChildFolder ?
             ((PageDefinitionChildFolder)observableObject).getFolderType() :
             null;
    }
  }

  // Below: IPageDefinitionChild mandatory methods - most are for binding; don't touch for folder

  @Override
  public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
    return null;
  }

  @Override
  public IDataControlObject getDataControlObject() {
    return null;
  }

  @Override
  public List<? extends IPageDefinitionChild> collectUsage() {
    return null;
  }

  @Override
  public IPageDefinitionChild getIteratorBinding() {
    return null;
  }

  public String getBindType() {
    return null;
  }

  @Override
  public IELMetadata getELMetadata() {
    return null;
  }

}
