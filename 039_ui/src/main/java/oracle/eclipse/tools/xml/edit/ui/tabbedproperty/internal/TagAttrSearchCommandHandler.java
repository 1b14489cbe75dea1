/*
 * Handles a command that opens an attribute search dialog over the active tabbed property sheet.
 * On OK it switches to the chosen tab and focuses the chosen attribute's control. After selecting
 * the tab, it walks the tab's section descriptors. For each EObjectSection it reads the
 * attribute/control pairs that the section's viewer stores under the group's name, and focuses the
 * first pair whose attribute name equals the result's id. Nothing happens unless the active part
 * is a property sheet showing a tabbed page, and the result is always null.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.viewer.LayoutObjectComposite;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class TagAttrSearchCommandHandler extends AbstractHandler {

  public TagAttrSearchCommandHandler() {
  } /* TagAttrSearchCommandHandler */

  /* org.eclipse.core.commands.AbstractHandler */
  public Object execute(ExecutionEvent event) throws ExecutionException {
    IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().
      getActivePage().getActivePart();
    if (part instanceof PropertySheet) {
      PropertySheet sheet = (PropertySheet)part;
      IPage page = sheet.getCurrentPage();
      
      if (page  instanceof TabbedPropertySheetPage) {
        TabbedPropertySheetPage tabbedPage = (TabbedPropertySheetPage)page;
        // The checked lookup of the active shell throws ExecutionException when no shell is
        // available.
        TagAttrSearchDialog dialog = new TagAttrSearchDialog(HandlerUtil.getActiveShellChecked(event), tabbedPage);
        
        if (dialog.open() == Window.OK) {
          // Only the first dialog result is used, and it is cast to the dialog's Info type.
          TagAttrSearchDialog.Info info = (TagAttrSearchDialog.Info)dialog.getFirstResult();
          ITabDescriptor tabDescriptor = info.getTabDescriptor();
          
          tabbedPage.setSelectedTab(tabDescriptor.getId());        
          for (ISectionDescriptor sectionDescriptor : (List<ISectionDescriptor>)tabDescriptor.getSectionDescriptors()) {
            // Only EObjectSection instances carry the viewer mapping searched below; other
            // sections are skipped.
            ISection section = sectionDescriptor.getSectionClass();
            if (section instanceof EObjectSection) {
              EObjectSection eObjectSection = (EObjectSection)section;
              FieldGroupType fieldGroup = eObjectSection.getFieldGroup();
              Map<String, List<LayoutObjectComposite.AttrControlPair>> mapping = 
                eObjectSection.getFieldGroupViewer().getGroupMapping();
              // The mapping is keyed by field group name, so the pairs belong to this section's
              // group.
              List<LayoutObjectComposite.AttrControlPair> pairList = mapping.get(fieldGroup.getName());
              String attrId = info.getId();
              
              for (LayoutObjectComposite.AttrControlPair pair : pairList) {
                // The match is exact and case-sensitive and stops at the first hit. If nothing
                // matches, no control gets focus.
                if (attrId.equals(pair.getAttrName())) {
                  Control ctrl = pair.getControl();
                  
                  ctrl.setFocus();
                  break;
                } /* if */
              } /* for */
            } /* if */
          } /* for */
        } /* if */        
      } /* if */
    } /* if */
    return null;
  } /* execute */
} /* class TagAttrSearchCommandHandler */
