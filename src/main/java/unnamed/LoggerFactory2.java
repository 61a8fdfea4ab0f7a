/*
 * Hands out a Logger3 for a given name.
 */
package unnamed;

public interface LoggerFactory2 {

    Logger3 getLogger(String name);
}
