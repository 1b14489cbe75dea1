/*
 * Wizard panel that shows, read-only, the shared library chosen in a library provider install
 * configuration: its name, its specification and implementation versions, and an icon saying
 * whether newer versions are allowed. Each widget is bound to the configuration through a property
 * listener that sets its initial value and is removed again when the widget is disposed, so the
 * configuration stops updating dead widgets. Changes to either text field make the panel equalize
 * both fields' widths. setOperationConfig must run before createControl, because every binding
 * reads the config field.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.provider.internal;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.widgets.EnhancedComposite;
import oracle.eclipse.tools.common.ui.widgets.EnhancedHyperlink;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.j2eelib.provider.SharedLibraryProviderInstallOperationConfig;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jst.common.project.facet.core.libprov.IPropertyChangeListener;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;

public class SharedLibraryProviderInstallOperationPanel

	extends LibraryProviderOperationPanel
	
{
	/**
	 * Set by setOperationConfig; it stays null until then, and createControl would fail on it.
	 */
	protected SharedLibraryProviderInstallOperationConfig config = null;
	protected Composite composite = null;
	private Text libraryNameTextField = null;
	private Text libraryVersionTextField = null;
	private Label allowNewerImage = null;
	
	/**
	 * Floor in pixels for the shared text field width, so short or empty values still get a usable
	 * field.
	 */
	private static final int MINIMUM_TEXT_FIELD_WIDTH = 100;
	
	@Override
	public void setOperationConfig( final LibraryProviderOperationConfig config )
	{
		super.setOperationConfig( config );
		// The cast throws ClassCastException if the panel is given any other configuration type.
		this.config = (SharedLibraryProviderInstallOperationConfig) config;
	}
	
	/**
	 * Builds a two-column grid of label and value rows plus a full-width link, and returns the
	 * root composite that the caller places in the wizard.
	 */
	public Control createControl( Composite parent ) 
	{
		this.composite = new EnhancedComposite( parent, SWT.NONE );
		composite.setLayout( SwtUtil.glayout( 2, 0, 0 ) );
		
		// One listener is shared by both text fields, because either field changing may alter the
		// width both must share.
		final ModifyListener textContentsChangedListener = new ModifyListener()
		{
			public void modifyText( ModifyEvent event ) 
			{
				resetTextFieldWidths();
			}
		};
		
		// Library name.
		
		final Label libraryNameLabel = new Label( composite, SWT.NONE );
		libraryNameLabel.setText( Resources.libraryNameLabel );
		this.libraryNameTextField = new Text( composite, SWT.BORDER | SWT.READ_ONLY );
		bindLibraryNameTextToModel( this.libraryNameTextField, this.config );
		// Attached only after the initial text is set: resetTextFieldWidths reads
		// libraryVersionTextField, which is still null at this point, so an earlier attachment
		// would fail on that first setText.
		this.libraryNameTextField.addModifyListener( textContentsChangedListener );
		
		// Library version.
		
		final Label libraryVersionLabel = new Label( composite, SWT.NONE );
		libraryVersionLabel.setText( Resources.libraryVersionLabel );
		
		// Nested two-column grid that keeps the version text and the allow-newer icon together in
		// the value column.
		final Composite libraryVersionComposite = new EnhancedComposite( composite, SWT.NONE );
		libraryVersionComposite.setLayout( SwtUtil.glayout( 2, 0, 0 ) );
		
		this.libraryVersionTextField 
			= new Text( libraryVersionComposite, SWT.BORDER | SWT.READ_ONLY );
		
		this.libraryVersionTextField.addModifyListener( textContentsChangedListener );
		// Here the listener goes on before binding, which is fine because both text fields now
		// exist when the initial setText fires it.
		bindLibraryVersionTextToModel( this.libraryVersionTextField, this.config );
		
		this.allowNewerImage = new Label( libraryVersionComposite, SWT.NONE );
		bindAllowNewerImageToModel( this.allowNewerImage, this.config );
		
		final EnhancedHyperlink manageLibrariesLink = new EnhancedHyperlink( this.composite, SWT.NONE );
		// Spanning both columns puts the link on its own row beneath the label and value pairs.
		manageLibrariesLink.setLayoutData( SwtUtil.hspan( SwtUtil.gd(), 2 ) );
		manageLibrariesLink.setText( Resources.manageJ2EELibrariesLink );
		manageLibrariesLink.addHyperlinkListener
		(
			new HyperlinkAdapter()
			{
				@Override
				public void linkActivated( HyperlinkEvent evt )
				{
					handleManageLibrariesLinkActivated();
				}
			}
		);
		
		// Sizes the fields once for their initial values, covering the name field, whose first
		// setText ran before its listener was attached.
		resetTextFieldWidths();
		
		return composite;
	}
	
	protected void handleManageLibrariesLinkActivated() 
	{
		final String prefPageId = "oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage";
		// Passing only this page's id as the displayed ids limits the dialog to the library
		// preferences page.
		final String[] arrayForCornerCaseSeeJavaApiDoc = { prefPageId };
		
		final Dialog dialog 
			= PreferencesUtil.createPreferenceDialogOn
			( 
				this.composite.getShell(), prefPageId, arrayForCornerCaseSeeJavaApiDoc, null 
			);
		
		dialog.open();
	}
	
	/**
	 * Keeps the name field in step with the library name property: the listener rewrites the text
	 * on each change, an initial call fills it now, and the dispose listener detaches it from the
	 * config.
	 */
	private static void bindLibraryNameTextToModel( final Text libraryNameTextField,
	                                                final SharedLibraryProviderInstallOperationConfig config )
	{
		final IPropertyChangeListener modelListener = new IPropertyChangeListener()
		{
			public void propertyChanged( final String prop,
			                             final Object oldValue,
			                             final Object newValue )
			{
				setLibraryNameText( libraryNameTextField, config );
			}
		};
		
		config.addListener
		(
			modelListener, 
			new String[]{ SharedLibraryProviderInstallOperationConfig.PROP_LIBRARY_NAME }
		);
		
		setLibraryNameText( libraryNameTextField, config );
		
		libraryNameTextField.addDisposeListener
		(
			new DisposeListener()
			{
				public void widgetDisposed( final DisposeEvent event )
				{
					config.removeListener( modelListener );
				}
			}
		);
	}
	
	private static void bindLibraryVersionTextToModel( final Text libraryVersionTextField,
	                                                   final SharedLibraryProviderInstallOperationConfig config )
	{
		// Re-renders on either version property, since the text combines both.
		final IPropertyChangeListener modelListener = new IPropertyChangeListener()
		{
			public void propertyChanged( final String prop,
			                             final Object oldValue,
			                             final Object newValue )
			{
				setLibraryVersionText( libraryVersionTextField, config );
			}
		};
		
		config.addListener
		(
			modelListener, 
			new String[]
			{ 
				SharedLibraryProviderInstallOperationConfig.PROP_SPECIFICATION_VERSION,
				SharedLibraryProviderInstallOperationConfig.PROP_IMPLEMENTATION_VERSION
			}
		);
		
		setLibraryVersionText( libraryVersionTextField, config );
		
		libraryVersionTextField.addDisposeListener
		(
			new DisposeListener()
			{
				public void widgetDisposed( final DisposeEvent event )
				{
					config.removeListener( modelListener );
				}
			}
		);
	}
	
	/**
	 * SWT's Text.setText rejects null, so a missing library name is shown as an empty field.
	 */
	private static void setLibraryNameText( final Text libraryNameTextField,
	                                        final SharedLibraryProviderInstallOperationConfig config )
	{
		final String libraryName = config.getLibraryName();
		
		libraryNameTextField.setText( ( libraryName == null ? "" : libraryName ) );
	}
	
	/**
	 * Joins the versions as "spec / impl": versions printing as 1.0 and 1.2 give "1.0 / 1.2", a
	 * missing specification version gives " / 1.2", a missing implementation version gives "1.0",
	 * and neither gives an empty string.
	 */
	private static void setLibraryVersionText( final Text libraryVersionTextField,
	                                           final SharedLibraryProviderInstallOperationConfig config )
	{
		final StringBuilder text = new StringBuilder();
		final Version specVersion = config.getSpecificationVersion();
		final Version implVersion = config.getImplementationVersion();
		
		if( specVersion != null )
		{
			text.append( specVersion.toString() );
		}
		
		if( implVersion != null )
		{
			text.append( " / " );
			text.append( implVersion.toString() );
		}
		
		libraryVersionTextField.setText( text.toString() );
	}
	
	/**
	 * Same binding pattern as the text fields, but it swaps the icon and tooltip when the
	 * allow-newer flag changes.
	 */
	private static void bindAllowNewerImageToModel( final Label allowNewerImage,
	                                                final SharedLibraryProviderInstallOperationConfig config )
	{
		final IPropertyChangeListener modelListener = new IPropertyChangeListener()
		{
			public void propertyChanged( final String prop,
			                             final Object oldValue,
			                             final Object newValue )
			{
				setAllowNewerImage( allowNewerImage, config );
			}
		};
		
		config.addListener
		(
			modelListener,
			new String[]{ SharedLibraryProviderInstallOperationConfig.PROP_ALLOW_NEWER_VERSIONS }
		);
		
		setAllowNewerImage( allowNewerImage, config );
		
		allowNewerImage.addDisposeListener
		(
			new DisposeListener()
			{
				public void widgetDisposed( final DisposeEvent event )
				{
					config.removeListener( modelListener );
				}
			}
		);
	}
	
	private static void setAllowNewerImage( final Label allowNewerImage,
	                                        final SharedLibraryProviderInstallOperationConfig config )
	{
		final boolean allowNewer = config.getAllowNewerVersions();
		
		// These ids are keys into the plugin's image registry; the flag picks which one is shown.
		final String imageId = 
			( allowNewer ? "j2eelib.newer.versions.ok" : "j2eelib.newer.versions.not.ok" );
		
		allowNewerImage.setImage( WlsUiPlugin.getInstance().getImageRegistry().get( imageId ) );
		
		final String tooltip =
			( allowNewer ?
			  Resources.newerVersionsAllowedToolTip :
			  Resources.newerVersionsNotAllowedToolTip );
		
		allowNewerImage.setToolTipText( tooltip );
	}
	
	/**
	 * Gives both text fields the same width hint: the larger preferred width, but at least
	 * MINIMUM_TEXT_FIELD_WIDTH. For example, widths of 80 and 140 give 140, while 60 and 40 give
	 * 100.
	 */
	private void resetTextFieldWidths()
	{
		final int libraryNameWidth = this.libraryNameTextField.computeSize( SWT.DEFAULT, SWT.DEFAULT ).x;
		final int libraryVersionWidth = this.libraryVersionTextField.computeSize( SWT.DEFAULT, SWT.DEFAULT ).x;
		final int width = Math.max( Math.max( libraryNameWidth, libraryVersionWidth ), MINIMUM_TEXT_FIELD_WIDTH );
		this.libraryNameTextField.setLayoutData( SwtUtil.gdwhint( SwtUtil.gd(), width ) );
		this.libraryVersionTextField.setLayoutData( SwtUtil.gdwhint( SwtUtil.gd(), width ) );
		// Passing true twice flushes cached sizes in all descendants, so the nested version
		// composite also picks up the new width hints.
		composite.layout( true, true );
	}
	
	/**
	 * Labels, link text and tooltips, loaded from the bundle named after the panel class into the
	 * fields of the same names.
	 */
	private static final class Resources extends NLS
	{
		public static String libraryNameLabel;
		public static String libraryVersionLabel;
		public static String manageJ2EELibrariesLink;
		public static String newerVersionsAllowedToolTip;
		public static String newerVersionsNotAllowedToolTip;
		
		static
		{
			initializeMessages( SharedLibraryProviderInstallOperationPanel.class.getName(), Resources.class );
		}
	}

}
