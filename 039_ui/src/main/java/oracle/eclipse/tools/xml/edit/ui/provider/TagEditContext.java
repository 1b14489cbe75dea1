/*
 * Tells whether a tag is being created or modified.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

public enum TagEditContext {
  CREATE_TAG, MODIFY_TAG;
}
