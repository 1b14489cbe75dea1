/*
 * Supplies the tab layout for a selected tag and caches it for the last part and selection. A call
 * recomputes only when either differs or nothing is cached. The computation asks a category
 * content provider for the field groups of the selected EObject and wraps each group that has
 * children in a section descriptor. It then puts all of them on one narrow tab, or gives each its
 * own tab with TagTabDescriptorManager tabs interleaved by position. Further manager tabs and a
 * final 'all' tab are appended. dispose releases the lazily created content provider and the
 * cache.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDisposable;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.OEPETabbedPropertyUtil;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.TabDescriptor;
import oracle.eclipse.tools.xml.edit.ui.viewer.CategoryContentProvider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.w3c.dom.Node;

public class OEPETabDescriptorProvider implements
    ITabbedPropertySheetPageContributor, ITabDescriptorProvider, IDisposable {
  /**
   * The id reported to the tabbed property framework for this contributor.
   */
  private final static String PROPERTY_CONTRIBUTOR = "oracle.eclipse.tools.xml.edit.ui.OEPETabDescriptorProvider"; //$NON-NLS-1$
  /**
   * Prefix of the per-group tab ids built in getEObjectTabId.
   */
  private final static String TAB_ID_PREFIX = "jst.pagedesigner.tabbed.properties.quickEdit."; //$NON-NLS-1$
    
  private IWorkbenchPart lastPart;
  private ISelection lastSelection;
  private ITabDescriptor[] lastTabDescriptors;
  private IStructuredContentProvider contentProvider;
  
  public void dispose() {
    if (contentProvider != null) {
      contentProvider.dispose();
      contentProvider = null;
    } /* if */
    lastPart = null;
    lastSelection = null;
    lastTabDescriptors = null;
  } /* dispose */
  
  public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part,
      ISelection selection) {
    // Parts and selections are compared with equals, so an equal selection object reuses the
    // cached array. After dispose the cleared fields force a recompute.
    if ((!part.equals(lastPart)) || (!selection.equals(lastSelection)) ||
        (lastTabDescriptors == null)) {
      lastPart = part;
      lastSelection = selection;
      lastTabDescriptors = computeTabDescriptors(part, selection);
    } /* if */
    return lastTabDescriptors;
  } /* getTabDescriptors */

  public String getContributorId() {
    return PROPERTY_CONTRIBUTOR;
  } /* getContributorId */

  private ITabDescriptor[] computeTabDescriptors(IWorkbenchPart part, ISelection selection) {
    Pair<EObject, Node> modelPair = OEPETabbedPropertyUtil.getTag(part, selection);
    // The first element of the pair is the EObject. Without one, only the manager tabs and the
    // 'all' tab are offered.
    if (modelPair.getFirst() != null) {
      boolean narrowLayout = OEPETabbedPropertyUtil.useNarrowLayout();
      List<ITabDescriptor> tabDescriptors = new ArrayList<ITabDescriptor>();  
      // First generate EObject based tab descriptors
      Object[] fieldGroups = getContentProvider().getElements(modelPair.getFirst());
      
      // Any other runtime array type, such as a plain Object array, skips the EObject tabs
      // entirely.
      if (fieldGroups instanceof FieldGroupType[]) {
        List<EObjectSectionDescriptor> sectionDescriptors = new ArrayList<EObjectSectionDescriptor>(fieldGroups.length);
        
        // Create section descriptors
        for (FieldGroupType fieldGroup : (FieldGroupType[])fieldGroups) {
          // Groups without children are left out, so no tab or section is made for them.
          if (fieldGroup.hasChildren()) {
            sectionDescriptors.add(new EObjectSectionDescriptor(fieldGroup));
          } /* if */
        } /* for */
        if (narrowLayout) {
          // Create one tab descriptor that contains all the sections created
          TabDescriptor tabDescriptor = new TabDescriptor("oepe.NarrowTab", Messages.NarrowTab); 

          // Update section descriptors to point to the one tab        
          for (EObjectSectionDescriptor sectionDescriptor : sectionDescriptors) {
            // Each section names the single tab's id, so the framework places all of them on it.
            sectionDescriptor.setTargetTab(tabDescriptor.getId()); 
          } /* for */      
          tabDescriptor.getSectionDescriptors().addAll(sectionDescriptors);
          
          tabDescriptors.add(tabDescriptor);
        } else {
          // Create one tab descriptor per section descriptor
          int maxIndex = sectionDescriptors.size() - 1;
          
          // With three section descriptors, maxIndex is 2 and the order is: tab 0, manager tabs
          // for 0, tab 1, manager tabs for 1, tab 2. Anything after the last tab comes from the
          // remaining-tabs call below.
          for (int i = 0; i <= maxIndex; i++) {
            EObjectSectionDescriptor sectionDescriptor = sectionDescriptors.get(i);
            // The id is built from the group and the object; the group's name is the tab label.
            TabDescriptor tabDesciptor = new TabDescriptor(getEObjectTabId(
                sectionDescriptor.getFieldGroup(), modelPair.getFirst()),
                sectionDescriptor.getFieldGroup().getName());
      
            sectionDescriptor.setTargetTab(tabDesciptor.getId());
            tabDesciptor.getSectionDescriptors().add(sectionDescriptor);
            tabDescriptors.add(tabDesciptor);
            
            // If there are more sections, add tabs for those now
            if (i < maxIndex) {
              // Get tabs from TagTabDescriptorManager
              tabDescriptors.addAll(TagTabDescriptorManager.INSTANCE.getTabDescriptors(
                  part, selection, i, false));
            } /* if */
          } /* for */        
        } /* if */
      } /* if */
      // Get the remaining tabs from TagTabDescriptorManager
      tabDescriptors.addAll(TagTabDescriptorManager.INSTANCE.getTabDescriptors(
          part, selection, tabDescriptors.size() - 1, true));
      // Add the 'all' tab
      tabDescriptors.add(createAllTabDescriptor());
      
      // The remaining-tabs call received the last index of the list built so far, for example 4
      // with five tabs. The 'all' tab ends the array in both paths.
      return tabDescriptors.toArray(new ITabDescriptor[tabDescriptors.size()]);
    } /* if */
    // No EStore EObject is available: the tabs of the tag tab providers, which need none, and the
    // 'all' tab descriptor
    List<ITabDescriptor> tabDescriptors = new ArrayList<ITabDescriptor>(
        TagTabDescriptorManager.INSTANCE.getTabDescriptors(part, selection, -1, true));
    // Here -1 is passed because the list is still empty, which matches the size() - 1 used in the
    // branch above.
    tabDescriptors.add(createAllTabDescriptor());
    return tabDescriptors.toArray(new ITabDescriptor[tabDescriptors.size()]);
  } /* computeTabDescriptors */
  
  private IStructuredContentProvider getContentProvider() {
    // The provider is created on first use and then reused. After dispose, a later call creates a
    // new one.
    if (contentProvider == null) {
      contentProvider = new CategoryContentProvider(
          new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE),
          FormsWidgetAdapter.INSTANCE,
          TagEditContext.MODIFY_TAG);
    } /* if */
    return contentProvider;
  } /* getContentProvider */
  
  /**
   * The id joins the prefix, the group's class name and key, and the object's class text and hash
   * code, each in brackets. Ids therefore depend on the particular object as well as on the group.
   */
  private String getEObjectTabId(FieldGroupType fieldGroup, EObject eObject) {
    StringBuilder builder = new StringBuilder(TAB_ID_PREFIX);

    builder.append('[');
    builder.append(fieldGroup.getClass().getName());
    builder.append("].["); //$NON-NLS-1$
    builder.append(fieldGroup.getKey());
    builder.append(']');
    builder.append(".["); //$NON-NLS-1$
    builder.append(eObject.getClass());
    builder.append('@');
    builder.append(eObject.hashCode());
    builder.append(']');
    return builder.toString();
  } /* getEObjectTabId */
  
  private ITabDescriptor createAllTabDescriptor() {
    // Create the 'all' tab descriptor
    TabDescriptor tabDescriptor = new TabDescriptor("oepe.AllTab", Messages.AllTab); 

    // Now associate the section descriptor with the tab descriptor
    tabDescriptor.getSectionDescriptors().add(new AllSectionDescriptor());
    // Each computation builds a new 'all' tab holding one AllSectionDescriptor.
    return tabDescriptor;
  } /* createAllTabDescriptor */

  /**
   * NLS fills AllTab and NarrowTab from a message bundle named after the provider class.
   */
  private static class Messages extends NLS {
    public static String AllTab;
    public static String NarrowTab;
    
    static {
      NLS.initializeMessages(OEPETabDescriptorProvider.class.getName(), Messages.class);
    } /* static */
  } /* class Messages */
} /* class OEPETabDescriptorProvider */
