/*
 * Supplies a JFace tree viewer with the palette's variable hierarchy. A VariablesModel root
 * expands into groups that are built on the fly from each variable's group labels. Each group
 * expands into its subgroups followed by its value references. Variables are first filtered
 * through the matcher chosen at construction, and each one is then filed under every group path
 * its labels name, with a colon separating nested levels. ValueReferenceHolder wrappers are
 * unwrapped and answered as the reference they hold. The provider disposes the old model when the
 * input changes and the current one on dispose, after which the matcher is cleared.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Base class for providing content for the Palette tree.
 */
public abstract class VariablesTreeContentProvider
implements ITreeContentProvider
{
   /**
    * The most recent VariablesModel input seen by inputChanged, disposed in dispose; inputs that
    * are not models leave it unchanged.
    */
   private VariablesModel _curInput;
  
   private AbstractMatcher _matcher;
   
   /**
    * Installs a matcher that accepts every variable, so the tree shows the model's full variable
    * list.
    */
   public VariablesTreeContentProvider()
   {
      _matcher = new AbstractMatcher<Variable>()
      {
         @Override
         public boolean matches(Variable testMe)
         {
            // matches all variables
            return true;
         }  
      };
   }
   
   /**
    * Constructor that accepts a possible variables matcher.
    * @param possibleVariablesMatcher Matcher to apply to the set of possible 
    * variables that shall be eligible for palette display.  May not be null.
    */
   public VariablesTreeContentProvider(AbstractMatcher possibleVariablesMatcher)
   {
      _matcher = possibleVariablesMatcher;
   }   
   
   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
    */
   @Override
   public Object[] getChildren(Object parentElement)
   {
      // VariablesModel children are its applicable variables, organized into groups
      if (parentElement instanceof ValueReferenceHolder)
      {
         // A holder has no children of its own; the wrapped reference is expanded instead, so a
         // holder and its reference show the same subtree.
         return getChildren( ((ValueReferenceHolder)parentElement).getValueReference());
      }
      
      if (parentElement instanceof VariablesModel ) 
      {
         // Groups are rebuilt on every call, so the returned tree reflects the model's variables
         // at the time of expansion.
         List<VariableGroup> groups = new ArrayList<VariableGroup>();
         List<Variable> vars = getApplicableVariables( (VariablesModel)parentElement, _matcher );
         
         for (Variable var : vars)
         {
            List<String> groupLabels = VariableGroupFactoryReader.getFactoryName(var);
            // A variable with no group label has no place in the tree, so it is logged and left
            // out rather than shown at the top level.
            if (groupLabels.isEmpty())
            {
               LoggingService.logWarning("oracle.eclipse.tools.webtier.ui", //$NON-NLS-1$
                     Messages.bind(Messages.VariablesTreeContentProvider_NoGroupForVariable,var.toString()));
               continue;
            }
            
            // Both list arguments are the same top-level list here, so a newly created first-level
            // group lands directly in the array returned below. For example, a variable with
            // labels 'X' and 'Y:Z' is added to group X and to subgroup Z of Y.
            for( VariableGroup group : getOrCreateVariableGroup(groups, groups, groupLabels) )
            {
               group.addValueReference(var);
            }
         }
         
         return groups.toArray(new VariableGroup[groups.size()]);
      }
      else if (parentElement instanceof VariableGroup) 
      {
         VariableGroup group = (VariableGroup)parentElement;
         List<Object> children = new ArrayList<Object>();
         // Subgroups are added before value references, keeping nested groups above the leaves in
         // the viewer.
         children.addAll(group.getVariablesGroups());
         children.addAll(group.getValueReferences());
         return children.toArray(new Object[children.size()]);
      }
      else
      {
         // Any other element, including a bare value reference, yields null rather than an empty
         // array.
         return null;
      }
   }
   
   private List<Variable> getApplicableVariables( VariablesModel model, AbstractMatcher matcher )
   {
      List<Variable> vars = new ArrayList<Variable>();
      
      for (Variable var : model.getVariables())
      {
         if (matcher.matches(var))
         {
            vars.add(var);
         }
      }
      return vars;
   }
   
   /**
    * Returns one leaf group per label, in label order. Each label is a colon-separated path:
    * 'Beans:Session' splits into [Beans, Session], Beans is found or created at top level, Session
    * is found or created beneath it, and Session is returned.
    */
   private List<VariableGroup> getOrCreateVariableGroup( List<VariableGroup> topLevelGroups, List<VariableGroup> groups, List<String> groupLabels )
   {
      List<VariableGroup> returnGroups = new ArrayList<VariableGroup>( groupLabels.size() );
      
      for( String label : groupLabels )
      {
         String[] segments = label.split(":"); //$NON-NLS-1$
         returnGroups.add(getOrCreateVariableGroup(topLevelGroups, null, groups,0,segments));
      }
      
      return returnGroups;
   }
   
   /**
    * Resolves segments[segment] among groups, then recurses into that group's subgroup list with
    * the next index until the last segment is reached; segments must be non-empty and segment
    * within range.
    */
   private VariableGroup getOrCreateVariableGroup( List<VariableGroup> topLevelGroups, VariableGroup parent, List<VariableGroup> groups, int segment, String[] segments )
   {
      VariableGroup group = getOrCreateVariableGroup(topLevelGroups, parent, groups,segments[segment]);
      
      if (segment==segments.length-1)
      {
         return group;
      }
      
      return getOrCreateVariableGroup( topLevelGroups, group, group.getVariablesGroups(), segment+1, segments );
   }
   
   private VariableGroup getOrCreateVariableGroup( List<VariableGroup> topLevelGroups, VariableGroup parent, List<VariableGroup> groups, String label )
   {
      // Lookup uses exact label equality, so labels that differ only in case produce separate
      // groups, and the first match wins.
      for( VariableGroup group : groups )
      {
         if (group.getLabel().equals(label))
         {
            return group;
         }
      }
      
      VariableGroup group = new VariableGroup(label);
      
      // Only a first-level group, which has no parent, is added to the top-level list; deeper
      // groups are attached to their parent instead.
      if (parent==null )
      {
         topLevelGroups.add(group);
      }
      
      // Prevents attaching a second subgroup with the same label to the same parent.
      if (parent!=null && ! containsVariableGroup(parent, group))
      {
         parent.addVariableGroup(group);
      }
      
      return group;
   }
   
   private boolean containsVariableGroup( VariableGroup parent, VariableGroup toFind )
   {
      for( VariableGroup group : parent.getVariablesGroups() )
      {
         if (group.getLabel().equals(toFind.getLabel()))
         {
            return true;
         }
      }
      
      return false;
   }
   
   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
    */
   public Object getParent(Object element)
   {
      // No parent links are kept, so the viewer cannot walk upward from an element.
      return null;
   }

   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
    */
   public boolean hasChildren(Object element)
   {
      if (element instanceof VariablesModel)
      {
         // Counts all of the model's variables before the matcher and grouping apply, so a model
         // whose variables are all filtered out still reports children.
         if ( ((VariablesModel)element).getVariables().size()>0)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else if (element instanceof VariableGroup)
      {
         if ( ((VariableGroup)element).getValueReferences().size()>0 ||
               ((VariableGroup)element).getVariablesGroups().size()>0)
         {
            return true;
         }
         else
         {
            return false;
         }
      }
      else if (element instanceof ValueReferenceHolder)
      {
         return hasChildren(((ValueReferenceHolder)element).getValueReference());
      }
      
      return false;
   }   
   
   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
    */
   @Override
   public Object[] getElements(Object inputElement)
   {
      if ( inputElement instanceof VariablesModel )
      {
         // The top-level elements are the same grouped array that getChildren builds for the
         // model.
         return getChildren(inputElement);
      }
      else
      {
         return null;
      }
   }
 
   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.IContentProvider#dispose()
    */
   @Override
   public void dispose()
   {
      if( _curInput != null)
      {
         _curInput.dispose();
      }
  
      // Releases the matcher; expanding a model needs it, so this provider must not expand models
      // after dispose.
      _matcher = null;
   }
   
   /*
    * (non-Javadoc)
    * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
    */
   public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
   {
      // The outgoing model is disposed here, so it must not be used again once the viewer's input
      // moves on.
      if ( oldInput instanceof VariablesModel )
      {
         ((VariablesModel)oldInput).dispose();
      }
      if (newInput instanceof VariablesModel)
      {
         _curInput = (VariablesModel) newInput;          
      }
   }
}
