/*
 * Shows a save-summary collector as a tree of save dates, change categories with file counts, and
 * the affected files, and lets the user open or compare those files. setInput stores the
 * collector, and refresh feeds its summaries to a TreeViewer whose content provider turns each
 * (Date, ISaveSummary) pair into cached child arrays and picks the nodes to expand. Category and
 * file nodes are Pairs whose first element is their parent, so getParent and getFileSelection can
 * walk upward. Double-click, default-selection and context-menu handling map a selected file to
 * its category and date, then open it or compare it with timestamp-matched local history.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.CompareUI;
import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Default {@link SaveSummaryCollector} viewer implementation. This class
 * utilizes a tree-viewer to display the input {@link SaveSummaryCollector}'s
 * contents.
 * 
 */
public class SaveSummaryCollectorViewer {
  // Our collector input...
  private SaveSummaryCollector collector;
  // Internal tree viewer for our collector viewer...
  private TreeViewer treeViewer;
  // Double-click listeners...
  private TypedListenerList<IDoubleClickListener> doubleClickListeners;

  // Constants...
  private enum SummaryType {
    /**
     * Each label is a message template used twice: bound with a file count as the tree's category
     * text, and later searched by getSummaryType to recover the category from that text.
     */
    CHANGED(Messages.changed), CREATED(Messages.created), DELETED(Messages.deleted);

    private String label;

    SummaryType(String label) {
      this.label = label;
    }

    public String getLabel() {
      return label;
    }

    /**
     * Recovers the category from a displayed category label by testing its leading segment against
     * the CHANGED template first, then CREATED. A label matching neither is treated as DELETED,
     * and so is a null or empty one.
     */
    public static SummaryType getSummaryType(String fullLabel) {
      if (isModified(fullLabel)) {
        return CHANGED;
      } else if (isCreated(fullLabel)) {
        return CREATED;
      } else {
        return DELETED;
      }
    }

    private static boolean isModified(String fullLabel) {
      String label = getLabelSegment(fullLabel);
      if (label != null && CHANGED.getLabel().contains(label)) {
        return true;
      }
      return false;
    }

    private static boolean isCreated(String fullLabel) {
      String label = getLabelSegment(fullLabel);
      if (label != null && CREATED.getLabel().contains(label)) {
        return true;
      }
      return false;
    }

    /**
     * Null or empty input yields null, which makes both contains tests above fail.
     */
    private static String getLabelSegment(String fullLabel) {
      if (fullLabel != null && fullLabel.length() > 0) {
        int labelSpace = fullLabel.indexOf(' ');
        return fullLabel.substring(0, labelSpace - 1);
      }
      return null;
    }
  }

  // Inner classes...
  private static class CollectorLabelProvider extends LabelProvider {
    @Override
    public String getText(Object element) {
      // Pairs are unwrapped first, so a category shows its bound label string and a file row its
      // full workspace path. Dates use the default DateFormat instance, and anything else gets
      // empty text.
      element = CollectorContentProvider.toRawElement(element);
      return (element instanceof IFile ? ((IFile)element).getFullPath().toString() : (element instanceof String ? (String)element : (element instanceof Date ? DateFormat.getInstance().format((Date)element) : "")));
    }

    @Override
    public Image getImage(Object element) {
      element = CollectorContentProvider.toRawElement(element);
      // Icons follow the same unwrapped types: the workbench icon for files, a folder icon for
      // category labels and a clock for save dates; other elements resolve from null image data.
      ImageManager.IImageData imageData = (element instanceof IFile ? ImageManager.getInstance().getWorkbenchImageData(element) : (element instanceof String ? ImageManager.FOLDER_IMAGE_DATA : (element instanceof Date ? DTRTBundleIcon.CLOCK : null)));
      return DTRTUIUtil.getImage(imageData);
    }
  }

  /**
   * Builds the whole tree eagerly in getElements and serves getChildren from parentChildrenMap,
   * keyed by the date and category objects themselves. Dates are roots, a category is a Pair(date,
   * label) and a file row is a Pair(category, file), so getParent reads a Pair's first element and
   * a root Date has no parent.
   */
  private static class CollectorContentProvider implements ITreeContentProvider {
    private Map<Object, Object[]> parentChildrenMap;
    private Object[] initiallyExpandedObjects;

