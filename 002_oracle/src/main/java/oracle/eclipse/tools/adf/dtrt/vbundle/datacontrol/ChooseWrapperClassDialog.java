/*
 * Asks for the name of a wrapper class in the bean type's package, and checks it on every key
 * release. The package field shows the bean type's package and cannot be edited. The class field
 * starts with a generated name that no existing type uses, all of it selected. validate() checks
 * the entry and stores the qualified name in wrapperClassName. It also pushes a status to the
 * dialog. getWrapperClassFile turns that name into a source file under "src" in the bean's
 * project, and close() clears the text fields so that a late validate does nothing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that asks for a wrapper class name in the package of the bean class.
 */
public class ChooseWrapperClassDialog extends StatusDialog {
  /** The bean class (if any) */
  private IType type;
  /** The package name for the wrapper class */
  private String packageName;
  /** The wrapper class name */
  private String wrapperClassName;
  private Text packageText;

  private Text classText;

  private ITypeHelper typeHelper;

  /**
   * Creates the dialog.
   * 
   * @param parentShell
   *          Parent shell for the dialog
   * @param type
   *          The bean class to wrap
   */
  protected ChooseWrapperClassDialog( Shell parentShell, IType type ) {
    super( parentShell );
    setTitle( Messages.ChooseWrapperClassDialog_title );
    setHelpAvailable( false );
    this.type = type;

  }

  /**
   * Creates the type helper on the first call and returns the same one afterwards. Each uniqueness
   * lookup goes through this helper.
   */
  public ITypeHelper getTypeHelper() {
    ITypeHelper helper;
    if( typeHelper == null ) {
      typeHelper = helper = JDTUtil.createTypeHelper();
    } else {
      helper = this.typeHelper;
    }

    return helper;
  }

  @Override
  protected Point getInitialSize() {
    return new Point( 400, 200 );
  }

  /**
   * Returns the wrapper class name, after the dialog has been closed.
   * 
   * @return The class name
   */
  public String getWrapperClassName() {
    return wrapperClassName;
  }

  /**
   * Maps the qualified name to a source path in the bean's project. For example, "a.b.FooWrapper"
   * becomes "a/b/FooWrapper.java" under "src". Returns null while no name has passed the Java
   * naming check.
   */
  public IFile getWrapperClassFile() {
    IFile result = null;

    if( wrapperClassName != null ) {
      IProject project = type.getResource().getProject();
      IPath path = new Path( wrapperClassName.replace( '.', '/' ) + ".java" ); //$NON-NLS-1$

      result = JavaUtil.getSourceFile( project, path.toString(), true, "src"); //$NON-NLS-1$
    }

    return result;
  }

  /**
   * Creates the standard dialog controls, plus the package and class name fields.
   * 
   * @param parent
   *          Parent composite.
   */
  @Override
  protected Control createDialogArea( Composite parent ) {
    Composite outerComposite = (Composite) super.createDialogArea( parent );
    Composite composite = new Composite( outerComposite, SWT.NONE );
    // Two columns: each row holds a label followed by its text field.
    GridLayoutFactory.fillDefaults().numColumns( 2 ).margins( 5, 5 ).applyTo( composite );
    DTRTUIUtil.applyGrabAllGridData( composite );
    Label packageLabel = new Label( composite, SWT.NONE );
    packageLabel.setText( Messages.ChooseWrapperClassDialog_package );
    packageText = new Text( composite, SWT.BORDER | SWT.READ_ONLY );
    DTRTUIUtil.applyGrabHorizontallyGridData( packageText );
    // The wrapper always goes in the bean's own package, so only the class name can be edited.
    packageText.setEditable( false );

    // Class
    Label classLabel = new Label( composite, SWT.NONE );
    classLabel.setText( Messages.ChooseWrapperClassDialog_class );
    classText = new Text( composite, SWT.BORDER );
    DTRTUIUtil.applyGrabHorizontallyGridData( classText );

    // This must run after both Text fields exist, because initializeControls writes into them and
    // validate reads classText.
    initializeControls();

    return outerComposite;
  }

