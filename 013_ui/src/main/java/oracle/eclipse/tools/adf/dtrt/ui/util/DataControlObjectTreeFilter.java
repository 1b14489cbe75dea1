package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * A pattern filter that filters data control objects based on their label
 */
public class DataControlObjectTreeFilter extends PatternFilter {

  private IDataControlProvider dataControlProvider;

  private Collection<? extends IDataControlObject> filteredDataControlObjects;

  private Viewer viewer;

  private DTRTObjectUtil.IStringMatcher stringMatcher;

  private boolean firstSearch = true;

  /**
   * Constructor
   */
  public DataControlObjectTreeFilter() {

  }

  /**
   * Constructor
   * 
   * @param dataControlProvider Data control provider
   */
  public DataControlObjectTreeFilter(final IDataControlProvider dataControlProvider) {

    this.dataControlProvider = dataControlProvider;
  }

  public final void dispose() {

    if (filteredDataControlObjects != null) {
      filteredDataControlObjects.clear();
      filteredDataControlObjects = null;
    }

    dataControlProvider = null;
    viewer = null;
    stringMatcher = null;
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  @Override
  public final Object[] filter(final Viewer viewer, final Object parent, final Object[] elements) {

    // The viewer is remembered so setPattern can find a shell for the progress dialog and the
    // viewer input to search.
    this.viewer = viewer;

    return super.filter(viewer, parent, elements);
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  /**
   * Determines whether the given element should be shown
   * 
   * @param viewer the viewer
   * @param element the element
   */
  @Override
  public final boolean isElementVisible(final Viewer viewer, final Object element) {

    if (element instanceof IDataControlObject) {
      // Data control objects are visible only if the last search found them; with no search result
      // none are shown.
      return filteredDataControlObjects != null && filteredDataControlObjects.contains(element);
    } else {

      return super.isElementVisible(viewer, element);
    }
  }

  /**
   * Determines if the element matches the filter
   * 
   * @param viewer the viewer
   * @param element the element to test
   * @return <code>true</code> if the element matches, <code>false</code> if it is filtered out
   */
  @Override
  protected boolean isLeafMatch(final Viewer viewer, final Object element) {

    if (element instanceof IDataControlObject) {
      return isElementVisible(viewer, element) && wordMatches(DTRTUtil.getLabel((IDataControlObject) element));
    } else {

      return super.isLeafMatch(viewer, element);
    }
  }

  /****************************************************************************
   * Search logic
   ****************************************************************************/

  /**
   * Sets the search pattern string for this filter
   * 
   * @param patternString the pattern string
   */
  @Override
  public final void setPattern(final String patternString) {

    super.setPattern(patternString);

    if (stringMatcher == null) {
      stringMatcher = new DTRTObjectUtil.IStringMatcher() {

        @Override
        public boolean matches(final String searchString, final String string) {

          return wordMatches(string);
        }
      };
    }

    try {
      // Only the first non-empty search, once a viewer control exists, runs in a cancellable
      // progress dialog; later searches run inline on the caller's thread.
      if (!firstSearch || viewer == null || viewer.getControl() == null) {
        search(patternString, null);
      } else {
        final String finalPatternString = patternString;

        if (finalPatternString != null && !finalPatternString.isEmpty()) {
          final ProgressMonitorDialog dialog = new ProgressMonitorDialog(viewer.getControl().getShell());

          dialog.run(true, true, new IRunnableWithProgress() {

            @Override
            public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

              search(finalPatternString, monitor);

              // Set only when the first search completes, so a cancelled first search shows the
              // progress dialog again next time.
              firstSearch = false;
            }
          });
        }
      }
    } catch (final Exception e) {
      // Ignore
    }

    // If the search failed or was cancelled, the superclass pattern is cleared so other elements
    // are not filtered against a stale pattern.
    super.setPattern(filteredDataControlObjects != null ? patternString : null);
  }

  /**
   * Searches the underlying data control structure
   * 
   * @param patternString Search pattern
   * @param monitor Progress monitor
   * @throws InterruptedException In case of an interruption
   */
  @SuppressWarnings("unchecked")
  private void search(final String patternString, final IProgressMonitor monitor) throws InterruptedException {

    try {
      // A provider set in the constructor takes precedence; otherwise the current viewer input is
      // searched; with neither the result is null.
      filteredDataControlObjects = dataControlProvider != null ? DTRTObjectUtil.findByLabel(dataControlProvider, stringMatcher, patternString, monitor) : viewer != null ? computeFilteredDataControlObjects(viewer.getInput(),
          patternString, monitor) : null;
    } catch (final InterruptedException e) {
      filteredDataControlObjects = null;

      // Interruption is rethrown so the progress dialog sees the cancel; other failures just leave
      // no results.
      throw e;
    } catch (final Exception e) {
      filteredDataControlObjects = null;
    }
  }

  /**
   * Computes the filtered data control objects
   * 
   * @param input Viewer input
   * @param patternString Pattern
   * @param monitor Progress monitor
   * @return Filtered data control objects or <code>null</code> if no data control objects were to be filtered and no additional processing is required
   * @throws Exception In case of an exception during lookup
   */
  @SuppressWarnings("unchecked")
  protected Collection<? extends IDataControlObject> computeFilteredDataControlObjects(final Object input, final String patternString, final IProgressMonitor monitor) throws Exception {

    if (input instanceof Collection) {
      final Collection<?> collection = (Collection<?>) input;

      // Only the first element's type is checked to decide whether the collection holds data
      // control objects.
      if (!collection.isEmpty() && collection.iterator().next() instanceof IDataControlObject) {
        return DTRTObjectUtil.findByLabel((Collection<? extends IDataControlObject>) input, stringMatcher, patternString, monitor);
      }
    } else if (input instanceof Object[]) {
      final Object[] array = (Object[]) input;

      if (array.length > 0 && array[0] instanceof IDataControlObject) {
        return DTRTObjectUtil.findByLabel((Collection<? extends IDataControlObject>) (Collection<?>) Arrays.asList(array), stringMatcher, patternString, monitor);
      }
    } else if (input instanceof IDataControlProvider) {
      // This branch searches with the progress monitor, so it can be cancelled and report
      // progress.
      return DTRTObjectUtil.findByLabel((IDataControlProvider) input, stringMatcher, patternString, monitor);
    } else if (input instanceof IDataControlObject) {
      return DTRTObjectUtil.findByLabel(Collections.singleton((IDataControlObject) input), stringMatcher, patternString, monitor);
    }

    return null;
  }
}