    /**
     * Strips the tree wrapper from a node: a category yields its label string, a file row its
     * IFile, and a root Date or any non-Pair is returned as is.
     */
    public static Object toRawElement(Object element) {
      return (element instanceof Pair ? ((Pair<?, ?>)element).getSecond() : element);
    }

    /**
     * Clears both caches by reusing the reset in inputChanged.
     */
    public void dispose() {
      initiallyExpandedObjects = null;
      inputChanged(null, null, null);
    }

    /**
     * Filled only while getElements builds the current input; before that, or when no summary had
     * files, the shared empty array is returned.
     */
    public Object[] getInitiallyExpandedObjects() {
      return (initiallyExpandedObjects != null ? initiallyExpandedObjects : DTRTUtil.EMPTY_ARRAY);
    }

    /**
     * The cache and initiallyExpandedObjects are both cleared, so the expansion set is rebuilt for
     * each new input.
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
      initiallyExpandedObjects = null;
      if (parentChildrenMap != null) {
        parentChildrenMap.clear();
        parentChildrenMap = null;
      }
    }

    /**
     * Builds only while parentChildrenMap is null, which inputChanged guarantees after each new
     * input. Example: [(d1, 0 files), (d2, 2 created and 1 changed)] yields roots [d2], children
     * of d2 [created category, changed category], and initial expansion {d2, both categories}.
     */
    public Object[] getElements(Object inputElement) {
      List<Date> roots = null;
      // We do a quick check to see (on construction only)
      // if we have any items that should be displayed...
      if (parentChildrenMap == null && inputElement instanceof Collection<?>) {
        final Collection<?> collection = (Collection<?>)inputElement;
        // Drive off a pair of the date-stamp and corresponding save summary...
        for (Object object : collection) {
          if (object instanceof Pair<?, ?>) {
            final Pair<?, ?> pair = (Pair<?, ?>)object;
            // Pairs that are not (Date, ISaveSummary) are skipped, as are non-Pair entries.
            if (!(pair.getFirst() instanceof Date) || !(pair.getSecond() instanceof IOEPEExecutableContext.ISaveSummary)) {
              continue;
            }
            final Date date = (Date)pair.getFirst();
            final IOEPEExecutableContext.ISaveSummary saveSummary = (IOEPEExecutableContext.ISaveSummary)pair.getSecond();
            // A summary with no files adds no root, so a save that touched nothing does not
            // appear.
            if (saveSummary.getFileCount() > 0) {
              // The map and root list are created on the first non-empty summary, so
              // parentChildrenMap stays null when nothing is shown.
              if (roots == null) {
                parentChildrenMap = new HashMap<Object, Object[]>(collection.size());
                roots = new ArrayList<Date>(collection.size());
              }
              roots.add(date);
              // Categories go in created, deleted, changed order and only when non-empty, so each
              // date has one to three children.
              final List<Pair<?, ?>> categories = new ArrayList<Pair<?, ?>>(3);
              // Create the created...
              Pair<?, ?> category = buildTree(date, SummaryType.CREATED.getLabel(), saveSummary.getCreatedFiles());
              if (category != null) {
                categories.add(category);
              }
              // Create the deleted...
              category = buildTree(date, SummaryType.DELETED.getLabel(), saveSummary.getDeletedFiles());
              if (category != null) {
                categories.add(category);
              }
              // Create the changed...
              category = buildTree(date, SummaryType.CHANGED.getLabel(), saveSummary.getChangedFiles());
              if (category != null) {
                categories.add(category);
              }
              parentChildrenMap.put(date, categories.toArray());
              // Only the first date with files, in collection order, is auto-expanded together
              // with all its categories; two categories give an array of length 3.
              if (initiallyExpandedObjects == null) {
                initiallyExpandedObjects = new Object[1 + categories.size()];
                initiallyExpandedObjects[0] = date;
                for (int i = 0; i < categories.size(); i++) {
                  initiallyExpandedObjects[i+1] = categories.get(i);
                }
              }
            }
          }
        }
      }
      return (roots != null ? roots.toArray() : DTRTUtil.EMPTY_ARRAY);
    }

