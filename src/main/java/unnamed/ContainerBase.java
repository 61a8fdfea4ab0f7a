/*
 * Binds the element type to ILabeled<L> and adds no members of its own.
 */
package unnamed;

public class ContainerBase<L, CB extends ILabeled<L>>
extends ContainerBaseSuper<CB>{


}
