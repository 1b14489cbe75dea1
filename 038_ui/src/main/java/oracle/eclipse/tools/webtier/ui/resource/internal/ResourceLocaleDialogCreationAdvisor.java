package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Collection;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.resource.LocaleObservableValue;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog editor creation advisor that lets the user choose one of the
 * locales available in the document's localization context.
 */
public class ResourceLocaleDialogCreationAdvisor
  extends AbstractDialogEditorValueCreationAdvisor
    <IObservableValue, UpdateValueStrategy>
{
  /**
   * The user model is bound through UserDataMediator, the locale in an intermediate
   * LocaleObservableValue, and the combo selection through a deferred mediator, so a choice
   * reaches the user model only through these mediators.
   */
  public ResourceLocaleDialogCreationAdvisor
    (
      DataBindingContext dataBindingContext,
      String title,
      AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue messageSource,
      IObservableValue userModel,
      IDocumentLocalizationContext localizationContext
    )
  {
    super
    (
      dataBindingContext,
      title,
      messageSource,
      new UserDataMediator( userModel ),
      new IntermediateDataMediator(),
      new SelectionDataMediator()
    );
    
    _context = localizationContext;
  }
  
  /**
   * Inner class implementing a structured content provider that can
   * return a set of {@link Locale}s for a given wrapping
   * {@link IDocumentLocalizationContext}.
   */
  static public final class LocaleContentProvider
    implements IStructuredContentProvider
  {
    /**
     * Returns null for any input other than an IDocumentLocalizationContext, and also when the
     * available locales cannot be stored in a Locale array.
     */
    public Object [] getElements( Object inputElement ) {
      if ( inputElement instanceof IDocumentLocalizationContext ) {
        IDocumentLocalizationContext context =
          (IDocumentLocalizationContext)inputElement;
        // The collection is changed in place, so the context must hand out a modifiable
        // collection; remove and add throw otherwise.
        Collection<Locale> locales = context.getAvailableLocale();
        // remove root locale and always add the default locale
        locales.remove ( Locale.ROOT );
        // The contains check keeps the default locale from being listed twice when the collection
        // is not a set.
        if ( !locales.contains( Locale.getDefault() ) ) {
          locales.add( Locale.getDefault() );
        }
        try {
          return locales.toArray( new Locale[ locales.size() ] );
        }
        catch ( ArrayStoreException ae ) 
        {}
      }

      return null;
    }
    
    public void dispose() {}
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
  }
  
  /**
   * Inner class implementing a label provider for {@link Locale} objects.
   * The default locale gets a suffix appended to its display name.
   */
  static public final class LocaleLabelProvider
    extends BaseLabelProvider
    implements ILabelProvider
  {
    public Image getImage( Object element ) {
      return null;
    }
  
    /**
     * Returns null for anything that is not a Locale; the default locale is matched by equals, so
     * any equal instance gets the suffix.
     */
    public String getText( Object element ) {
      if(element instanceof Locale ){
        if( Locale.getDefault().equals( element ) ){
          // add suffix to default locale
          return Locale.getDefault().getDisplayName() + ' ' + 
                 Messages.ResourceLocaleDialogCreationAdvisor_defaultLocaleSuffix;
        }
        else
        {
          // return name of other locales
          return ((Locale)element).getDisplayName();
        }
        
      }
      return null;
    }
  }

  /**
   * Builds a single column with a read-only combo filled from the localization context, then
   * publishes the combo's single selection as the selection state model.
   */
  @Override
  protected Control doCreateEditingArea ( Composite parent ){
    // composite for the combo to select a locale
    // ********************************************************
    Composite editingArea = new Composite ( parent, SWT.NONE );

    // lay out the children in a single column
    // ********************************************************
    
    GridData layoutData = new GridData();
    layoutData.grabExcessHorizontalSpace = true;
    layoutData.horizontalAlignment = GridData.FILL;
    editingArea.setLayoutData( layoutData );
    GridLayout layout = new GridLayout ( 1, false );
    editingArea.setLayout( layout );

    // combo box displaying a list of possible locales
    // ********************************************************

    Combo localeCombo = new Combo( editingArea, SWT.DROP_DOWN | SWT.READ_ONLY );  
    // Content and label providers must be set before setInput, since setting the input is what
    // fills the combo.
    ComboViewer localeComboViewer = new ComboViewer( localeCombo );
    localeComboViewer.setContentProvider( new LocaleContentProvider() );
    localeComboViewer.setLabelProvider( new LocaleLabelProvider() );
    localeComboViewer.setInput( _context );    

    // set the init state for the editor to be initialized
    // ********************************************************
    
    setInitState( AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED );

    // set the property observable for the selection model
    // that have to be set for the generic mechanisms to work  
    // ********************************************************

    getSelectionModel().setStateModel( 
      ViewersObservables.observeSingleSelection( localeComboViewer ) );

    // add context sensitive help to shell
    // ********************************************************
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp( 
      parent.getShell(), HELPID );
    
    return editingArea;
  }
  
  public void dispose()
  {
    super.dispose();
  }

  private static final class UserDataMediator
    extends DefaultValueBindingMediator<IObservableValue,
      UpdateValueStrategy>
  {
    /**
     * Values flow from the user model to the editor on update but are never written back by this
     * mediator.
     */
    public UserDataMediator( IObservableValue userModel ) {
      super
      (
        userModel,
        new UpdateValueStrategy( UpdateValueStrategy.POLICY_UPDATE ),
        new UpdateValueStrategy( UpdateValueStrategy.POLICY_NEVER )
      );
    }
  }
  
  private static final class IntermediateDataMediator extends 
    DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    /**
     * The intermediate locale starts out null; it is updated from the user side and written on
     * only when the binding is asked to.
     */
    public IntermediateDataMediator() {
      super(
        new LocaleObservableValue( null ), 
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
    };
  }

  private static final class SelectionDataMediator extends 
    DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    /**
     * The selection is never pushed into the combo by this mediator; combo changes flow out on
     * update.
     */
    public SelectionDataMediator() {
      super(
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), 
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
    }
  }

  private IDocumentLocalizationContext _context;
  private static final String HELPID = 
    "oracle.eclipse.tools.webtier.ui.ChooseLocaleDialog"; //$NON-NLS-1$

}
