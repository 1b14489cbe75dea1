package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import java.util.Collections;
import org.eclipse.jface.wizard.WizardDialog;
import oracle.eclipse.tools.weblogic.ui.migration.internal.RuntimeMigrationWizard;
import org.junit.jupiter.api.Test;

class WlsProjectPagesHostTest
{
    private static Object openPropertyPage( final String id ) throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> page = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    project, id, new String[] { id }, null );
                dialog.create();
                page.set( dialog.getSelectedPage().getClass().getSimpleName() );
                dialog.close();
            }
            catch( Exception e )
            {
                page.set( e );
            }
        } );
        return page.get();
    }

    @Test
    void moduleDependenciesPageOpensOnAProjectWithItsAddButtonShown() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> shown = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            // Properties opens on the Resource page; Module Dependencies is chosen then
            final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                project, "org.eclipse.ui.propertypages.info.file", null, null );
            dialog.setBlockOnOpen( false );
            dialog.open();
            for( int i = 0; i < 2; i++ )
            {
                for( long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; )
                {
                    // the shell is sized as the window system shows it
                    Display.getDefault().readAndDispatch();
                }
                if( i == 0 ) dialog.getTreeViewer().setSelection( new org.eclipse.jface.viewers.StructuredSelection( dialog.getPreferenceManager()
                    .getElements( org.eclipse.jface.preference.PreferenceManager.PRE_ORDER ).stream()
                    .filter( n -> n.getId().equals( "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage" ) ).findFirst().get() ), true );
            }
            final java.util.List<org.eclipse.swt.widgets.Control> all = new java.util.ArrayList<>();
            for( java.util.Deque<org.eclipse.swt.widgets.Control> todo = new java.util.ArrayDeque<>( java.util.List.of( dialog.getShell() ) ); ! todo.isEmpty(); )
            {
                final org.eclipse.swt.widgets.Control c = todo.pop();
                all.add( c );
                if( c instanceof org.eclipse.swt.widgets.Composite ) todo.addAll( java.util.List.of( ( (org.eclipse.swt.widgets.Composite) c ).getChildren() ) );
            }
            // the list's Add button is laid out with the page, not only once the dialog is resized
            shown.set( dialog.getSelectedPage().getClass().getSimpleName() + " " + all.stream().filter( c -> c instanceof org.eclipse.swt.widgets.Button
                && "Add dependency".equals( ( (org.eclipse.swt.widgets.Button) c ).getText() ) && c.getSize().x > 0 ).count() );
            dialog.close();
        } );
        assertEquals( "ModuleDependenciesPropertyPage 1", shown.get() );
    }

    @Test
    void ejbgenPageOpensOnAProject() throws Exception
    {
        assertEquals( "EJBProjectPropertyPage", openPropertyPage( "oracle.eclipse.tools.weblogic.ui.ejbgenPage" ) );
    }

    @Test
    void runtimeMigrationWaitsForATargetRuntime() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "wlsui-pages" );
        if( ! project.exists() ) project.create( null );
        project.open( null );
        final AtomicReference<Object> canFinish = new AtomicReference<>();
        Display.getDefault().syncExec( () ->
        {
            try
            {
                final RuntimeMigrationWizard wizard = new RuntimeMigrationWizard( Collections.singleton( project ) );
                wizard.init( PlatformUI.getWorkbench(), null );
                final WizardDialog dialog = new WizardDialog( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard );
                dialog.create();
                // other tests may have made runtimes: the wizard can finish exactly when one is selected
                final java.lang.reflect.Field field = RuntimeMigrationWizard.class.getDeclaredField( "model" );
                field.setAccessible( true );
                final boolean selected = ( (org.eclipse.wst.common.frameworks.datamodel.IDataModel) field.get( wizard ) )
                    .getProperty( "IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME" ) != null;
                canFinish.set( wizard.canFinish() + " with a runtime selected: " + selected );
                dialog.close();
            }
            catch( Exception e )
            {
                canFinish.set( e );
            }
        } );
        final String result = String.valueOf( canFinish.get() );
        assertTrue( result.equals( "false with a runtime selected: false" ) || result.equals( "true with a runtime selected: true" ), result );
    }
}
