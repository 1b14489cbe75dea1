package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.ContextMenuType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.EditorParamType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Tag Edit Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getEditorClass
 * <em>Editor Class</em>}</li>
 * <li>
 * {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getEditorParam
 * <em>Editor Param</em>}</li>
 * <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getDefaultBundle
 * <em>Default Bundle</em>}</li>
 * <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getHelpId
 * <em>Help Id</em>}</li>
 * <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getWrapInsert
 * <em>Wrap Insert</em>}</li>
 * <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getDialogInfo
 * <em>Dialog Info</em>}</li>
 * <li>
 * {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getContextMenu
 * <em>Context Menu</em>}</li>
 * <li>
 * {@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.TagEditTypeImpl#getResourceLocator
 * <em>Resource Locator</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class TagEditTypeImpl extends EObjectImpl implements TagEditType
{
    /**
     * The default value of the '{@link #getEditorClass() <em>Editor Class</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEditorClass()
     * @generated
     * @ordered
     */
    protected static final String EDITOR_CLASS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getEditorClass() <em>Editor Class</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEditorClass()
     * @generated
     * @ordered
     */
    protected String editorClass = EDITOR_CLASS_EDEFAULT;

    /**
     * The cached value of the '{@link #getEditorParam() <em>Editor Param</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getEditorParam()
     * @generated
     * @ordered
     */
    protected EList<EditorParamType> editorParam;

    /**
     * The default value of the '{@link #getDefaultBundle() <em>Default Bundle</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDefaultBundle()
     * @generated
     * @ordered
     */
    protected static final String DEFAULT_BUNDLE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDefaultBundle() <em>Default Bundle</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDefaultBundle()
     * @generated
     * @ordered
     */
    protected String defaultBundle = DEFAULT_BUNDLE_EDEFAULT;

    /**
     * The default value of the '{@link #getHelpId() <em>Help Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getHelpId()
     * @generated
     * @ordered
     */
    protected static final String HELP_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHelpId() <em>Help Id</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getHelpId()
     * @generated
     * @ordered
     */
    protected String helpId = HELP_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getWrapInsert() <em>Wrap Insert</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWrapInsert()
     * @generated
     * @ordered
     */
    protected static final String WRAP_INSERT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getWrapInsert() <em>Wrap Insert</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getWrapInsert()
     * @generated
     * @ordered
     */
    protected String wrapInsert = WRAP_INSERT_EDEFAULT;

    /**
     * The cached value of the '{@link #getDialogInfo() <em>Dialog Info</em>}' containment reference
     * list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDialogInfo()
     * @generated
     * @ordered
     */
    protected EList<DialogInfoType> dialogInfo;

    /**
     * The cached value of the '{@link #getContextMenu() <em>Context Menu</em>}' containment
     * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getContextMenu()
     * @generated
     * @ordered
     */
    protected EList<ContextMenuType> contextMenu;

    /**
     * The default value of the '{@link #getResourceLocator() <em>Resource Locator</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getResourceLocator()
     * @generated
     * @ordered
     */
    protected static final ResourceLocator RESOURCE_LOCATOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getResourceLocator() <em>Resource Locator</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getResourceLocator()
     * @generated
     * @ordered
     */
    protected ResourceLocator resourceLocator = RESOURCE_LOCATOR_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected TagEditTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass()
    {
        return TageditPackage.Literals.TAG_EDIT_TYPE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getEditorClass()
    {
        return editorClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setEditorClass(String newEditorClass)
    {
        String oldEditorClass = editorClass;
        editorClass = newEditorClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS, oldEditorClass, editorClass));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList<EditorParamType> getEditorParam()
    {
        if (editorParam == null)
        {
            editorParam = new EObjectContainmentEList<EditorParamType>(EditorParamType.class, this, TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM);
        }
        return editorParam;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getDefaultBundle()
    {
        return defaultBundle;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setDefaultBundle(String newDefaultBundle)
    {
        String oldDefaultBundle = defaultBundle;
        defaultBundle = newDefaultBundle;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE, oldDefaultBundle, defaultBundle));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getHelpId()
    {
        return helpId;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setHelpId(String newHelpId)
    {
        String oldHelpId = helpId;
        helpId = newHelpId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.TAG_EDIT_TYPE__HELP_ID, oldHelpId, helpId));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String getWrapInsert()
    {
        return wrapInsert;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setWrapInsert(String newWrapInsert)
    {
        String oldWrapInsert = wrapInsert;
        wrapInsert = newWrapInsert;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT, oldWrapInsert, wrapInsert));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList<DialogInfoType> getDialogInfo()
    {
        if (dialogInfo == null)
        {
            dialogInfo = new EObjectContainmentEList<DialogInfoType>(DialogInfoType.class, this, TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO);
        }
        return dialogInfo;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public EList<ContextMenuType> getContextMenu()
    {
        if (contextMenu == null)
        {
            contextMenu = new EObjectContainmentEList<ContextMenuType>(ContextMenuType.class, this, TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU);
        }
        return contextMenu;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public ResourceLocator getResourceLocator()
    {
        return resourceLocator;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setResourceLocator(ResourceLocator newResourceLocator)
    {
        ResourceLocator oldResourceLocator = resourceLocator;
        resourceLocator = newResourceLocator;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR, oldResourceLocator, resourceLocator));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
    {
        switch (featureID)
        {
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
            return ((InternalEList<?>) getEditorParam()).basicRemove(otherEnd, msgs);
        case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
            return ((InternalEList<?>) getDialogInfo()).basicRemove(otherEnd, msgs);
        case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
            return ((InternalEList<?>) getContextMenu()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS:
            return getEditorClass();
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
            return getEditorParam();
        case TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE:
            return getDefaultBundle();
        case TageditPackage.TAG_EDIT_TYPE__HELP_ID:
            return getHelpId();
        case TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT:
            return getWrapInsert();
        case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
            return getDialogInfo();
        case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
            return getContextMenu();
        case TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR:
            return getResourceLocator();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS:
            setEditorClass((String) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
            getEditorParam().clear();
            getEditorParam().addAll((Collection<? extends EditorParamType>) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE:
            setDefaultBundle((String) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__HELP_ID:
            setHelpId((String) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT:
            setWrapInsert((String) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
            getDialogInfo().clear();
            getDialogInfo().addAll((Collection<? extends DialogInfoType>) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
            getContextMenu().clear();
            getContextMenu().addAll((Collection<? extends ContextMenuType>) newValue);
            return;
        case TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR:
            setResourceLocator((ResourceLocator) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS:
            setEditorClass(EDITOR_CLASS_EDEFAULT);
            return;
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
            getEditorParam().clear();
            return;
        case TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE:
            setDefaultBundle(DEFAULT_BUNDLE_EDEFAULT);
            return;
        case TageditPackage.TAG_EDIT_TYPE__HELP_ID:
            setHelpId(HELP_ID_EDEFAULT);
            return;
        case TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT:
            setWrapInsert(WRAP_INSERT_EDEFAULT);
            return;
        case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
            getDialogInfo().clear();
            return;
        case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
            getContextMenu().clear();
            return;
        case TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR:
            setResourceLocator(RESOURCE_LOCATOR_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_CLASS:
            return EDITOR_CLASS_EDEFAULT == null ? editorClass != null : !EDITOR_CLASS_EDEFAULT.equals(editorClass);
        case TageditPackage.TAG_EDIT_TYPE__EDITOR_PARAM:
            return editorParam != null && !editorParam.isEmpty();
        case TageditPackage.TAG_EDIT_TYPE__DEFAULT_BUNDLE:
            return DEFAULT_BUNDLE_EDEFAULT == null ? defaultBundle != null : !DEFAULT_BUNDLE_EDEFAULT.equals(defaultBundle);
        case TageditPackage.TAG_EDIT_TYPE__HELP_ID:
            return HELP_ID_EDEFAULT == null ? helpId != null : !HELP_ID_EDEFAULT.equals(helpId);
        case TageditPackage.TAG_EDIT_TYPE__WRAP_INSERT:
            return WRAP_INSERT_EDEFAULT == null ? wrapInsert != null : !WRAP_INSERT_EDEFAULT.equals(wrapInsert);
        case TageditPackage.TAG_EDIT_TYPE__DIALOG_INFO:
            return dialogInfo != null && !dialogInfo.isEmpty();
        case TageditPackage.TAG_EDIT_TYPE__CONTEXT_MENU:
            return contextMenu != null && !contextMenu.isEmpty();
        case TageditPackage.TAG_EDIT_TYPE__RESOURCE_LOCATOR:
            return RESOURCE_LOCATOR_EDEFAULT == null ? resourceLocator != null : !RESOURCE_LOCATOR_EDEFAULT.equals(resourceLocator);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (editorClass: ");
        result.append(editorClass);
        result.append(", defaultBundle: ");
        result.append(defaultBundle);
        result.append(", helpId: ");
        result.append(helpId);
        result.append(", wrapInsert: ");
        result.append(wrapInsert);
        result.append(", resourceLocator: ");
        result.append(resourceLocator);
        result.append(')');
        return result.toString();
    }

} // TagEditTypeImpl
