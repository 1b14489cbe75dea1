/*
 * Wraps one dependency artifact so it can be opened in an Eclipse editor, which reads it back
 * through getArtifact; getName, getToolTipText and getPartName all return the same shared message
 * string.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

public class DependencyEditorInput implements IEditorInput
{
   /**
    * Set only by the constructor and not checked, so it may be null.
    */
   IArtifact _artifact;
   
   public DependencyEditorInput(IArtifact artifact)
   {
      super();
      _artifact = artifact;
   }
   
   public IArtifact getArtifact()
   {
      return _artifact;
   }
   
   @Override
   public Object getAdapter( Class adapter )
   {
      // XXX Implement if needed.
      return null;
   }

   /**
    * Returning false keeps this input out of the workbench's recently opened list.
    */
   @Override
   public boolean exists()
   {
      // XXX Implement if needed.
      return false;
   }

   @Override
   public ImageDescriptor getImageDescriptor()
   {
      // XXX Implement if needed.
      return null;
   }

   @Override
   public String getName()
   {
      return DependencyEditorMessages.appxaminer;
   }

   /**
    * With no persistable element, the workbench cannot restore this input in a later session.
    */
   @Override
   public IPersistableElement getPersistable()
   {
      // XXX Implement if needed.
      return null;
   }

   @Override
   public String getToolTipText()
   {
      return DependencyEditorMessages.appxaminer;
   }

   /**
    * Matches an IPersistableElement method, though this class does not declare that interface.
    */
   public String getFactoryId()
   {
      // XXX Implement if needed.
      return null;
   }

   public void saveState( IMemento memento )
   {
      // XXX Implement if needed.
   }
   
   public String getPartName()
   {
      return DependencyEditorMessages.appxaminer;
   }

}
