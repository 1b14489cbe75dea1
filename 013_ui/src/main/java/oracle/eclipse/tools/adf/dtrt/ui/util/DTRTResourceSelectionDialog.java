package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.lang.reflect.Field;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;

/**
 * A {@link ResourceListSelectionDialog} implementation that allows the developer to filter out invalid files and to
 * access the pattern text field rendered by this dialog
 */
public class DTRTResourceSelectionDialog extends ResourceListSelectionDialog {

  private IContainer container;

  private IFile[] invalidFiles;

  private Text patternText;

  private String pattern;

  /**
   * Constructor
   * 
   * @param parentShell Parent shell
   * @param typeMask {@link IResource} type mask
   */
  public DTRTResourceSelectionDialog(final Shell parentShell, final int typeMask) {

    // Without a container, the search covers the whole workspace root.
    this(parentShell, ResourcesPlugin.getWorkspace().getRoot(), typeMask);
  }

  /**
   * Constructor
   * 
   * @param parentShell Parent shell
   * @param container Container to search on
   * @param typeMask {@link IResource} type mask
   */
  public DTRTResourceSelectionDialog(final Shell parentShell, final IContainer container, final int typeMask) {

    super(parentShell, container, typeMask);

    this.container = container;
  }

  /****************************************************************************
   * Dispose
   ****************************************************************************/

  @Override
  public boolean close() {

    patternText = null;
    container = null;
    invalidFiles = null;

    return super.close();
  }

  /****************************************************************************
   * 
   ****************************************************************************/

  /**
   * Sets the invalid files
   * 
   * @param invalidFiles Invalid files
   */
  public final void setInvalidFiles(final IFile[] invalidFiles) {

    this.invalidFiles = invalidFiles;
  }

  /**
   * Sets the search pattern
   * 
   * @param pattern Search pattern
   */
  public void setPattern(final String pattern) {

    if (patternText != null) {
      patternText.setText(DTRTUtil.toNotNullString(pattern));

      patternText.selectAll();
    } else {
      // Before the dialog area exists the pattern is only stored; createDialogArea applies it once
      // the text field is found.
      this.pattern = pattern;
    }
  }

  /**
   * Gets the search pattern
   * 
   * @return Search pattern
   */
  public String getPattern() {

    // The live field wins once it exists; otherwise the stored pattern; with neither, folders
    // default to "*" and other containers to null.
    return patternText != null ? patternText.getText() : pattern != null ? pattern : container instanceof IFolder ? "*" : null; //$NON-NLS-1$
  }

  /**
   * Creates the dialog area and looks up its pattern text field
   * 
   * @param parent Parent composite
   * @return Control
   */
  @Override
  protected final Control createDialogArea(final Composite parent) {

    // Must be set before the superclass builds the area so derived resources are hidden from the
    // first listing.
    setShowDerived(false);

    final Control control = super.createDialogArea(parent);

    try {
      final Field field = ResourceListSelectionDialog.class.getDeclaredField("pattern");

      field.setAccessible(true);

      final Object object = field.get(this);

      if (object instanceof Text) {
        // The pending pattern is read before patternText is assigned, since after assignment
        // getPattern() would return the field's empty text.
        final String pattern = getPattern();

        patternText = (Text) object;

        if (!DTRTUtil.isEmpty(pattern)) {
          setPattern(pattern);
        }
      }
    } catch (final Throwable t) {
      // Ignore (should hopefully never happen)
    }

    return control;
  }

  /****************************************************************************
   * Resource selection
   ****************************************************************************/

  @Override
  protected final boolean select(final IResource resource) {

    // Resources listed in setInvalidFiles are always excluded before doSelect is consulted.
    if (DTRTUtil.indexOf(invalidFiles, resource) >= 0) {
      return false;
    }

    return doSelect(resource);
  }

  /**
   * Select logic
   * 
   * @param resource Resource to check
   * @return <code>true</code> if the resource can be selected and <code>false</code> if not
   */
  protected boolean doSelect(final IResource resource) {

    return true;
  }
}