    /**
     * Returns null for an empty collection so no empty category is shown. Otherwise the label is
     * the template bound with the count, e.g. 4 files bind 4, and each file, after sorting with
     * DTRTUtil.COMPARATOR, is wrapped with the category as its parent. Needs getElements to have
     * created parentChildrenMap first.
     */
    private Pair<?, ?> buildTree(Date parent, String categoryMessage, Collection<? extends IFile> files) {
      if (!files.isEmpty()) {
        Pair<?, ?> category = new Pair<Object, Object>(parent, NLS.bind(categoryMessage, files.size()));
        Object[] fileArray = files.toArray();
        Arrays.sort(fileArray, DTRTUtil.COMPARATOR);
        Object[] elementArray = new Object[fileArray.length];
        for (int i = 0; i < fileArray.length; i++) {
          elementArray[i] = new Pair<Object, Object>(category, fileArray[i]);
        }
        parentChildrenMap.put(category, elementArray);
        return category;
      }
      return null;
    }

    public Object getParent(Object element) {
      return (element instanceof Pair ? ((Pair<?, ?>)element).getFirst() : null);
    }

    /**
     * Answers through the cache, so file rows, which have no map entry, are leaves.
     */
    public boolean hasChildren(Object element) {
      if (getChildren(element).length > 0) {
        return true;
      }
      return false;
    }

    /**
     * A null cache or an unknown element yields the shared empty array rather than null.
     */
    public Object[] getChildren(Object parentElement) {
      if (parentChildrenMap != null) {
        Object[] children = parentChildrenMap.get(parentElement);
        if (children != null) {
          return children;
        }
      }
      return DTRTUtil.EMPTY_ARRAY;
    }
  }

  public SaveSummaryCollectorViewer() {
  }

  /**
   * Before createControl this only stores the input; createControl's own refresh then shows it.
   */
  public void setInput(SaveSummaryCollector collector) {
    this.collector = collector;
    refresh();
  }

  public void dispose() {
    collector = null;
    if (treeViewer != null) {
      if (doubleClickListeners != null) {
        for (IDoubleClickListener listener : doubleClickListeners) {
          treeViewer.removeDoubleClickListener(listener);
        }
      }
      treeViewer = null;
    }
    if (doubleClickListeners != null) {
      doubleClickListeners.clear();
      doubleClickListeners = null;
    }
  }

  /**
   * Before the tree exists, listeners are queued in doubleClickListeners and attached in
   * createControl; afterwards they go straight to the viewer. Null is ignored.
   */
  public void addDoubleClickListener(IDoubleClickListener listener) {
    if (listener != null) {
      if (treeViewer != null) {
        treeViewer.addDoubleClickListener(listener);
      } else {
        if (doubleClickListeners == null) {
          doubleClickListeners = new TypedListenerList<IDoubleClickListener>();
        }
        doubleClickListeners.add(listener);
      }
    }
  }

  /**
   * After the tree exists, only the viewer's registration is removed; before that, the queued
   * entry is removed.
   */
  public void removeDoubleClickListener(IDoubleClickListener listener) {
    if (listener != null) {
      if (treeViewer != null) {
        treeViewer.removeDoubleClickListener(listener);
      } else if (doubleClickListeners != null) {
        doubleClickListeners.remove(listener);
      }
    }
  }

  public SaveSummaryCollector getInput() {
    return collector;
  }

  /**
   * Acts only for events from this viewer's tree and only when a file row is selected. The work is
   * posted with asyncExec so it runs after the current event is processed. Changed files open a
   * compare dialog when a matching history pair is found, created files open an editor, and
   * deleted files get nothing.
   */
  public void handleDefaultSelectionAction(Viewer viewer) {
    if (viewer == treeViewer) {
      final Pair<Pair<IFile, SummaryType>, Date> pair = getFileSelection(treeViewer.getSelection());
      if (pair != null && treeViewer != null) {
        final SummaryType summaryType = pair.getFirst().getSecond();
        treeViewer.getControl().getShell().getDisplay().asyncExec(new Runnable() {
          public void run() {
            if (summaryType == SummaryType.CHANGED) {
              Pair<IFileState, IFileState> fileState = decodeFileState(pair.getFirst().getFirst(), pair.getSecond());
              if (fileState != null) {
                openCompareEditor(pair.getFirst().getFirst(), fileState.getFirst(), fileState.getSecond());
              }
            } else if (summaryType != SummaryType.DELETED) {
              try {
                DTRTUIUtil.openEditor(pair.getFirst().getFirst());
              } catch (CoreException e) {
                UIExceptionHandler.DEFAULT.handleException(e);
              }
            }
          }
        });
      }
    }
  }

