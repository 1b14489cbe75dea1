/*
 * Wraps an ADF data control model object as the root node of a data control tree. Children come
 * from DataControlObjectTreeBuilder on first request and are cached. The structure definition is
 * read from the decorated object's data control definition and cached. The manager is looked up
 * once from the decorated object. getStructureObject chains the definition and the manager's
 * structure provider to resolve the structure. A CHILDREN property change or dispose drops the
 * cached children and definition so they are rebuilt on next access. The icon and type descriptor
 * follow the DataControlType of the decorated object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.List;

import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.emf.ecore.EClass;

public class DataControlImpl extends IBaseElementObjectImpl implements DataControl {

    // **********************************
    // Member variables
    // **********************************
  
    private IDTRTManager                   manager;
    /**
     * Cached child nodes, null until the first getChildren call and reset to null whenever the
     * cache is invalidated.
     */
    private ObjectList<IDataControlChild>  children;
    /**
     * Cached result of getStructureDefinition; null means not fetched yet or the fetch failed, so
     * a failed fetch is retried on the next call.
     */
    private StructureDefinition            structureDefinition;

    // *************************************
    // Constructor
    // *************************************
  
    protected DataControlImpl() {
        // do nothing
    }

    @Override
    public void dispose() {
        
        // Each child is disposed before the list is cleared, so the children release their own
        // resources rather than just being dropped.
        if (children != null) {
          
          DTRTUtil.dispose(children);
          children.clear();
          children = null;
        }
          
        manager = null;
        structureDefinition = null;
        super.dispose();
      }    

    @Override
    public void handlePropertyChange(Object... properties) {
        super.handlePropertyChange(properties);
        // Only a CHILDREN entry among the changed properties invalidates the caches; both the
        // definition and the children are dropped so the next access re-reads them.
        if (DTRTUtil.indexOf(properties, IBaseObject.CachedProperty.CHILDREN) >= 0) {
            structureDefinition = null;
            if (children != null) {
                DTRTUtil.dispose(children);
                children.clear();
                children = null;
            }
        }
    }

    // ***************************************
    // Methods overridden from EObjectImpl
    // ***************************************
  
    @Override
    protected EClass eStaticClass() {
      return ExecutablePackage.Literals.DATA_CONTROL;
    }

    @Override
    public IDataControlObject getParent() {
        // A data control is the top of its tree, so it reports no parent.
        return null;
    }

    @Override
    public final oracle.adfdt.model.objects.DataControl getDecoratedObject() {
      return (oracle.adfdt.model.objects.DataControl)super.getDecoratedObject();
    }

    @Override
    public ImageManager.IImageData getImageData() {
        DataControlType dataControlType = DataControlType.getType(getDecoratedObject());
        // EJB session beans and Java beans get their own icons; every other type, including an
        // unrecognised one, gets the generic icon.
        return  dataControlType == DataControlType.EJB_SESSION_BEAN ? DTRTBundleIcon.DATA_CONTROL_EJB_BEAN :
            dataControlType == DataControlType.JAVA_BEAN ? DTRTBundleIcon.DATA_CONTROL_JAVA_BEAN :
                DTRTBundleIcon.DATA_CONTROL_GENERIC;
    }

    @Override
    public String getToolTipText() {
        return getDecoratedObject().getFullName();
    }

    // ***************************************
    // Other Methods
    // ***************************************

    @Override
    public List<? extends IDataControlChild> getChildren() {
        if (children == null) {
            // Built once and reused until dispose or a CHILDREN change; callers only ever get a
            // read-only view of the cached list.
            children = new ObjectList<IDataControlChild>(DataControlObjectTreeBuilder.build(this));
        }
        return children.getUnmodifiableView();
    }
    
    @Override
    public void setDecoratedObject(Object newDecoratedObject) {
        // The cached definition is cleared before the new object is set, so the next
        // getStructureDefinition reads from the new decorated object.
        structureDefinition = null;
        super.setDecoratedObject(newDecoratedObject);
    }

    public StructureDefinition getStructureDefinition() {
        
        if (structureDefinition == null) {
            oracle.adfdt.model.objects.DataControl dataControl = getDecoratedObject();
            if (dataControl != null) {
                DataControlDefinition dataControlDefinition = dataControl.getDataControlDefinition();
                if (dataControlDefinition != null) {
                    // A failure in getStructure is logged and swallowed; the method then returns
                    // null and retries on the next call.
                    try {
                        structureDefinition = dataControlDefinition.getStructure();
                    } catch (Exception e) {
                        DTRTvBundle.log(e);
                    }
                }
            }
        }
        
        return structureDefinition;
    }

    @Override
    public boolean isDeleted() {
        
        oracle.adfdt.model.objects.DataControl dataControl = getDecoratedObject();
        // Counts as deleted only when the decorated object's DOM element exists but has been
        // detached from any parent node; a missing object or element means not deleted.
        if (dataControl != null && dataControl.getElement() != null && dataControl.getElement().getParentNode() == null)
            return true;

        return false;
    }

    @Override
    public IDescriptor getTypeDescriptor() {
        
        // Once disposed, the decorated object is not inspected and the inherited descriptor is
        // used instead.
        if (!isDisposed()) {
            oracle.adfdt.model.objects.DataControl dataControl = getDecoratedObject();
            DataControlType type = DataControlType.getType(dataControl);
            if (type != null)
                return type.getDescriptor();
        }

        return super.getTypeDescriptor();
    }

    public IDTRTManager getManager() {
        
        // Looked up on first use and kept until dispose; setDecoratedObject does not reset it.
        if (manager == null) {
            manager = DTRTvUtil.getManager(getDecoratedObject());
        }
        
        return manager;
    }

    @Override
    public IStructure getStructureObject() {
        
        StructureDefinition structureDefinition = getStructureDefinition();
        // Returns null whenever no structure definition could be obtained.
        if (structureDefinition != null)
            return getManager().getStructureProvider().getStructure(structureDefinition);

        return null;
    }
  }
