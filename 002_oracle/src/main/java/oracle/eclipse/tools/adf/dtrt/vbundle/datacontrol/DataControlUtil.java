package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;

import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.javaee.ejb.SessionBean;

/**
 * Utilities for data controls
 */
public final class DataControlUtil {

    /**
     * @param structureSource
     * @return return computed source info from structure source
     * @throws CoreException
     */
    public static IDataControlSourceInfo computeInfo( IStructure.IStructureSource structureSource ) throws CoreException {
        // Only type sources are recognised; any other source, or a type source without a type,
        // yields null.
        if ( structureSource instanceof IStructure.ITypeSource ) {
            IType type = ( (IStructure.ITypeSource)structureSource ).getType();
            if ( type != null ) {
                // test for corresponding session bean type
                Pair<SessionBean,String> info = DTRTvCommonUtil.getSessionBean( type );
                if ( info != null ) {
                    // need the local interface
                    try {
                        IType localType = DTRTvCommonUtil.getLocalInterface( info.getFirst(), type );
                        if ( localType != null ) {
                            return new EJBSessionBeanSourceInfo( info.getFirst(), info.getSecond(), type, localType );
                        } 
                    } catch ( Exception e ) {
                        DTRTvBundle.log( e );
                        return null;
                    }
                }
                return new BeanSourceInfo( type );
            }
        } // nothing else for now
        return null;
    }
    
    /**
     * @param dataControl
     * @return get project, if available
     */
    public static IProject getProject( DataControl dataControl ) {
        // Needs both a manager for the data control and the file it lives in; either missing gives
        // null.
        IDTRTManager manager = DTRTvUtil.getManager( dataControl );
        if ( manager != null ) {
            IFile file = manager.getElementFile( dataControl );
            if ( file != null ) {
                return file.getProject();
            }
        }
        return null;
    }

    /**
     * @param type the data control type
     * @param info the source info
     * @param reservedIds the data controls whose ids are already taken
     * @return return calculated id base for supplied source, checked against the supplied data controls
     */
    public static String computeUniqueDataControlId( IDescribable type, IDataControlSourceInfo info, Collection<? extends IDataControl> reservedIds )
    {
        if ( info != null ) {
            // "dataControl" is passed as the fallback base for computing the id; uniqueness is
            // checked only against the ids of the supplied data controls.
            return DTRTvContextUtil.computeUniqueId( info.getBaseDataControlId(),
                    true,
                    false,
                    "dataControl",
                    new DTRTvContextUtil.UniqueIdChecker( reservedIds ) ); 
        }
        return null;
    }

    /**
     * Registers the adapter data control loader.
     */
    public static void initializeDataControlSupport() {
        JUDTAdapterDataControlLoader.register();
    }

    /**
     * Static utility; not instantiable.
     */
    private DataControlUtil() {
    }
    
}
