package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogOverrideOption;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Static Bind Info Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.StaticBindInfoTypeImpl#getCustomDialogId <em>Custom Dialog Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.StaticBindInfoTypeImpl#getDialogOverrideOption <em>Dialog Override Option</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StaticBindInfoTypeImpl extends EObjectImpl implements StaticBindInfoType
{
    /**
     * The default value of the '{@link #getCustomDialogId() <em>Custom Dialog Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCustomDialogId()
     * @generated
     * @ordered
     */
    protected static final String CUSTOM_DIALOG_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCustomDialogId() <em>Custom Dialog Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCustomDialogId()
     * @generated
     * @ordered
     */
    protected String customDialogId = CUSTOM_DIALOG_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getDialogOverrideOption() <em>Dialog Override Option</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDialogOverrideOption()
     * @generated
     * @ordered
     */
    protected static final DialogOverrideOption DIALOG_OVERRIDE_OPTION_EDEFAULT = DialogOverrideOption.DEFAULT;

    /**
     * The cached value of the '{@link #getDialogOverrideOption() <em>Dialog Override Option</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDialogOverrideOption()
     * @generated
     * @ordered
     */
    protected DialogOverrideOption dialogOverrideOption = DIALOG_OVERRIDE_OPTION_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected StaticBindInfoTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass()
    {
        return TageditPackage.Literals.STATIC_BIND_INFO_TYPE;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getCustomDialogId()
    {
        return customDialogId;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setCustomDialogId(String newCustomDialogId)
    {
        String oldCustomDialogId = customDialogId;
        customDialogId = newCustomDialogId;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID, oldCustomDialogId, customDialogId));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DialogOverrideOption getDialogOverrideOption()
    {
        return dialogOverrideOption;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDialogOverrideOption(DialogOverrideOption newDialogOverrideOption)
    {
        DialogOverrideOption oldDialogOverrideOption = dialogOverrideOption;
        dialogOverrideOption = newDialogOverrideOption == null ? DIALOG_OVERRIDE_OPTION_EDEFAULT : newDialogOverrideOption;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION, oldDialogOverrideOption, dialogOverrideOption));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch (featureID)
        {
        case TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
            return getCustomDialogId();
        case TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
            return getDialogOverrideOption();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch (featureID)
        {
        case TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
            setCustomDialogId((String)newValue);
            return;
        case TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
            setDialogOverrideOption((DialogOverrideOption)newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
            setCustomDialogId(CUSTOM_DIALOG_ID_EDEFAULT);
            return;
        case TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
            setDialogOverrideOption(DIALOG_OVERRIDE_OPTION_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID)
    {
        switch (featureID)
        {
        case TageditPackage.STATIC_BIND_INFO_TYPE__CUSTOM_DIALOG_ID:
            return CUSTOM_DIALOG_ID_EDEFAULT == null ? customDialogId != null : !CUSTOM_DIALOG_ID_EDEFAULT.equals(customDialogId);
        case TageditPackage.STATIC_BIND_INFO_TYPE__DIALOG_OVERRIDE_OPTION:
            return dialogOverrideOption != DIALOG_OVERRIDE_OPTION_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString()
    {
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (customDialogId: ");
        result.append(customDialogId);
        result.append(", dialogOverrideOption: ");
        result.append(dialogOverrideOption);
        result.append(')');
        return result.toString();
    }

} // StaticBindInfoTypeImpl
