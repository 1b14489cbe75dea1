package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;

/**
 * A node of a model merged from several source artifacts, such as included files. It reports where
 * the node's content comes from, relative to a base source file.
 */
public interface IMergedModelNode
{
	/**
	 * Returns <code>true</code> if and only if this stub model node represents a source artifact
	 * that lives outside the {@linkplain IProject project} with the
	 * {@linkplain #getBaseSourceFile() base source file}. Returns <code>false</code>, otherwise.
	 * 
	 * The {@link #isRuntimeIncluded()} method should return <code>false</code>
	 * when this method returns <code>true</code>. Note, however,
	 * {@link #isRuntimeIncluded() } cam also return <code>false</code> even when this method
	 * returns <code>false</code>.
	 * 
	 * [See {@linkplain #getLocationInBaseSourceFile()} for additional state associated with a
	 * source artifact that may be external to the source artifact that has a structure model
	 * that gets merged into the main model].
	 */
	public boolean isExternal();

	/**
	 * Let {@code fromSource} represent the source artifact from which the structure model
	 * associated with this Stub model node originates. Let {@code baseSource} represent the
	 * {@linkplain #getBaseSourceFile() base source file}.
	 * 
	 * <p>
	 * Then this method returns <code>true</code> if the source artifact {@code fromSource} will be
	 * <em>physically readable by the container at runtime (without having to copy the artifact from
	 * some external location) as a <em>main</em> source artifact relative to the baseSource.
	 * </p>
	 * 
	 * <p>
	 * The baseSource and the fromSource may or may not be the same source artifact. For nodes from
	 * {@code fromSource} that are marked with the {@linkplain StubNodeTag#RUNTIME_INCLUDE runtime
	 * include tag}, this method's return value is the same for all the nodes that are in the
	 * {@code fromSource}.
	 * </p>
	 * 
	 * <p>
	 * By definition, this method returns <code>true</code> if and only if
	 * {@link #isExternal() } returns <code>false</code>.
	 * </p>
	 */
	public boolean isRuntimeIncluded();

	/**
	 * Returns the source artifact for this stub model node, relative to the
	 * {@linkplain #getBaseSourceFile() base source file}.
	 * 
	 * @return the source artifact for this stub model node, relative to the
	 *         {@linkplain #getBaseSourceFile() base source file}.
	 */
	public ResourceLocation getResourceLocation();


	/**
	 * Returns the source artifact for this stub model node, relative to the
	 * {@linkplain #getBaseSourceFile() base source file} at the specified {@code offset}.
	 * 
	 * @param offset
	 *        The offset into the base source file.
	 * @return the source artifact for this stub model node, relative to the
	 *         {@linkplain #getBaseSourceFile() base source file} at the specified {@code offset}.
	 */
	public ResourceLocation getResourceLocation( int offset);
	
	/**
	 * Returns the source artifact for this stub model node, relative to the
	 * {@linkplain #getBaseSourceFile() base source file} at the specified range.
	 * 
	 * @param offset
	 *        The offset into the base source file.
	 * @param len
	 *        The length from the offset.
	 * @return the source artifact for this stub model node, relative to the
	 *         {@linkplain #getBaseSourceFile() base source file} at the specified {@code offset}.
	 */
	public ResourceLocation getResourceLocation(int offset, int len);

	/**
	 * Returns the base source file of this stub model node.
	 * 
	 * @return the base source file of this stub model node. Will never be <code>null</code>.
	 */
	public IFile getBaseSourceFile();
	
	/**
	 * Returns the same source artifact as {@link #getResourceLocation() } if and
	 * only if this node was "externally included" in the
	 * {@linkplain #getBaseSourceFile() base source file} (i.e. this node has
	 * "external content" that appears in the {@linkplain #getBaseSourceFile()
	 * base source file} through some form of "static include" support that the
	 * container supports).
	 * 
	 * Otherwise (when this node was not "externally included"), this method
	 * always returns the same source artifact as
	 * {@link #getBaseSourceFile() } (an "internal" include).
	 * 
	 * 
	 * @return the same source artifact as {@link #getResourceLocation() } if
	 *         and only if this node was "externally included" in the
	 *         {@linkplain #getBaseSourceFile() base source file}). Otherwise
	 *         (when this node was not "externally included"), this method
	 *         returns the same source artifact as
	 *         {@link #getBaseSourceFile() }. May return <code>null</code>.
	 * 
	 */
	public ResourceLocation getLocationInBaseSourceFile();
}
