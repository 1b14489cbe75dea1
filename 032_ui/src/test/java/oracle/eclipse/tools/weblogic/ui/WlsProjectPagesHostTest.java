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
    void moduleDependenciesPageOpensOnAProject() throws Exception
    {
        assertEquals( "ModuleDependenciesPropertyPage", openPropertyPage( "oracle.eclipse.tools.weblogic.ui.moduleDependenciesPage" ) );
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
