package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

/**
 * Represents a FieldGroup element which can have only one child Field Element. 
 * The field element should be displayed as a Radio button.
 */
public interface SingleFieldGroupType extends FieldGroupType{

}
