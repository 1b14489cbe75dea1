package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;

import org.eclipse.emf.ecore.EClass;

/**
 * Base of the facade objects: an EMF object whose features are read from and written to the
 * decorated design-time object through its store. The decorated object and the parent are held
 * here; objects sort by category, then by label, and their URI follows their parent's.
 */
public abstract class IBaseObjectImpl extends DtrtBoundEStoreEObjectImpl implements IBaseObject {
    private Object decoratedObject;
    private IObject parent;
    private boolean disposed;

    protected IBaseObjectImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.IBASE_OBJECT;
    }

    /**
     * Zero, as in the definitions: every feature is held in the backing store.
     */
    @Override
    protected int eStaticFeatureCount() {
        return 0;
    }

    public Object getDecoratedObject() {
        return decoratedObject;
    }

    public void setDecoratedObject(Object newDecoratedObject) {
        decoratedObject = newDecoratedObject;
    }

    /**
     * Notification that the decorated object changed; the subclasses drop the caches of the
     * given {@link IBaseObject.CachedProperty properties}. Nothing is cached here.
     */
    public void handlePropertyChange(Object... properties) {
    }

    public String getXMLElementTag() {
        return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG, true);
    }

    public void setXMLElementTag(String value) {
        eSet(ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG, value);
    }

    public String getId() {
        return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__ID, true);
    }

    public void setId(String value) {
        eSet(ExecutablePackage.Literals.IBASE_OBJECT__ID, value);
    }

    public String getDefXMLElementTag() {
        return (String) eGet(ExecutablePackage.eINSTANCE.getIBaseObject_DefXMLElementTag(), true);
    }

    public void setDefXMLElementTag(String value) {
        eSet(ExecutablePackage.eINSTANCE.getIBaseObject_DefXMLElementTag(), value);
    }

    public boolean isNewInstance() {
        return Boolean.TRUE.equals(eGet(ExecutablePackage.eINSTANCE.getIBaseObject_NewInstance(), true));
    }

    public void setNewInstance(boolean isNewInstance) {
        eSet(ExecutablePackage.eINSTANCE.getIBaseObject_NewInstance(), isNewInstance);
    }

    public String getDefClassName() {
        return (String) eGet(ExecutablePackage.eINSTANCE.getIBaseObject_DefClassName(), true);
    }

    public void setDefClassName(String value) {
        eSet(ExecutablePackage.eINSTANCE.getIBaseObject_DefClassName(), value);
    }

    public String getDefaultDefClassName() {
        return (String) eGet(ExecutablePackage.eINSTANCE.getIBaseObject_DefaultDefClassName(), true);
    }

    public void setDefaultDefClassName(String value) {
        eSet(ExecutablePackage.eINSTANCE.getIBaseObject_DefaultDefClassName(), value);
    }

    public String getHelpTopicId() {
        return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID, true);
    }

    public void setHelpTopicId(String value) {
        eSet(ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID, value);
    }

    public String getNameSpaceUrl() {
        return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL, true);
    }

    public void setNameSpaceUrl(String value) {
        eSet(ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL, value);
    }

    public IObject getParent() {
        return parent;
    }

    public void setParent(IObject newParent) {
        parent = newParent;
    }

    /**
     * The label is the id (the label feature is derived from it).
     */
    public String getLabel() {
        return isDisposed() ? null : getId();
    }

    public String getToolTipText() {
        return null;
    }

    public ImageManager.IImageData getImageData() {
        return null;
    }

    public IDescriptor getDescriptor() {
        return this;
    }

    /**
     * A descriptor labelled with {@link #getTypeLabel()}.
     */
    public IDescriptor getTypeDescriptor() {
        return new StringDescriptor(getTypeLabel());
    }

    /**
     * The name of the kind of object: the class name of the decorated object, else of this one.
     */
    protected String getTypeLabel() {
        Object decorated = getDecoratedObject();
        return (decorated != null ? decorated.getClass() : getClass()).getSimpleName();
    }

    public URI getURI() {
        if (isDisposed()) {
            return null;
        }
        String segment = URLEncoder.encode(DTRTUtil.toNotNullString(getId()), StandardCharsets.UTF_8);
        URI parentURI = parent != null ? parent.getURI() : null;
        return URI.create(parentURI != null ? parentURI + "/" + segment : "oepe-binding:/" + segment); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public boolean isDisposed() {
        return basicIsDisposed();
    }

    /**
     * Whether {@link #dispose()} ran, whatever the subclasses add to {@link #isDisposed()}.
     */
    protected final boolean basicIsDisposed() {
        return disposed;
    }

    public boolean isDeleted() {
        return isDisposed();
    }

    public void dispose() {
        if (!disposed) {
            doDispose();
            disposed = true;
            decoratedObject = null;
            parent = null;
        }
    }

    /**
     * Releases what a subclass holds; runs once, before the decorated object is cleared.
     */
    protected void doDispose() {
    }

    /**
     * The sort category; objects of a higher category come first. 0 by default.
     */
    protected int getCompareCategory() {
        return 0;
    }

    /**
     * Orders two objects of the same category: by label, ignoring case.
     */
    protected int compareToSameCategoryObject(IObject object) {
        return DTRTUtil.compare(DTRTUtil.toNotNullString(getLabel()).toLowerCase(),
            DTRTUtil.toNotNullString(object.getDescriptor() != null ? object.getDescriptor().getLabel() : null).toLowerCase());
    }

    public int compareTo(IObject object) {
        if (object == this) {
            return 0;
        }
        if (object == null) {
            return -1;
        }
        if (object instanceof IBaseObjectImpl) {
            int category = ((IBaseObjectImpl) object).getCompareCategory() - getCompareCategory();
            if (category != 0) {
                return category;
            }
        }
        return compareToSameCategoryObject(object);
    }

    /**
     * Whether the other object is a facade object over the same design-time object.
     */
    public boolean isSameDefinition(Object other) {
        return other instanceof IBaseObject && getDecoratedObject() != null
            && getDecoratedObject() == ((IBaseObject) other).getDecoratedObject();
    }

    public boolean hasCustomDialog() {
        return false;
    }
}
