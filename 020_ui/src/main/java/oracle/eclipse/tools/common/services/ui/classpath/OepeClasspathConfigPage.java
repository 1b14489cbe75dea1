/*
 * Lets the user pick classpath containers from the factory registry in a checkbox list and hands
 * back a new container entry for each checked id. initialize scans the project's current build
 * path and records the ids of this page's containers that are already installed. Those ids start
 * checked in the list and cannot be unchecked. createControl builds the viewer, and finish reads
 * it, so the control must exist before finish runs. finish turns each checked id into a container
 * path under a fixed first segment, and getNewContainers returns the entries it collected.
 */
package oracle.eclipse.tools.common.services.ui.classpath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.classpath.OepeClasspathContainerFactoryRegistry;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension2;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.ICheckable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Container page used to configure library/library extensions.
 */
public class OepeClasspathConfigPage extends NewElementWizardPage implements IClasspathContainerPage,
    IClasspathContainerPageExtension, IClasspathContainerPageExtension2
{
  /**
   * First path segment of every container this page creates or recognizes: createCPPath prefixes
   * ids with it, and initialize matches a build path entry's first segment against it.
   */
  private static final String ORACLE_ECLIPSE_TOOLS_ADFESSENTIALS_LIBRARIES = "oracle.eclipse.tools.adfessentials.libraries"; //$NON-NLS-1$

  /**
   * Ids of containers already on the build path, filled by initialize; the check state provider
   * and listener both read it, so it must be filled before the list is shown.
   */
  private Set<String> oldInstallList = new HashSet<String>();
  /**
   * Filled by finish and returned by getNewContainers; nothing here clears it.
   */
  private List<IClasspathEntry> containerEntries = new ArrayList<IClasspathEntry>();
  private CheckboxTableViewer containersList;

  public OepeClasspathConfigPage()
  {
    super("AdfEssentialsCoreCPPage"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#getSelection()
   */
  @Override
  public IClasspathEntry getSelection()
  {
    // Always null, so callers get the page's result only through getNewContainers.
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#setSelection(org.eclipse.jdt.core.IClasspathEntry)
   */
  @Override
  public void setSelection(IClasspathEntry containerEntry)
  {
    // ignore
  }

  @Override
  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    composite.setFont(parent.getFont());
    composite.setLayout(new FillLayout());
    
    containersList = CheckboxTableViewer.newCheckList(composite, SWT.NONE);
    containersList.setContentProvider(new ArrayContentProvider());
    // Elements are registry ids; the label is the registry description, or a fallback message when
    // the registry has no description for that id.
    containersList.setLabelProvider(new LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        if (element instanceof String)
        {
          String description = OepeClasspathContainerFactoryRegistry.INSTANCE.getDescription((String) element);
          return description != null ? description : String.format("Missing id %s", element); //$NON-NLS-1$
        }
        return String.format("Invalid element type: %s [%s]", (element != null) ? element.toString() //$NON-NLS-1$
            : "*Null*", (element != null) ? element.getClass().toString() : "null"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    });
    // Initial checks come from oldInstallList, so an id starts checked only if initialize found it
    // on the build path.
    containersList.setCheckStateProvider(new ICheckStateProvider()
    {
      @Override
      public boolean isGrayed(Object element)
      {
        return false;
      }

      @Override
      public boolean isChecked(Object element)
      {
        if (element instanceof String)
        {
          String id = (String) element;
          return oldInstallList.contains(id);
        }
        return false;
      }
    });
    containersList.addCheckStateListener(new ICheckStateListener()
    {
      @Override
      public void checkStateChanged(CheckStateChangedEvent event)
      {
        ICheckable checkable = event.getCheckable();

        // check if we should keep this extension in the list. We can't uncheck an already-installed component
        if (event.getChecked() == false && oldInstallList.contains(event.getElement()))
        {
          // Since an installed id stays checked, finish also builds an entry for it along with any
          // newly checked ones.
          checkable.setChecked(event.getElement(), true);
        }
      }
    });
    
    // The input is the registry's id list as an array, so each row element is a String id.
    containersList.setInput(OepeClasspathContainerFactoryRegistry.INSTANCE.getFactories().toArray());

    setControl(composite);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPage#finish()
   */
  @Override
  public boolean finish()
  {
    // Each checked id becomes one container entry; a null entry is skipped rather than added.
    for (Object checkedElement : containersList.getCheckedElements())
    {
      IClasspathEntry newContainerEntry = JavaCore.newContainerEntry(createCPPath(checkedElement));
      if (newContainerEntry != null)
      {
        containerEntries.add(newContainerEntry);
      }
    }

    return true;
  }

  /**
   * Create container path from factory id.
   * @param checkedElement checked element in the list (a {@link String})
   * @return cp path for the given id
   */
  private static IPath createCPPath(Object checkedElement)
  {
    // An id such as abc yields the two-segment path
    // oracle.eclipse.tools.adfessentials.libraries/abc, which initialize later splits back into
    // namespace and id.
    return (new Path(ORACLE_ECLIPSE_TOOLS_ADFESSENTIALS_LIBRARIES)).append(checkedElement.toString());
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension2#getNewContainers()
   */
  @Override
  public IClasspathEntry[] getNewContainers()
  {
    // The array is empty if finish has not run or found nothing checked.
    return containerEntries.toArray(new IClasspathEntry[containerEntries.size()]);
  }

  @Override
  public void initialize(IJavaProject project, IClasspathEntry[] currentEntries)
  {
    // For each entry in the build path
    List<String> factories = OepeClasspathContainerFactoryRegistry.INSTANCE.getFactories();
    for (IClasspathEntry entry : currentEntries)
    {
      // If it is a container
      if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER)
      {
        // Segment 0 is the namespace and segment 1 is the factory id, mirroring the path built by
        // createCPPath; only ids the registry still lists are recorded.
        String ns = entry.getPath().segment(0);
        String id = entry.getPath().segment(1);
        if (ORACLE_ECLIPSE_TOOLS_ADFESSENTIALS_LIBRARIES.equals(ns) && factories.contains(id))
        {
          // This is one of our containers, add it to the old install list
          oldInstallList.add(id);
        }
      }
    }
  }
}
