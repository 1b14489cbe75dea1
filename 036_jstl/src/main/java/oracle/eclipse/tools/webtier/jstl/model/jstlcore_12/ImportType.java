package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Import Type</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.JstlCore12Package#getImportType()
 * @model extendedMetaData="name='importType' kind='mixed'"
 * @generated
 */
public interface ImportType extends oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType
{
} // ImportType
