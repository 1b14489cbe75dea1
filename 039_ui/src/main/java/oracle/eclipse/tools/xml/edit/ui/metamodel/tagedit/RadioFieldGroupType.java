/*
 * Marks a field group as the radio kind without adding any members to FieldGroupType.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

public interface RadioFieldGroupType extends FieldGroupType {
}
