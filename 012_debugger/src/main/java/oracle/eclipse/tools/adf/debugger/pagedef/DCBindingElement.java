/*
 * Wraps a suspended JDI stack frame inside an ADF binding and resolves, on demand, the binding
 * name, the page-definition file and its Java project. init reads the binding's fields from the
 * debuggee and matches the thread's breakpoints by page-definition name and binding id. It resumes
 * the thread when the hit belongs to another page definition or another web application's context
 * root. If no marker yields a file, it searches every workspace project's adfmsrc folder. The
 * getters and getAdapter call init; isBeforeBinding does not, so it stays false until one of them
 * has run.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaObject;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

public class DCBindingElement implements IAdaptable{
	private JDIStackFrame stackFrame;
	private String bindingElmName = null;
	private IFile pageDefFile = null;
	private IJavaProject javaProj = null;
	private boolean isBeforeBinding = false;
	
	public DCBindingElement( JDIStackFrame stackFrm ) {
		stackFrame = stackFrm;
	}
	
	public JDIStackFrame getStackFrame() {
		return stackFrame;
	}
	
	public IFile getPageDefFile(){
		init();
		return pageDefFile;
	}
	
	public String getBindingName(){
		init();
		return bindingElmName;
	}
	
	public boolean isBeforeBinding(){
		return isBeforeBinding;
	}
	
	/**
	 * Effectively runs once per frame. The binding name is set before any resume, so later calls
	 * stop at the bindingElmName check even when pageDefFile stayed null.
	 */
	public void init(){
		try{
			if(!stackFrame.getThread().isSuspended() ){
				return;
			}
			if( bindingElmName != null ){
				return;
			}
			IJavaObject thisObj = stackFrame.getThis();
			if( thisObj != null ){
				// The frame's this object is the binding, and its mName field holds the binding
				// name compared against BINDING_ID.
				IJavaFieldVariable nameFld = thisObj.getField("mName", true);
				bindingElmName = nameFld.getValue().getValueString();	
				isBeforeBinding = AdfDebugModel.isInBeforeBindingMethod(stackFrame);
			}
			else{
				return;
			}
			
			// The container field is looked up under two names: mBindingContainer first, then mBC.
			IJavaFieldVariable fld = thisObj.getField("mBindingContainer", true);
			if( fld == null ){
				fld = thisObj.getField("mBC", true);
			}
			
			if( fld != null ){
				IJavaThread thread = (IJavaThread)stackFrame.getThread();
				IJavaObject container = (IJavaObject) fld.getValue();
				
				fld = container.getField("mBindingContainerDef", true);
				IJavaObject containerDef = (IJavaObject) fld.getValue();
				fld = containerDef.getField("mFullName", true);
				// Fully qualified page-definition name from the container definition, for example
				// view.pageDefs.mainPageDef.
				String pageDefName = fld.getValue().getValueString();
				//check if there is a breakpoint set.
				if( thread != null ){
					IBreakpoint[] breakpoints = null;
					breakpoints = thread.getBreakpoints();
					if( breakpoints != null ){
						IMarker marker = null;
						// A single breakpoint is taken as the one that hit. If its stored page
						// name is not a substring of the running one, the hit is for another page,
						// so the thread resumes.
						if( breakpoints.length == 1 ){
							marker = breakpoints[0].getMarker();
							IMarker aux = breakpoints[0].getMarker();
							try {
								String brkptPageDef = aux.getAttribute("PAGEDF_NAME").toString();
								if( pageDefName.indexOf( brkptPageDef) < 0 ){
									thread.resume();
									return;
								}
							} catch (CoreException e) {
							}
						}
						else if( breakpoints.length > 1 && bindingElmName != null){
							for (IBreakpoint breakpoint : breakpoints) {
								IMarker aux = breakpoint.getMarker();
								if( aux == null ){
									continue;
								}
								try {
									if( bindingElmName.equals(aux.getAttribute("BINDING_ID")) ){
										marker = aux;
										String  brkptPageDef = aux.getAttribute("PAGEDF_NAME").toString();
										if( pageDefName.indexOf( brkptPageDef) < 0 ){
											thread.resume();
											return;
										}
										break;
									}
								} catch ( Exception e) {
								}
							}
						}
						
						if(marker!=null){
							IResource resource = marker.getResource();
							if (resource instanceof IFile) {
								pageDefFile = (IFile) resource;
								if(!stackFrame.getThread().isSuspended()){
									return;
								}
								
								// Compares the project's server context root with the request's
								// context root. A null request value skips the check.
								String projContextRoot = J2EEProjectUtilities.getServerContextRoot(pageDefFile.getProject());
								String contextRoot = getContextPath(container);
								if (contextRoot!=null && !contextRoot.equals(projContextRoot)) {
									// the hit belongs to another web application
									thread.resume();
									pageDefFile = null;
									return;
								}
							}
						}
					}
				}

				// Fallback path mapping: view.pageDefs.mainPageDef becomes
				// adfmsrc/view/pageDefs/mainPageDef.xml. When several projects have the file, the
				// last one found in the loop wins.
				if(pageDefFile==null){
					for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
						IFolder folder = p.getFolder( "adfmsrc" );
						if (folder.exists()) {
							String pageDefFilePath = pageDefName.replace( '.', '/' ) + ".xml";
							IPath pageDefPath = folder.getFullPath().append( '/' + pageDefFilePath );
							IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(pageDefPath);
							if (f.exists()) {
								pageDefFile = f;
							}
						}
					}
				}
				
				if( pageDefFile!=null ){
					IProject p = pageDefFile.getProject();
					javaProj = JavaCore.create(p);
				}
			}
		} 
		catch (DebugException e) {
			e.printStackTrace();			
		}
	}

	/**
	 * Calls get("_http_request_") on the binding context and then getContextPath() on the result,
	 * both inside the debuggee, which needs the thread suspended. Quotes and slashes are dropped
	 * from the value text, so "/myapp" becomes myapp. Any failure returns null.
	 */
	private String getContextPath( IJavaObject container ) throws DebugException {
		StringBuffer contextRoot = new StringBuffer();
		IJavaFieldVariable fld = container.getField("mBindingContext", true);
		try{
			IJavaThread thread = (IJavaThread)stackFrame.getThread();
			if(!thread.isSuspended()){
				return null;
			}
			
			IJavaObject bindingCtx = (IJavaObject)fld.getValue();
			
			IJavaDebugTarget javaTarget = (IJavaDebugTarget)stackFrame.getDebugTarget();
			IJavaValue ret = bindingCtx.sendMessage("get", "(Ljava/lang/Object;)Ljava/lang/Object;", new IJavaValue[]{javaTarget.newValue("_http_request_")}, thread, true );
			if ( ret != null) {
				IJavaObject httpReq = (IJavaObject) ret;
				ret = httpReq.sendMessage( "getContextPath", "()Ljava/lang/String;", new IJavaValue[]{} , thread, true );
				if ( ret != null) {
					String val = ret.toString();
					for (char c : val.toCharArray() ) {
						if( c!='"' && c!='/' ){
							contextRoot.append(c);
						}
					}
					return contextRoot.toString();
				}
			}
		}
		catch(Exception e ){
			//ignore.
		}
		return null;
	}


	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class clz) {
		init();
		if( clz == IJavaElement.class){
			return javaProj;
		}
		
		return null;
	}
	
}
