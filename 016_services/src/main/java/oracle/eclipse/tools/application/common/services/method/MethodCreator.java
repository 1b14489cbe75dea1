package oracle.eclipse.tools.application.common.services.method;

import java.util.List;

import oracle.eclipse.tools.application.common.services.Messages;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.corext.CorextMessages;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;
import org.eclipse.jdt.internal.corext.util.Resources;
import org.eclipse.jdt.internal.corext.util.ValidateEditException;
import org.eclipse.text.edits.TextEdit;

public class MethodCreator
{
    /**
     * @param methodRef method to create
     * @param methodBody if null, a stub method body will be created, otherwise
     *                this is the code to use 
     * @param typeFindingProject project in which method is to be created
     * @param contextFile file/context to be used for determining type name
     * @throws Exception
     */
    public void createMethod(
            MethodReference methodRef,
            String methodBody,
            Project typeFindingProject,
            IFile contextFile) throws Exception
    {
        IJavaProject javaPrj=JavaCore.create(typeFindingProject.getEclipseProject());
    
        String eclipseTypeName = 
            methodRef.getValueReference().getType(new FilePositionContext(contextFile)).getName();
        IType eclipseType = javaPrj.findType(eclipseTypeName);
        if (eclipseType == null)
        {
            throw new Exception("Type not found: " + eclipseTypeName); //$NON-NLS-1$
        }

        // A type that comes from a binary has no compilation unit, so no method can be added to
        // it.
        ICompilationUnit cu=eclipseType.getCompilationUnit();
        if (cu == null)
        {
            throw new Exception(Messages.bind(Messages.MethodCreator_NoSourceCodeError, eclipseTypeName));
        }
        
        // A unit that is not a working copy is written and saved directly. A working copy gets the
        // edits first and is then committed.
        boolean needsSave= !cu.isWorkingCopy();
        ImportRewrite imports= MethodCreator.getImportsStructure(cu);
        // The method must be generated before the imports are rewritten. The addImport calls made
        // while building it collect the imports that rewriteImports emits.
        internalCreateMethod(eclipseType,imports,methodRef,javaPrj,methodBody,true);
        TextEdit importEdits= imports.rewriteImports(null);
             applyEdit(cu, importEdits, needsSave, null);
        if (!needsSave)
        {
            commitCompilationUnit(cu);
        }
    }

    public static void applyEdit(ICompilationUnit _cu, TextEdit editResult, boolean save, IProgressMonitor monitor) throws CoreException, ValidateEditException {
      IFile file= (IFile) _cu.getResource();
      // Saving happens only when asked for and the file exists. Otherwise the edit changes the
      // in-memory unit only.
      if (save && file.exists()) {
        if (monitor == null) {
          monitor= new NullProgressMonitor();
        }
        // There are two units of work: applying the edit, then saving.
        monitor.beginTask(CorextMessages.JavaModelUtil_applyedit_operation, 2); 
        try {
          // Aborts before any text changes if the file cannot be made writable.
          IStatus status= Resources.makeCommittable(file, null);
          if (!status.isOK()) {
            throw new ValidateEditException(status);
          }
          _cu.applyTextEdit(editResult, new SubProgressMonitor(monitor, 1));
          _cu.save(new SubProgressMonitor(monitor, 1), true);
        } finally {
          monitor.done();
        }
      } else {
        _cu.applyTextEdit(editResult, monitor);
      }

    }
    
