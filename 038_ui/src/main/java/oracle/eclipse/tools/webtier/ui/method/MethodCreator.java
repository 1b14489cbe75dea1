package oracle.eclipse.tools.webtier.ui.method;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.text.edits.TextEdit;

/**
 * All purpose helper class for creating methods in a class. Note that if the class
 * does not have a source folder, this will fail.
 */
public class MethodCreator
{

	/**
	 * Creates a method in the referenced class based on the data in the method ref.
	 * 
	 * @param methodRef Method descriptor referencing method to be managed.
	 * @param methodBody string to pass for the --body-- of the method.
	 * @param elResBundle project containing the referenced class
	 * @param jsp file used as the context to resolve the referenced type
	 * @throws Exception if we can't get some vital info
	 */
	public void createMethod(final MethodReference methodRef, String methodBody, Project elResBundle,
	    IFile jsp) throws Exception
	{
		// Create the method body content
		final IJavaProject javaPrj =
			JavaCore.create(elResBundle.getEclipseProject());
        // The type is resolved in the context of the page file and then looked up by name in the
        // given project; a type not found there is reported as an error.
        final String className = methodRef.getValueReference().getType(new FilePositionContext(jsp)).getName();
        final IType eclipseType = javaPrj.findType(className);
        if (eclipseType == null)
            throw new Exception("Type not found: " + className); //$NON-NLS-1$
		final ICompilationUnit cu = eclipseType.getCompilationUnit();
        if (cu == null)
            throw new Exception(Messages.bind(Messages.MethodCreator_NoSourceCodeError, className));
		// Captured before any edits, because it decides both whether applyEdit saves and whether
		// an explicit commit follows.
		boolean isWC = cu.isWorkingCopy();
		
		// Import Rewriter -- note that if the contents of the java compilation unit
		// are already managed as a working copy, this revert/save actually has implications
		// on the editor text. See the following example:
		//
		// ################ BEFORE
		//	*	4  import org.oracle.tools.jsf;
		//	*	56  public class T
		//	*	 7  {
		//	*	*   page1_addAllItems(oracle.eclipse.tools.jsf$FlowContext,DiagramItem[]);
		//	***************************************************************************
		// ############### AFTER
		//	*	4  import oracle.eclipse.tools.jsf;
		//	*	56  public class T
		//	*	 7  {
		//	*	*   page1_addAllItems(FlowContext,oracle.eclipse.tools.jsf.DiagramItem[]);		
		//	***************************************************************************
		//
		// They went from FULLY QUALIFIED NAMES TO SHORT NAMES when neither had been modified, 
		// simply by calling this!
		//
		// So we must not mark things as changed for the working copy, if these
		// are already working copies; instead the working copy is committed afterwards.
		final ImportRewrite imports = getImportsStructure(cu);
		
		// The method is created first so its addImport calls are recorded in the rewrite before
		// imports are written out.
		internalCreateMethod(eclipseType, imports, methodRef, javaPrj, methodBody, true);
		
		final TextEdit edit = imports.rewriteImports(null);
		// The edit saves directly only when the unit is not a working copy; working copies are
		// committed afterwards instead of being marked changed.
		JavaModelUtil.applyEdit(cu, edit, !isWC, null);
		if (isWC)
			commitCompilationUnit(cu);
	}
	
	/**
	 * @param eclipseType type to which we are adding a method for the methodRef.
	 * @param imports import structure from the target eclipseType
	 * @param methodRef source method reference from the ADF method bind
	 * @param javaPrj target java project
	 * @param methodBody string form of the method body, if any is applicable.
	 * @param formatMethod whether the generated method source is formatted
	 * @throws Exception if some bad things happen
	 */
	protected void internalCreateMethod(IType eclipseType, ImportRewrite imports,
			final MethodReference methodRef, final IJavaProject javaPrj,
			String methodBody, boolean formatMethod) throws Exception
	{
		final StringBuffer contents = new StringBuffer();
		contents.append("public "); //$NON-NLS-1$
		final String returnType = methodRef.getMethodReturnType().getName();
		// Void returns are written literally, since importing the primitive name would not give a
		// usable type.
		final boolean isVoid = (returnType.equals(void.class.getName())) ? true : false;
		if (isVoid)
			contents.append("void");  //$NON-NLS-1$
		else
		    contents.append(imports.addImport(returnType));
		
		contents.append(" "); //$NON-NLS-1$
		contents.append(methodRef.getMethodName());
		contents.append('(');
		// Cycle through params
		final List<DataType> paramDataTypes = methodRef.getMethodParameterTypes();
		for (int p = 0; p < paramDataTypes.size(); ++p)
		{
		    if (p > 0)
		        contents.append(',');
		    // addImport returns the name to write, short if imported, qualified otherwise.
		    // Parameters are named p0, p1, ... by index, e.g. two String parameters give "String
		    // p0,String p1".
		    contents.append(imports.addImport(paramDataTypes.get(p).getName()));
		    contents.append(' ');
		    contents.append('p');
		    contents.append(p);
		}
		contents.append(')');
		contents.append(" {"); //$NON-NLS-1$
		// With no body, non-void methods return a default value of their return type so the
		// generated code compiles.
		if (methodBody == null)
		{
			if (!isVoid)
				contents.append("return " + oracle.eclipse.tools.application.common.services.method.MethodCreator.defaultReturnValue(returnType) + ";"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			contents.append('\n'); // new line.
			contents.append(methodBody);
		}
		
		final String autoGenTodoMsg = Messages.MethodCreator_AutoGenTodoMsg;
        contents.append("\n");
        contents.append(autoGenTodoMsg);
		contents.append("\n");
		contents.append("}");
		contents.append("\n\n");

		// Formatting runs on the whole method text as a class body declaration, after the body and
		// message are added.
		final String methodContents = (formatMethod ?
		    formatMethod(contents.toString(), javaPrj)
            : contents.toString());
		
		// Add the method to the class itself
		eclipseType.createMethod(methodContents, null, false, null);
	}

    private static ImportRewrite getImportsStructure(final ICompilationUnit type)
    {
        try
        {
            return ImportRewrite.create(type, true);
        }
        catch (CoreException e)
        {
            // On failure this logs and rethrows, so createMethod reports the original cause.
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e, //$NON-NLS-1$
                    new StringBuilder("EclipseTypeUtil.getImportsStructure").append(e) //$NON-NLS-1$
                            .toString());
            throw new RuntimeException(e);
        }
    }
	
	/**
	 * Formats the passed method source as class body declarations using the settings
	 * of the given project.
	 * @param methodBody
	 * @param javaPrj
	 * @return the formatted method source
	 */
	protected String formatMethod(String methodBody, IJavaProject javaPrj)
	{
		// format content with no line separator passed
		return CodeFormatterUtil.format(CodeFormatter.K_CLASS_BODY_DECLARATIONS,
				methodBody, 1, null, javaPrj);
	}
	
	
	/**
	 * Commits the passed working copy without forcing the save.
	 * 
	 * @param cu
	 * @throws JavaModelException 
	 */
	protected void commitCompilationUnit(final ICompilationUnit cu) throws JavaModelException
	{
		// false means the commit is not forced.
		cu.commitWorkingCopy(false, null);
	}
	
}
