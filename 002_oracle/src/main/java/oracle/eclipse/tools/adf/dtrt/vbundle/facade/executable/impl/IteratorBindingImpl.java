/*
 * Models an iterator binding. Most of its properties, such as data control and view object names,
 * sorting and caching flags, model path and change-event settings, are stored and fetched by EMF
 * reflective eGet and eSet on ExecutablePackage feature literals. The range size is read
 * differently: it comes straight from the decorated object's RangeSize XML attribute. The data
 * control object is found by looking up the named definition's full name under the data control.
 * The icon comes from the creatable type matched to the decorated object, with a default iterator
 * icon otherwise.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Iterator Binding</b></em>'.
 *
 */
public class IteratorBindingImpl extends ExecutableImpl implements IteratorBinding {
    protected IteratorBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.ITERATOR_BINDING;
    }

    @Override
    public String getDataControlName() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, true);
    }

    @Override
    public void setDataControlName(String newDataControlName) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, newDataControlName);
    }

    @Override
    public String getVOName() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, true);
    }

    @Override
    public void setVOName(String newVOName) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, newVOName);
    }

    @Override
    public String getViewDefName() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__VIEW_DEF_NAME, true);
    }

    @Override
    public void setViewDefName(String newViewDefName) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__VIEW_DEF_NAME, newViewDefName);
    }

    /**
     * Reads the range size directly from the XML attribute; -1 when it is absent.
     */
    @Override
    public int getRangeSize() {
        // This getter bypasses EMF and parses the raw attribute, while setRangeSize writes through
        // eSet. For RangeSize="25" the result is 25; with the attribute absent it is -1; a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        String range = getDecoratedObject().getXMLAttribute("RangeSize");
        return range != null ? Integer.parseInt(range) : -1;
    }

    @Override
    public void setRangeSize(int newRangeSize) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE, newRangeSize);
    }

    @Override
    public long getRowCountThreshold() {
        // This getter and the other primitive getters here unbox the eGet result, so each feature
        // must yield a non-null wrapper or the getter throws NullPointerException.
        return (Long) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__ROW_COUNT_THRESHOLD, true);
    }

    @Override
    public void setRowCountThreshold(long newRowCountThreshold) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__ROW_COUNT_THRESHOLD, newRowCountThreshold);
    }

    @Override
    public int getChangeEventRate() {
        return (Integer) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_RATE, true);
    }

    @Override
    public void setChangeEventRate(int newChangeEventRate) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_RATE, newChangeEventRate);
    }

    @Override
    public boolean isSortable() {
        return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__SORTABLE, true);
    }

    @Override
    public void setSortable(boolean newSortable) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__SORTABLE, newSortable);
    }

    @Override
    public boolean isCacheResults() {
        return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CACHE_RESULTS, true);
    }

    @Override
    public void setCacheResults(boolean newCacheResults) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CACHE_RESULTS, newCacheResults);
    }

    @Override
    public boolean isObjectType() {
        return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__OBJECT_TYPE, true);
    }

    @Override
    public void setObjectType(boolean newObjectType) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__OBJECT_TYPE, newObjectType);
    }

    @Override
    public String getModelPath() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__MODEL_PATH, true);
    }

    @Override
    public void setModelPath(String newModelPath) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__MODEL_PATH, newModelPath);
    }

    @Override
    public String getRSIName() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__RSI_NAME, true);
    }

    @Override
    public void setRSIName(String newRSIName) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__RSI_NAME, newRSIName);
    }

    @Override
    public String getChangeEventPolicy() {
        return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_POLICY, true);
    }

    @Override
    public void setChangeEventPolicy(String newChangeEventPolicy) {
        eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_POLICY, newChangeEventPolicy);
    }

    @Override
    public INamedDefinition getNamedDefinition() {
        return (INamedDefinition) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__NAMED_DEFINITION, true);
    }

    @Override
    public ImageManager.IImageData getImageData() {
        // findType matches the decorated object to a creatable type. If one is found, its
        // descriptor supplies the icon; if findType returns null, the generic iterator-binding
        // icon is used.
        PageDefinitionObjectCreatableType type = PageDefinitionObjectCreatableType.findType(getDecoratedObject());
        return (type != null) ? type.getDescriptor().getImageData() : DTRTvCommonBundleIcon.ITERATOR_BINDING;
    }

    @Override
    protected IDataControlObject doGetDataControlObject() {
        INamedDefinition namedDefinition = null;

        // A RuntimeException while resolving the named definition is treated the same as having no
        // definition, so the method returns null instead of propagating the exception.
        try {
            namedDefinition = getNamedDefinition();
        } catch (RuntimeException e) {
            namedDefinition = null;
        }

        if (namedDefinition != null) {
            // The child is looked up under getDataControl() by the definition's full name; the
            // search itself is delegated to ObjectImplUtil.
            return ObjectImplUtil.findDataControlChild(getDataControl(), namedDefinition.getFullName());
        } else {
            return null;
        }
    }

    @Override
    public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
        // This applies to this class and to every subclass that does not override it, including
        // the method and variables iterator bindings in this package.
        return IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING;
    }
} //IteratorBindingImpl
