/*
 * Finds a named class in a project's Java model and, where source is available, parses it into a
 * binding-resolved AST and locates its type declaration. All the work happens in the constructor,
 * and the getters only return what it found. Any step the lookup did not reach leaves its field
 * null, and a JavaModelException is logged with the fields after it left null.
 */
package oracle.eclipse.tools.webtier.jsp.variables;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class EclipseJavaTypeRetriever {
	
	private IJavaProject mJavaProject;
	private IType mJavaType;
	private ICompilationUnit mCompilationUnit;
	private CompilationUnit mCompilationUnitNode;
	private TypeDeclaration mTypeDeclaration;

	public EclipseJavaTypeRetriever(String className, IProject project) {
		
		// Binary names use '$' for nested classes but findType expects dots, so Outer$Inner
		// becomes Outer.Inner.
		className = className.replace('$', '.');
		mJavaProject = JavaCore.create(project);
		
		if (mJavaProject == null)
			return;
		
		try {
			mJavaType = mJavaProject.findType(className);
			
			if (mJavaType == null)
				return;
			
			ASTParser parser;
			
			// Binary types are parsed only when a source attachment exists. mCompilationUnit is
			// set only for source types, so it stays null for binary ones.
			if (mJavaType.isBinary() && mJavaType.getClassFile() != null) {
				// if the java type is from a class file and it has a source
				// attachment, then create a CompilationUnit using the 
				// source attachment.
				IClassFile classFile = mJavaType.getClassFile();
				
				if (classFile.getSource() != null) {
					parser = ASTParser.newParser(AST.JLS3);
					parser.setSource(classFile);
					parser.setResolveBindings(true);
					
					// A null progress monitor means no progress reporting or cancellation.
					mCompilationUnitNode = (CompilationUnit) parser.createAST(null);
				}
			}
			else if (mJavaType.getCompilationUnit() != null) {
				// if the java type is from source, then create a 
				// CompilationUnit using the source.
				mCompilationUnit = mJavaType.getCompilationUnit();
				
				parser = ASTParser.newParser(AST.JLS3);
				parser.setSource(mCompilationUnit);
				parser.setResolveBindings(true);
				
				mCompilationUnitNode = (CompilationUnit) parser.createAST(null);
			}
			
			// The declaration is searched by the dotted name, the same form findType was given.
			if (mCompilationUnitNode != null)
				mTypeDeclaration = EclipseTypeUtil.findTypeDeclaration(mCompilationUnitNode, className);
		}
		catch (JavaModelException jme) {
			LoggingService.logException("oracle.eclipse.tools.webtier.jsp", jme); //$NON-NLS-1$
		}
	}
	
	public IJavaProject getJavaProject() {
		return mJavaProject;
	}
	
	public IType getJavaType() {
		return mJavaType;
	}
	
	public ICompilationUnit getCompilationUnit() {
		return mCompilationUnit;
	}
	
	public CompilationUnit getCompilationUnitNode() {
		return mCompilationUnitNode;
	}
	
	public TypeDeclaration getTypeDeclaration() {
		return mTypeDeclaration;
	}
}
