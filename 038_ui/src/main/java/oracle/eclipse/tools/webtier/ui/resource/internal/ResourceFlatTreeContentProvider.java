/*
 * Shows a resource bundle as a flat, sorted list of key pairs in a JFace viewer and keeps the list
 * current when keys are added. inputChanged moves a new-key listener from the old bundle to the
 * new one and refreshes the new bundle. When the bundle reports a new key, the same refresh runs
 * and the viewer is redrawn on the display thread. The refresh builds the project, resets the
 * application class loader and reloads the bundle, in that order.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;

public class ResourceFlatTreeContentProvider implements ITreeContentProvider,
   IResourceBundleExt.INewResourceKeyListener
  {
    /**
     * Set only by inputChanged; newResourceKey reads it, so inputChanged must have run first.
     */
    private StructuredViewer _viewer;
    private final Project _project;

    public ResourceFlatTreeContentProvider(Project project)
      {
        // The project is required because every refresh builds it and asks it for the class-loader
        // service.
        Assert.isNotNull(project);
        _project = project;
      }

    public Object[] getChildren(Object parentElement)
      {
        if (parentElement instanceof IResourceBundleExt)   
          {
            IResourceBundleExt bundleExt = (IResourceBundleExt)parentElement;
            List<String> keyList = new ArrayList<String>();
            Enumeration<String> keys = bundleExt.getKeys();
            while(keys.hasMoreElements())
              {
                String key = keys.nextElement();
                keyList.add(key);
              }

            // The bundle's enumeration has no stated order; sorting gives an alphabetical list,
            // e.g. "b", "a.x", "a" become "a", "a.x", "b".
            Collections.sort(keyList);

            List<Object> children = new ArrayList<Object>(keyList.size());
            for(String key : keyList)
              children.add(new ResourceBundleKeyPair(bundleExt, key));

            return children.toArray(new Object[children.size()]);
          }
    
        return null;
      }

    public Object getParent(Object element)
      {
        if (element instanceof ResourceBundleKeyPair)   
          {
            // A key pair's parent is the bundle it was created from, which matches what
            // getChildren builds.
            return ((ResourceBundleKeyPair)element).getBundleExt();
          }
        
        return null;
      }

    public boolean hasChildren(Object element)
      {
        if (element instanceof IResourceBundleExt) 
          {
          IResourceBundleExt bundleExt = (IResourceBundleExt)element;
          return bundleExt.getKeys().hasMoreElements();
          }

        return false;
      }

    public Object[] getElements(Object inputElement)
      {
        if (inputElement instanceof IResourceBundleExt)   
          {
            return this.getChildren(inputElement);
          }
        
        return null;
      }

    public void dispose()
      {
      // No-op
      }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
        // Both inputs must be IResourceBundleExt or null, since they are cast without a check.
        _viewer = (StructuredViewer)viewer;
        if (oldInput != null)
          ((IResourceBundleExt)oldInput).removeNewResourceKeyListener(this);
        if (newInput != null)
          {
            ((IResourceBundleExt)newInput).addNewResourceKeyListener(this);
            refreshBundle((IResourceBundleExt)newInput);
          }
      }

    private void refreshBundle(IResourceBundleExt bundleExt)
      {
        if (bundleExt == null)
          return;
        
        try
          {
            // A build failure is logged, and the refresh still goes on to the class loader and the
            // bundle.
            _project.getEclipseProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, null);
          }catch (CoreException e)
            {
              LoggingService.logException(Activator.getDefault(), e);
            }
          
          
          // Reset the application class loader and wait briefly for the update.
          IAppClassLoaderProvider appService = _project
                .getAppService(IAppClassLoaderProvider.class);

          if (appService != null)
            {
              IAppClassLoaderProvider.IUpdateEvent updateEvent = appService.reset();
              // Waits for the loader's update signal, bounded by the value 1000, so the reset
              // cannot hold this thread indefinitely.
              updateEvent.waitForSignal(1000);
            }

          try
            {
              // An IllegalStateException from the reload is logged, not rethrown, so input changes
              // and key events still complete.
              bundleExt.refreshResourceBundle();
            }
          catch (IllegalStateException e)
            {
              LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
            }
      }


    public void newResourceKey(IResourceBundleExt.NewResourceKeyEvent event)
      {
        Object input = _viewer.getInput();
        if (input instanceof IResourceBundleExt)
          {
            refreshBundle((IResourceBundleExt)input);
          }

        Control control = _viewer.getControl();
        if (control != null && !control.isDisposed())
          {
            // syncExec runs the redraw on the display thread and blocks this caller until it
            // finishes; refresh(false) reloads the structure without forcing label updates for
            // existing elements.
            control.getDisplay().syncExec(new Runnable()
              {
                public void run()
                  {
                    _viewer.refresh(false);
                  }
              });
          }
      }

  }