  public Control createControl(FormToolkit toolkit, Composite parent) {
    Composite composite = toolkit.createComposite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
    // SWT.SINGLE allows one selected node, and getFileSelection reads only the first element.
    treeViewer = new TreeViewer(composite, SWT.SINGLE) {
      @Override
      protected void fireDoubleClick(DoubleClickEvent event) {
        Object object = DTRTUIUtil.getFirstElement(event.getSelection());
        object = CollectorContentProvider.toRawElement(object);
        if (object != null) {
          event = new DoubleClickEvent (event.getViewer(), new StructuredSelection(object));
          super.fireDoubleClick(event);
        }
      }
    };
    toolkit.adapt(treeViewer.getTree());
    DTRTUIUtil.applyGrabAllGridData(treeViewer.getTree());
    treeViewer.setLabelProvider(new CollectorLabelProvider());
    treeViewer.setContentProvider(new CollectorContentProvider());
    // Attaches listeners queued by addDoubleClickListener before the viewer existed.
    if (doubleClickListeners != null) {
      for (IDoubleClickListener listener : doubleClickListeners) {
        treeViewer.addDoubleClickListener(listener);
      }
    }
    // Create the context menu...
    MenuManager menuMgr = new MenuManager();
    // Removing all items before each show lets the listener rebuild the menu from the current
    // selection every time.
    menuMgr.setRemoveAllWhenShown(true);
    menuMgr.addMenuListener(new IMenuListener() {
      public void menuAboutToShow(IMenuManager manager) {
        final Pair<Pair<IFile, SummaryType>, Date> pair = getFileSelection(treeViewer.getSelection());
        if (pair != null) {
          SummaryType summaryType = pair.getFirst().getSecond();
          // Create the open menu item...
          if (summaryType != SummaryType.DELETED) {
            manager.add(new Action(Messages.open) {
              @Override
              public void run() {
                try {
                  DTRTUIUtil.openEditor(pair.getFirst().getFirst());
                } catch (CoreException e) {
                  UIExceptionHandler.DEFAULT.handleException(e);
                }
              }
            });
          }
          // Create the compare menu item...
          if (summaryType == SummaryType.CHANGED) {
            final Pair<IFileState, IFileState> fileState = decodeFileState(pair.getFirst().getFirst(), pair.getSecond());
            if (fileState != null) {
              manager.add(new Action(Messages.showDifference) {
                @Override
                public void run() {
                  openCompareEditor(pair.getFirst().getFirst(), fileState.getFirst(), fileState.getSecond());
                }
              });
            }
          }
        }
      }
    });
    Menu menu = menuMgr.createContextMenu(treeViewer.getControl());
    treeViewer.getControl().setMenu(menu);
    // Refresh with the chosen input...
    refresh();
    return composite;
  }

  /**
   * setInput triggers inputChanged, which clears the cache, and getElements then rebuilds the tree
   * and the expansion list. The expansion therefore has to be read after setInput. A null
   * collector gives an empty tree.
   */
  public void refresh() {
    if (treeViewer != null) {
      treeViewer.setInput(collector != null ? collector.getSaveSummaries() : null);
      treeViewer.setExpandedElements(((CollectorContentProvider)treeViewer.getContentProvider()).getInitiallyExpandedObjects());
    }
  }

  /**
   * Opens a compare dialog with the current state on the left and the previous state on the right.
   */
  private void openCompareEditor(IFile file, IFileState currentState, IFileState previousState) {
    CompareConfiguration configuration = new CompareConfiguration();
    CompareEditorInput input = new MyCompareEditorInput(configuration, file, currentState, previousState);
    CompareUI.openCompareDialog(input);
  }

