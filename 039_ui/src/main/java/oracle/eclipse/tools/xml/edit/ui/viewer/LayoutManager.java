package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;

public class LayoutManager {
    private final GroupFactory _groupFactory;
    
    public LayoutManager(GroupFactory groupFactory) {
        _groupFactory = groupFactory;
    }
    
   /**
    * Lay out the form. Each non-empty top level field group is turned into a
    * composite whose controls are created in the given parent, and focus is
    * set on the first property editor found.
    * 
    * @return the created attribute/control pairs, keyed by field group name
    */
   public Map<String, List<LayoutObjectComposite.AttrControlPair>> 
   layout(EObject eObject,
          IControllerContext controllerContext,
          List<FieldGroupType> topLevelFieldGroups, 
          ILabelProvider labelProvider, 
          Composite parent) {
        
       // Group names are used as keys, so a later group with the same name replaces the earlier
       // entry.
       Map<String, List<LayoutObjectComposite.AttrControlPair>> groups = 
           new HashMap<String, List<LayoutObjectComposite.AttrControlPair>>();
        
        boolean focusSet = false;

        for (FieldGroupType fieldGroup : topLevelFieldGroups) {
             /*
              * Skip groups without layout objects
              */
             if (!fieldGroup.getLayoutObjects().isEmpty()) {
                 // This assumes the factory returns a composite for a FieldGroupType, which it
                 // always does.
                 LayoutObjectComposite composite = 
                     _groupFactory.create(fieldGroup, 
                                          controllerContext,
                                          eObject,
                                          labelProvider);
                  groups.put(fieldGroup.getName(), composite.createControls(parent));

                  /*
                   * Once the group's widgets have been created, set focus on the first field 
                   * iff this is an AbstractFieldGroupComposite.
                   */
                  if (!focusSet && composite instanceof AbstractFieldGroupComposite) {
                      PropertyEditor firstEditor = 
                      ((AbstractFieldGroupComposite) composite).getFirstPropertyEditor();
                      if (firstEditor != null) {
                          firstEditor.setFocus();
                          focusSet = true;
                      }
                  }
             }
        }
        
        return groups;
  }
}