  private void initializeControls() {
    // A type in the default package gives an empty name here. The names built later then carry no
    // package prefix.
    packageName = type.getPackageFragment().getElementName();
    packageText.setText( packageName );
    classText.setText( generateWrapperClassName( packageName ) );
    classText.addKeyListener( new KeyAdapter() {

      @Override
      public void keyReleased( KeyEvent e ) {
        validate();
      }

    } );

    // The whole proposal is selected, so typing replaces it instead of appending to it.
    classText.setFocus();
    classText.setSelection( 0, classText.getText()
      .length() );

    // Checks the generated proposal right away, which fills wrapperClassName before the user types
    // anything.
    validate();
  }

  /**
   * Generates a class name that does not yet exist in the workspace, using the given package
   * 
   * @return A wrapper class name that does not yet exist
   */
  private String generateWrapperClassName( String packageFullName ) {
    String className = type.getElementName()
      .concat( "Wrapper" ); //$NON-NLS-1$
    // Check the uniqueness of the name
    IStatus status = Status.OK_STATUS;
    String wrapperClassName = className;
    int n = 1;
    while( true ) {

      // Trace for bean "Foo" in package "a.b": it tries a.b.FooWrapper, then a.b.FooWrapper1,
      // a.b.FooWrapper2 and so on. It returns the first simple name whose status is OK.
      status = checkUniqueness( DTRTUtil.isEmpty( packageFullName ) ? wrapperClassName : packageFullName + "." + wrapperClassName ); //$NON-NLS-1$

      if( status.isOK() ) {
        break;
      }
      wrapperClassName = className + n++;
    }

    return wrapperClassName;

  }

  private void validate() {
    if( classText != null ) {
      IStatus status = Status.OK_STATUS;
      String className = classText.getText();

      // The checks run in order: empty, then qualified, then the Java naming rules, then
      // uniqueness. Only the first failure is reported.
      if( DTRTUtil.isEmpty( className ) ) {
        status = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.ChooseWrapperClassDialog_class_empty ); //$NON-NLS-1$
      } else if( className.indexOf( '.' ) != -1 ) {
        // A dot is rejected because the package is fixed and added in front of the name
        // separately.
        status = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", Messages.ChooseWrapperClassDialog_class_qualified ); //$NON-NLS-1$
      } else {
        // Checks the simple name against Java 1.5 source and compliance rules, so keywords or
        // names that start with a digit fail here.
        status = JavaConventions.validateJavaTypeName( className, JavaCore.VERSION_1_5, JavaCore.VERSION_1_5 );

        if( status.isOK() ) {
          // This is set before the uniqueness check, so it can hold the name of an existing type
          // while the status shows an error. An entry that fails the earlier checks keeps the
          // previous value.
          wrapperClassName = DTRTUtil.isEmpty( packageName ) ? className : packageName + '.' + className;
          status = checkUniqueness( wrapperClassName );
        }
      }
      // StatusDialog shows this status, and an error status disables the OK button.
      updateStatus( status );
    }
  }

  /**
   * Looks the qualified name up in the bean's Java project, and a type that is found gives an
   * error. Any exception during the lookup also becomes an error status carrying its message.
   */
  private IStatus checkUniqueness( String wrapperClassName ) {
    IStatus status = Status.OK_STATUS;
    try {
      IType wrapperType = getTypeHelper().findType( JavaCore.create( type.getResource()
        .getProject() ), wrapperClassName );
      if( wrapperType != null ) {
        status = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", "'" + wrapperClassName + //$NON-NLS-1$ //$NON-NLS-2$
                                                                  Messages.ChooseWrapperClassDialog_class_exists );
      }
    } catch( Exception e ) {
      status = new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", e.getLocalizedMessage() ); //$NON-NLS-1$
    }

    return status;
  }

  @Override
  public boolean close() {
    // With the fields set to null, validate skips all its work once the dialog is closed.
    // wrapperClassName stays readable after close.
    classText = null;
    packageText = null;
    return super.close();
  }

}