    /**
     * Builds the source of a public method matching the given reference and
     * adds it to the type.
     * 
     * @param eclipseType type the method is added to
     * @param imports import rewrite used for the return and parameter types
     * @param methodRef method to create
     * @param javaPrj project used for formatting
     * @param methodBody if null, a stub body is generated
     * @param formatMethod whether the generated source is formatted
     * @throws Exception
     */
    protected void internalCreateMethod(
            IType eclipseType,
            ImportRewrite imports,
            MethodReference methodRef,
            IJavaProject javaPrj,
            String methodBody,
            boolean formatMethod) throws Exception
    {
        StringBuilder contents= new StringBuilder();
        
        contents.append("public "); //$NON-NLS-1$
        
        final String methodRetTypeName = methodRef.getMethodReturnType().getName();
        
        // This relies on void.class.getName() being "void".
        final boolean isVoid = methodRetTypeName.equals(void.class.getName());
        if (isVoid)
        {
            contents.append("void"); //$NON-NLS-1$
        }
        else
        {
            // addImport returns the name to write in source. That is the simple name once
            // imported, or the qualified name if it would clash.
            contents.append(imports.addImport(methodRetTypeName));
        }

        contents.append(' '); //$NON-NLS-1$

        contents.append(methodRef.getMethodName()).append('(');
            
        final List<DataType> paramDataTypes = methodRef.getMethodParameterTypes();
        for (int i = 0; i < paramDataTypes.size(); i++)
        {
            if (i>0)
            {
                contents.append(',');
            }
            contents.append(imports.addImport(paramDataTypes.get(i).getName()));
            contents.append(' '); //$NON-NLS-1$
            // Parameters are named by position. For example, two String parameters give "String
            // p0,String p1".
            contents.append('p').append(i);
        }

        contents.append(") {"); //$NON-NLS-1$
        
        // With no body, a non-void method returns the default value of its return type and a void
        // method stays empty.
        if (methodBody == null)
        {
            if (!isVoid)
            {
             contents.append("return " + defaultReturnValue(methodRetTypeName) + ";"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
        }
        else
        {
            contents.append('\n');
            contents.append(methodBody);
        }
        contents.append("\n"); //$NON-NLS-1$ 
        contents.append(Messages.MethodCreator_AutoGenTodoMsg);
        contents.append("\n"); //$NON-NLS-1$ 
        contents.append("}\n\n"); //$NON-NLS-1$
        
        // The method is formatted with the project's formatter settings at indentation level 1, as
        // a member of the type.
        String content=formatMethod ? formatMethod(contents.toString(),javaPrj) : contents.toString();
        // A null sibling places the method at the end of the type. With force set to false, an
        // existing method with the same signature makes this throw.
        eclipseType.createMethod(content,null,false,null);
    }
    
    /** The source of the default value of the named type: false, 0 or null. */
    public static String defaultReturnValue(final String typeName)
    {
        if (boolean.class.getName().equals(typeName))
            return "false"; //$NON-NLS-1$
        if (byte.class.getName().equals(typeName) || short.class.getName().equals(typeName)
                || char.class.getName().equals(typeName) || int.class.getName().equals(typeName)
                || long.class.getName().equals(typeName) || float.class.getName().equals(typeName)
                || double.class.getName().equals(typeName))
            return "0"; //$NON-NLS-1$
        return "null"; //$NON-NLS-1$
    }

    private static ImportRewrite getImportsStructure(ICompilationUnit cunit) {
        try
        {
            return ImportRewrite.create(cunit, true);
        }
        catch (CoreException e)
        {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e, //$NON-NLS-1$
                    "EclipseTypeUtil.getImportsStructure" + e); //$NON-NLS-1$
            throw new RuntimeException(e);
        }
    }

    protected String formatMethod(String methodBody, IJavaProject javaPrj)
    {
        // K_CLASS_BODY_DECLARATIONS lets the formatter parse the text as a member declaration
        // rather than a whole compilation unit.
        return CodeFormatterUtil.format(
                CodeFormatter.K_CLASS_BODY_DECLARATIONS,
                methodBody, 1, null,  javaPrj);
    }
    
    /**
     * @param cu
     * @throws JavaModelException if the compilation unit is not a working copy
     */
    protected void commitCompilationUnit(ICompilationUnit cu) throws JavaModelException {
        // With force set to false, this throws if the underlying file changed since the working
        // copy was created.
        cu.commitWorkingCopy(false, null);
    }
}
