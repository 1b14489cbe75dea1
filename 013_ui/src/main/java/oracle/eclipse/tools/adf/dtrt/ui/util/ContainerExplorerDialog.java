package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.PathContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.ContainerExplorer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribablePath;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A dialog that shows a {@link ContainerExplorer}'s container content and allows the user to select its contents
 */
public class ContainerExplorerDialog extends TitleAreaDialog {

  /**
   * A {@link PatternFilter} implementation that applies the {@link ContainerExplorer}'s
   * {@link ContainerExplorer.PreparedPattern} to files
   */
  public static class ContainerExplorerFilter extends PatternFilter implements IDisposable {

    private ContainerExplorer containerExplorer;

    private Collection<ContainerExplorer.PreparedPattern> preparedPatterns;

    /**
     * Constructor
     * 
     * @param containerExplorer {@link ContainerExplorer}
     */
    public ContainerExplorerFilter(final ContainerExplorer containerExplorer) {

      assert containerExplorer != null;

      this.containerExplorer = containerExplorer;
    }

    @Override
    public void dispose() {

      containerExplorer = null;

      // Patterns prepared by setPattern are disposed here; the explorer reference is dropped first
      // so no further patterns are prepared.
      DTRTUtil.dispose(preparedPatterns);
    }

    @Override
    public void setPattern(final String patternString) {

      super.setPattern(patternString);

      final ContainerExplorer.PreparedPattern preparedPattern = containerExplorer.preparePattern(patternString);

      // A null prepared pattern becomes an empty list, not null, so wouldFind always receives a
      // collection.
      DTRTUtil.dispose(preparedPatterns);
      preparedPatterns = preparedPattern == null ? Collections.emptyList() : Collections.singletonList(preparedPattern);
    }

    @Override
    protected boolean isLeafMatch(final Viewer viewer, final Object element) {

      final Path file = getFile(element);

      // Only regular files can be leaf matches; folders become visible only through their matching
      // children.
      if (file != null && containerExplorer.wouldFind(file, preparedPatterns, true)) {
        return true;
      }

      return false;
    }

    /**
     * Determines if the specified element refers to a file
     * 
     * @param element Element
     * @return {@link Path} instance if the specified element refers to a file and <code>null</code> if not
     */
    protected Path getFile(final Object element) {

      // Accepts a Path directly or anything adaptable to one; any other element yields null and
      // never matches.
      final Path path = element instanceof Path ? (Path) element : element instanceof IAdaptable ? ((IAdaptable) element).getAdapter(Path.class) : null;

      return path != null && Files.isRegularFile(path) ? path : null;
    }
  };

  private static class FastContainerExplorerFilter extends ContainerExplorerFilter {

    public FastContainerExplorerFilter(final ContainerExplorer containerExplorer) {

      super(containerExplorer);
    }

    @Override
    protected Path getFile(final Object element) {

      // Relies on the content provider's own file test instead of querying the file system for
      // every element.
      return PathContentProvider.isFile(element) ? PathContentProvider.toPath(element) : null;
    }
  }

  /**
   * A validator that determines if a given paths result is valid or not
   */
  public static interface IContainerExplorerDialogValidator {

    /**
     * Calls back to determine if the specified paths result is valid or not
     * 
     * @param dialog Dialog
     * @param paths Paths to validate
     * @return Error {@link IStatus} if the paths are invalid and <code>null</code> or a non-error {@link IStatus} if
     * they are valid. In case of an error status, the message of its leaf status will be displayed to the user in the
     * dialog's error message area and the 'OK' button will be disabled.
     * @see #getValidator()
     * @see #setValidator(IContainerExplorerDialogValidator)
     */
    public IStatus validate(final ContainerExplorerDialog dialog, final List<? extends Path> paths);
  }

  private boolean selectionDragSource;

  private FormToolkit toolkit;

  private MultiValueViewer viewer;

  private ContainerExplorer containerExplorer;

  private ContainerExplorerFilter containerExplorerFilter;

  private IContainerExplorerDialogValidator validator;

  private List<? extends Path> selectedPaths;