 /**
  * Finds the two contents to diff for a file changed at the given save time. If the file's local
  * timestamp matches, the live file is paired with the first history entry. Otherwise the first
  * history entry whose time matches is paired with the entry after it, if both exist. Returns null
  * when history is empty, nothing matches or reading history fails, which is logged.
  */
 private Pair<IFileState, IFileState> decodeFileState(IFile file, Date date) {
    // Source...
    try {
      IFileState[] states = file.getHistory(null);
      if (states != null && states.length > 0) {
        // Check local state first! A buffer time is used as the timestamps can be off.
        if (matches(date.getTime(), file.getLocalTimeStamp())) {
          return new Pair<IFileState, IFileState>(null, states[0]);
        }
        // Check IFileState comparisons...
        for (int i=0; i<states.length; i++) {
          IFileState fileState = states[i];
          if (matches(fileState.getModificationTime(), date.getTime())) {
            // Make sure we check for two states currently...
            if (fileState.exists() && i + 1 < states.length && states[i+1].exists()) {
              return new Pair<IFileState, IFileState>(fileState, states[i+1]);
            }
          }
        }
      }
    } catch (CoreException e) {
      DTRTUIBundle.log(e);
    }
    return null;
  }

  /**
   * Two times match when they differ by less than 2000 ms: 10,000 and 11,999 match, while 10,000
   * and 12,000 do not.
   */
  private boolean matches(long fileStateTime, long time) {
    // Our buffer is 2 Seconds...
    if (Math.abs(fileStateTime - time) < 2000) {
      return true;
    }
    return false;
  }

  /**
   * Returns an pair of (pair of file under the selection point and category) and date stamp. Returns null in case there is no file selected.
   * 
   * @param selection the selection body for which we get the file.
   * @return an pair of (pair of file under the selection point and category) and date stamp or null if not file was found.
   */
  private Pair<Pair<IFile, SummaryType>, Date> getFileSelection(ISelection selection) {
    if (selection instanceof StructuredSelection) {
      Object object = DTRTUIUtil.getFirstElement(selection);
      if (object instanceof Pair<?, ?>) {
        Pair<?, ?> pair = (Pair<?, ?>)object;
        if (pair.getSecond() instanceof IFile && pair.getFirst() instanceof Pair<?, ?>) {
          Pair<?, ?> firstPair = (Pair<?, ?>)pair.getFirst();
          if (firstPair.getSecond() instanceof String) {
            SummaryType summaryType = SummaryType.getSummaryType((String)firstPair.getSecond());
            Pair<IFile, SummaryType> filePair = new Pair<IFile, SummaryType>((IFile)pair.getSecond(), summaryType);
            return new Pair<Pair<IFile, SummaryType>, Date>(filePair, (Date)firstPair.getFirst());
          }
        }
      }
    }
    return null;
  }

  private static class MyCompareEditorInput extends CompareEditorInput {
    private IFile file;
    private IFileState currentState;
    private IFileState previousState;

    public MyCompareEditorInput(CompareConfiguration config, IFile file, IFileState currentState, IFileState previousState) {
      super(config);
      this.file = file;
      this.currentState = currentState;
      this.previousState = previousState;
    }

    protected Object prepareInput(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      // The left side is the current state under the plain file name; the right side is the
      // previous state, with the previous marker appended to its name.
      CompareItem left = new CompareItem(file, currentState, false);
      CompareItem right = new CompareItem(file, previousState, true);
      // The label names...
      getCompareConfiguration().setLeftLabel(left.getName());
      getCompareConfiguration().setRightLabel(right.getName());
      // The contents of the left and right...
      return new DiffNode(left, right);
    }
  }

  private static class CompareItem implements ITypedElement, IStreamContentAccessor {
    private IFile file;
    private IFileState fileState;
    private boolean isPrevious;

    public CompareItem(IFile file, IFileState fileState, boolean isPrevious) {
      this.file = file;
      this.fileState = fileState;
      this.isPrevious = isPrevious;
    }

    public String getName() {
      return (file.getName() + (isPrevious ? Messages.previous : ""));
    }

    public Image getImage() {
      return null;
    }

    public String getType() {
      return null;
    }

    /**
     * A null state, which decodeFileState returns for a match on the local timestamp, reads the
     * live workspace file instead.
     */
    public InputStream getContents() throws CoreException {
      return (fileState != null ? fileState.getContents() : file.getContents());
    }
  }
}