  /**
   * Constructor
   * 
   * @param parent Parent shell
   * @param containerExplorer {@link ContainerExplorer}
   * @param selectionDragSource Whether to support selection drag
   */
  public ContainerExplorerDialog(final Shell parent, final ContainerExplorer containerExplorer, final boolean selectionDragSource) {

    super(parent);

    this.containerExplorer = Objects.requireNonNull(containerExplorer, "containerExplorer cannot be null");
    this.selectionDragSource = selectionDragSource;
  }

  /****************************************************************************
   * Dispose
   ****************************************************************************/

  @Override
  public boolean close() {

    // The dialog owns the filter and viewer and disposes them here; after close,
    // getContainerExplorer() returns null.
    containerExplorer = null;

    if (containerExplorerFilter != null) {
      containerExplorerFilter.dispose();
      containerExplorerFilter = null;
    }

    if (toolkit != null) {
      toolkit.dispose();
      toolkit = null;
    }

    if (viewer != null) {
      viewer.dispose();
      viewer = null;
    }

    validator = null;

    return super.close();
  }

  /**
   * Forcefully closes the dialog
   */
  public void forceClose() {

    // Clearing the selection first makes getSelectedPaths() return an empty list after a forced
    // close.
    selectedPaths = null;

    setReturnCode(Window.CANCEL);

    close();
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  /**
   * Gets whether to support resizing within the two margin widths bounds (default <code>true</code>)
   * 
   * @return <code>true</code> if resizing is supported and <code>false</code> if not
   */
  protected boolean isResizable() {

    return true;
  }

  /**
   * Gets the {@link ContainerExplorer} used in this dialog
   * 
   * @return Container explorer
   */
  public ContainerExplorer getContainerExplorer() {

    return containerExplorer;
  }

  /**
   * Gets the selected paths
   * 
   * @return Paths
   */
  public List<Path> getSelectedPaths() {

    // Always returns a new mutable copy, empty when nothing valid is selected, so callers may
    // change it freely.
    return hasSelectedPaths() ? new ArrayList<Path>(selectedPaths) : new ArrayList<Path>(0);
  }

  /**
   * Sets the dialog's style bits
   * 
   * @param newShellStyle The new shell style, where the possible values are obtained by OR-ing the <code>SWT</code> style constants
   */
  @Override
  public void setShellStyle(final int newShellStyle) {

    super.setShellStyle(newShellStyle);
  }

  @Override
  public int getShellStyle() {

    return super.getShellStyle();
  }

  /**
   * Determines if selections done in this dialog can be dragged
   * 
   * @return <code>true</code> if selections done in this dialog can be dragged and <code>false</code> if not
   */
  public boolean isSelectionDragSource() {

    return selectionDragSource;
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  /**
   * Sets the {@link IContainerExplorerDialogValidator validator} that is used to validate the selection
   * 
   * @param validator Validator
   * @see #getValidator()
   */
  public void setValidator(final IContainerExplorerDialogValidator validator) {

    this.validator = validator;
  }

  /**
   * Gets the {@link IContainerExplorerDialogValidator validator} that is used to validate the selection
   * 
   * @return validator Validator
   * @see #setValidator(IContainerExplorerDialogValidator)
   */
  public IContainerExplorerDialogValidator getValidator() {

    return validator;
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  @Override
  protected void configureShell(final Shell newShell) {

    super.configureShell(newShell);

    newShell.setText(Messages.contentExplorerDialogTitle);
    newShell.setSize(600, 475);
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  @Override
  protected Control createContents(final Composite parent) {

    final Control control = super.createContents(parent);

    // OK starts disabled unless a valid selection already exists, because validation only runs on
    // viewer actions.
    getButton(Window.OK).setEnabled(hasSelectedPaths());

    return control;
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  @Override
  protected Control createDialogArea(final Composite parent) {

    final Composite areaComposite = (Composite) super.createDialogArea(parent);

    setTitle(Messages.contentExplorerDialogTitle);

    setMessage(Messages.contentExplorerDialogMessage);

    final Composite composite = new Composite(areaComposite, SWT.NONE);

    GridLayoutFactory.swtDefaults().applyTo(composite);
    DTRTUIUtil.applyGrabAllGridData(composite);

    toolkit = DialogColors.createDialogToolkit(parent.getDisplay());

    viewer = new MultiValueViewer();

    viewer.addListener(new DTRTViewer.ViewerAdapter() {

      @Override
      public void handleAction(final DTRTViewer viewer, final DTRTViewer.IViewerAction action) {

        ContainerExplorerDialog.this.handleAction(action);
      }
    });

    // The filter is created once and kept across recreations of the dialog area; close() disposes
    // it.
    if (containerExplorerFilter == null) {
      containerExplorerFilter = new FastContainerExplorerFilter(getContainerExplorer());
    }

    // The viewer shows the explorer's root, labelled with the container's name rather than the
    // root path.
    final DescribablePath describablePath = new DescribablePath(getContainerExplorer().getRoot());

    describablePath.setLabel(DescribablePath.toString(getContainerExplorer().getContainer()));

    viewer.setInput(describablePath);

    final MultiValueViewer.MultiValueViewerCreationOptions options = new MultiValueViewer.MultiValueViewerCreationOptions();

    options.setContentProvider(new PathContentProvider());
    options.setLabelProvider(new DescribableLabelProvider());
    options.setViewerComparator(new DTRTViewerComparator());
    options.setPatternFilter(containerExplorerFilter);
    options.setSelectionDragSource(isSelectionDragSource());

    options.setActions(MultiValueViewer.ACTION_SELECTION, MultiValueViewer.ACTION_DOUBLE_CLICK);

    DTRTUIUtil.applyGrabAllGridData(viewer.createControl(toolkit, composite, options));

    return composite;
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  private void handleAction(final DTRTViewer.IViewerAction action) {

    if (MultiValueViewer.ACTION_SELECTION == action) {
      final List<?> elements = DTRTUIUtil.getElements(viewer.getSelection());

      validateElements(elements);
    } else if (MultiValueViewer.ACTION_DOUBLE_CLICK == action) {
      final Object element = DTRTUIUtil.getFirstElement(viewer.getSelection());

      if (element != null) {
        validateElements(Collections.singletonList(element));

        // Double click accepts only when the element passed validation; otherwise the error stays
        // shown and the dialog remains open.
        if (hasSelectedPaths()) {
          // Automatic "OK" on double click
          setReturnCode(Window.OK);

          close();
        }
      } else {
        // A double click with nothing selected clears the selection and disables OK.
        validateElements(Collections.emptyList());
      }
    }
  }

  /**
   * Determines if a valid selection was provided
   * 
   * @return <code>true</code> if a valid selection was provided and <code>false</code> if not
   */
  private boolean hasSelectedPaths() {

    if (selectedPaths == null || selectedPaths.isEmpty()) {
      return false;
    }

    return true;
  }

  /**
   * Validates the specified elements
   * 
   * @param elements Elements
   */
  private void validateElements(final List<?> elements) {

    // Collect the paths of the elements, skipping the rest
    List<Path> paths = Collections.emptyList();

    String errorMessage = null;

    if (elements != null && !elements.isEmpty()) {
      paths = new ArrayList<Path>(elements.size());

      for (Object element : elements) {
        final Path path = PathContentProvider.toPath(element);

        // Elements that do not resolve to a path are dropped; if none remain, the selection is
        // empty and the validator is not called.
        if (path != null) {
          paths.add(path);
        }
      }

      if (!paths.isEmpty()) {
        paths = Collections.unmodifiableList(paths);

        if (getValidator() != null) {
          final IStatus status = getValidator().validate(this, paths);

          // Only ERROR severity rejects the selection; warnings and info statuses leave the paths
          // accepted.
          if (status != null && status.getSeverity() == IStatus.ERROR) {
            errorMessage = DTRTUtil.getLeafStatus(status).getMessage();
            paths = Collections.emptyList();
          }
        }
      }
    }

    // The result replaces the previous selection even when empty, so an invalid choice always
    // clears the earlier valid one.
    selectedPaths = paths;

    final Button button = getButton(Window.OK);

    if (button != null) {
      // A blank or whitespace-only message clears the error area instead of showing an empty
      // error.
      setErrorMessage(errorMessage != null && !errorMessage.trim().isEmpty() ? errorMessage : null);

      button.setEnabled(hasSelectedPaths());
    }
  }
}
